/*
 * Holds item_device_scan views: a LinearLayout root, an inner LinearLayout with id ll_item_root, a
 * TextView with id tvName and an ImageView with id ivRssiLevel. inflate creates the item and bind
 * looks up the three children in that order, building the holder only when all are present.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;

/**
 * Holds the views of the layout item_device_scan.
 */
public final class ItemDeviceScanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * llItemRoot is a separate view from rootView: it is found by id under the root, while rootView
   * is the inflated top view itself.
   */
  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivRssiLevel;

  public ItemDeviceScanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemRoot,
      @NonNull TextView tvName,
      @NonNull ImageView ivRssiLevel) {
    this.rootView = rootView;
    this.llItemRoot = llItemRoot;
    this.tvName = tvName;
    this.ivRssiLevel = ivRssiLevel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With a parent and attach false, the inflater uses parent only to build the item's layout
    // params, so the item can be laid out in that parent later.
    View root = inflater.inflate(R.layout.item_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ItemDeviceScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null. With ll_item_root present and tvName missing, id is tvName
      // at the break and ivRssiLevel is never searched.
      id = R.id.ll_item_root;
      LinearLayout llItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemRoot == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.ivRssiLevel;
      ImageView ivRssiLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivRssiLevel == null) {
        break missingId;
      }
      return new ItemDeviceScanBinding((LinearLayout) rootView, llItemRoot, tvName, ivRssiLevel);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
