package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.wear.widget.WearableRecyclerView;

/**
 * Lists history devices in a WearableRecyclerView under a LinearLayout root. getRoot returns that
 * same root on every call.
 */
public final class ActivityHistoryDevicesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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
}
