package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;

/**
 * addButton is the custom ButtonView, separate from the two image buttons.
 */
public final class ActivityDeviceSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView addButton;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final AppCompatImageButton firstButton;

  @NonNull
  public final AppCompatImageButton secondButton;

  /**
   * The two layouts share ConstraintLayout and the two buttons share AppCompatImageButton, so the
   * compiler cannot catch a swapped pair. Keep the argument order matching the parameter names.
   */
  public ActivityDeviceSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView addButton, @NonNull ConstraintLayout firstLayout,
      @NonNull ConstraintLayout secondLayout, @NonNull AppCompatImageButton firstButton,
      @NonNull AppCompatImageButton secondButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
