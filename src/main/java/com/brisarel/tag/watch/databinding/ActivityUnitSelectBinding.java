package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;

/**
 * Holds the root, an action button, and a left and a right layout, each with its own image button.
 */
public final class ActivityUnitSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final AppCompatImageButton leftImageButton;

  @NonNull
  public final AppCompatImageButton rightImageButton;

  /**
   * The left and right layouts share a type, and so do the two image buttons. Swapping either pair
   * still compiles but mirrors the bound views, so argument order must match the caller.
   */
  public ActivityUnitSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView actionButton, @NonNull ConstraintLayout leftLayout,
      @NonNull ConstraintLayout rightLayout, @NonNull AppCompatImageButton leftImageButton,
      @NonNull AppCompatImageButton rightImageButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.leftImageButton = leftImageButton;
    this.rightImageButton = rightImageButton;
  }

  /**
   * Returns the LinearLayout root, not either side layout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
