package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.wear.widget.BoxInsetLayout;

import com.brisarel.tag.watch.view.ButtonView;

/**
 * The root is a Wear BoxInsetLayout.
 */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  public final BoxInsetLayout rootView;

  @NonNull
  public final ButtonView skipButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final TextView titleText;

  /**
   * skipButton is a ButtonView, while firstButton and secondButton are plain Buttons. The two
   * Button and the two ConstraintLayout parameters can be swapped without a compile error, so
   * order matters.
   */
  public ActivityGuideBinding(@NonNull BoxInsetLayout rootView, @NonNull ButtonView skipButton,
      @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
