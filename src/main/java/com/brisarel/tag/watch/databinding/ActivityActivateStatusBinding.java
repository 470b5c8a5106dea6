package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.tick.TickView;

/**
 * Holds the activation status screen's views, including the custom TickView. All references are
 * fixed at construction and never swapped.
 */
public final class ActivityActivateStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TickView tickView;

  public ActivityActivateStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout actionLayout,
      @NonNull LinearLayout statusLayout, @NonNull TickView tickView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.actionLayout = actionLayout;
    this.statusLayout = statusLayout;
    this.tickView = tickView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
