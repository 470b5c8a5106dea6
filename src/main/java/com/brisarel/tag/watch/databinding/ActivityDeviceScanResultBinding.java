package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.wear.widget.BoxInsetLayout;
import androidx.wear.widget.WearableRecyclerView;

/**
 * The root is a Wear BoxInsetLayout and the list is a WearableRecyclerView. getRoot returns the
 * BoxInsetLayout, not a LinearLayout as on most other screens.
 */
public final class ActivityDeviceScanResultBinding implements ViewBinding {
  @NonNull
  public final BoxInsetLayout rootView;

  @NonNull
  public final Button actionButton;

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
}
