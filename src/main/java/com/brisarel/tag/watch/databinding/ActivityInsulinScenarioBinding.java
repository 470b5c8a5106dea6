package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.wear.widget.WearableRecyclerView;

/**
 * The scenario list uses a WearableRecyclerView under a plain LinearLayout root. getRoot returns
 * that root unchanged.
 */
public final class ActivityInsulinScenarioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WearableRecyclerView scenarioList;

  public ActivityInsulinScenarioBinding(@NonNull LinearLayout rootView,
      @NonNull WearableRecyclerView scenarioList) {
    this.rootView = rootView;
    this.scenarioList = scenarioList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
