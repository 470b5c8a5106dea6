package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the scan screen's root, an inner layout, two images, a progress bar and three text views.
 */
public final class ActivityScanCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout scanLayout;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  /**
   * Several parameters share a type: two ImageViews and three TextViews. Reordering them still
   * compiles but binds fields to the wrong views, so the order must match the caller.
   */
  public ActivityScanCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout scanLayout, @NonNull ImageView scanImage,
      @NonNull ImageView statusImage, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.scanLayout = scanLayout;
    this.scanImage = scanImage;
    this.statusImage = statusImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  /**
   * Returns the LinearLayout root, not the inner scanLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
