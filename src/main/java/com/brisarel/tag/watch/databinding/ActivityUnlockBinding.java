package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;
import com.brisarel.tag.watch.view.RoundedCornerProgressBar;
import com.brisarel.tag.watch.view.tick.TickView;

/**
 * Holds the unlock screen's root and eleven child views, including layouts, images, a progress
 * bar, a tick view and two text views.
 */
public final class ActivityUnlockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final RoundedCornerProgressBar progressBar;

  @NonNull
  public final ConstraintLayout fourthLayout;

  @NonNull
  public final TickView tickView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Parameters repeat types: three ConstraintLayouts, two ImageViews, two TextViews, and a
   * LinearLayout that matches the root's type. A misordered call still compiles but attaches
   * fields to the wrong views. Every argument is stored as given, and the final fields never
   * change afterward.
   */
  public ActivityUnlockBinding(@NonNull LinearLayout rootView, @NonNull ButtonView actionButton,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout thirdLayout, @NonNull RoundedCornerProgressBar progressBar,
      @NonNull ConstraintLayout fourthLayout, @NonNull TickView tickView,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdLayout = thirdLayout;
    this.progressBar = progressBar;
    this.fourthLayout = fourthLayout;
    this.tickView = tickView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the outer LinearLayout root; thirdLayout is a separate child of the same type.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
