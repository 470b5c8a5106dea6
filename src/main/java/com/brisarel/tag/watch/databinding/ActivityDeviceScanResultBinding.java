/*
 * Binds the activity_device_scan_result layout, rooted in a wear BoxInsetLayout, to a Button and a
 * WearableRecyclerView. inflate produces the tree and passes it to bind. bind finds the button and
 * then the list, throwing with the id of the first one missing.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.wear.widget.BoxInsetLayout;
import androidx.wear.widget.WearableRecyclerView;

import com.brisarel.tag.watch.R;

public final class ActivityDeviceScanResultBinding implements ViewBinding {
  @NonNull
  public final BoxInsetLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Looked up with R.id.recycler_device, so a missing list is reported under that id rather than
   * as deviceList.
   */
  @NonNull
  public final WearableRecyclerView deviceList;

  public ActivityDeviceScanResultBinding(@NonNull BoxInsetLayout rootView,
      @NonNull Button actionButton, @NonNull WearableRecyclerView deviceList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.deviceList = deviceList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflated root is what bind casts to BoxInsetLayout. The parent is used only for layout
    // params and, when attachToParent is true, receives the root through addView below.
    View root = inflater.inflate(R.layout.activity_device_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityDeviceScanResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.recycler_device;
      WearableRecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }
      // The BoxInsetLayout cast runs after both lookups. A tree with the right children but a
      // different root class therefore fails here with a ClassCastException rather than the
      // missing-view exception.
      return new ActivityDeviceScanResultBinding((BoxInsetLayout) rootView, actionButton, deviceList);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
