/*
 * Binds the activity_history_devices layout, a LinearLayout root with a WearableRecyclerView.
 * inflate builds the tree and calls bind, which finds the list by id and either builds the binding
 * or throws.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.wear.widget.WearableRecyclerView;

import com.brisarel.tag.watch.R;

public final class ActivityHistoryDevicesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by R.id.recycler_view. ActivityDeviceScanResultBinding uses R.id.recycler_device for its
   * own deviceList, so the two fields do not share an id.
   */
  @NonNull
  public final WearableRecyclerView deviceList;

  public ActivityHistoryDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull WearableRecyclerView deviceList) {
    this.rootView = rootView;
    this.deviceList = deviceList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history_devices, parent, false);
    // addView runs only when attachToParent is true, and it then needs a non-null parent. The
    // one-argument inflate passes null and false, so it never reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityHistoryDevicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      WearableRecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }
      // The root cast runs only after the list has been found.
      return new ActivityHistoryDevicesBinding((LinearLayout) rootView, deviceList);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
