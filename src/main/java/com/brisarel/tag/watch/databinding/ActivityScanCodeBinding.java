/*
 * Holds seven views of activity_scan_code under a LinearLayout root: a ConstraintLayout, two
 * ImageViews, a ProgressBar and three TextViews. bind looks them up one by one in field order and
 * stops at the first missing id, which it names in a NullPointerException. Only when all seven are
 * found does it cast the root and build the holder, and both inflate overloads produce the tree
 * and then call bind.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;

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
  public final TextView statusHintText;

  @NonNull
  public final TextView hintText;

  /**
   * Arguments follow the field order, and the three TextViews share one type. Swapping titleText,
   * statusHintText and hintText here would compile and mix them up.
   */
  public ActivityScanCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout scanLayout, @NonNull ImageView scanImage,
      @NonNull ImageView statusImage, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull TextView statusHintText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.scanLayout = scanLayout;
    this.scanImage = scanImage;
    this.statusImage = statusImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.statusHintText = statusHintText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params. Attaching is left to the
    // addView below so that root stays the inflated layout.
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup reassigns id before searching, so id always names the lookup that failed. For
      // example, if the first five succeed and statusHintText is null, the message names
      // statusHintText and hintText is never searched.
      id = R.id.scanLayout;
      ConstraintLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }
      id = R.id.scanImage;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }
      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }
      // The ProgressBar field is filled from id progressBar; a view there of another type fails
      // the assignment with ClassCastException.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.statusHintText;
      TextView statusHintText = ViewBindings.findChildViewById(rootView, id);
      if (statusHintText == null) {
        break missingId;
      }
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      return new ActivityScanCodeBinding((LinearLayout) rootView, scanLayout, scanImage, statusImage, progressBar, titleText, statusHintText, hintText);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
