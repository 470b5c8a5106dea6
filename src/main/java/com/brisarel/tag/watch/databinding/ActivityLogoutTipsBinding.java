package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;

/**
 * Holds the root layout and its single action button. Each final field is set once, in the
 * constructor.
 */
public final class ActivityLogoutTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  public ActivityLogoutTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  /**
   * Returns the LinearLayout root as a plain View, which is the type ViewBinding declares.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
