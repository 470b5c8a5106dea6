/*
 * Binds the activity_insulin_scenario layout, a LinearLayout root with a WearableRecyclerView.
 * inflate creates the tree and calls bind, whose single lookup yields the list or throws with its
 * id.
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

public final class ActivityInsulinScenarioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by R.id.svInsulinType, which is the name the missing-view message reports for this
   * field.
   */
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

  @NonNull
  public static ActivityInsulinScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsulinScenarioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_insulin_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityInsulinScenarioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.svInsulinType;
      // The generic lookup is assigned to WearableRecyclerView. A view with this id of another
      // type therefore throws a ClassCastException here rather than the missing-view exception.
      WearableRecyclerView scenarioList = ViewBindings.findChildViewById(rootView, id);
      if (scenarioList == null) {
        break missingId;
      }
      return new ActivityInsulinScenarioBinding((LinearLayout) rootView, scenarioList);
    }
    // This line is reachable only when the list lookup returned null, so id is always
    // R.id.svInsulinType at this point.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
