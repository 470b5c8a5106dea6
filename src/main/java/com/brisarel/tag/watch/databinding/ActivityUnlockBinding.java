/*
 * Binds activity_unlock, a LinearLayout root holding thirteen views: a ButtonView, three
 * ConstraintLayouts, an inner LinearLayout, four ImageViews, a RoundedCornerProgressBar, a
 * TickView and two TextViews. bind searches for them under the root in field order and throws at
 * the first absent id, naming it. Once all thirteen are found, it casts the root and passes
 * everything to the constructor. Both inflate overloads only create the tree and hand its root to
 * bind.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.ButtonView;
import com.brisarel.tag.watch.view.RoundedCornerProgressBar;
import com.brisarel.tag.watch.view.tick.TickView;

/**
 * Holds the views of the layout activity_unlock.
 */
public final class ActivityUnlockBinding implements ViewBinding {
  /**
   * The root is a LinearLayout like thirdLayout. rootView is the inflated top view, while
   * thirdLayout is a view inside it found by id.
   */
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

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final ImageView ivCallQr;

  /**
   * Fourteen arguments, several of the same type: the four ImageViews and the three
   * ConstraintLayouts can be swapped without a compile error, so their order must match the
   * fields.
   */
  public ActivityUnlockBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView actionButton,
      @NonNull ConstraintLayout firstLayout,
      @NonNull ConstraintLayout secondLayout,
      @NonNull ImageView firstImage,
      @NonNull ImageView secondImage,
      @NonNull LinearLayout thirdLayout,
      @NonNull RoundedCornerProgressBar progressBar,
      @NonNull ConstraintLayout fourthLayout,
      @NonNull TickView tickView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull ImageView ivUpdate,
      @NonNull ImageView ivCallQr) {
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
    this.ivUpdate = ivUpdate;
    this.ivCallQr = ivCallQr;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root; passing parent still lets the
    // inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityUnlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ButtonView is searched by id buttonView and stored as actionButton. It is the first
      // check, so it is named whenever it is missing, whatever else is missing too.
      id = R.id.buttonView;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.firstLayout;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }
      id = R.id.secondLayout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }
      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }
      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }
      id = R.id.thirdLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }
      // A view of another type under id progressBar fails this assignment with ClassCastException
      // rather than giving null.
      id = R.id.progressBar;
      RoundedCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.fourthLayout;
      ConstraintLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }
      id = R.id.tickView;
      TickView tickView = ViewBindings.findChildViewById(rootView, id);
      if (tickView == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // The checks for ivUpdate and ivCallQr come last. A layout missing only ivCallQr still runs
      // all twelve earlier lookups before throwing with id set to ivCallQr.
      id = R.id.ivUpdate;
      ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }
      id = R.id.ivCallQr;
      ImageView ivCallQr = ViewBindings.findChildViewById(rootView, id);
      if (ivCallQr == null) {
        break missingId;
      }
      // Reached only with all thirteen lookups non-null, so the holder never carries a null view.
      return new ActivityUnlockBinding((LinearLayout) rootView, actionButton, firstLayout, secondLayout, firstImage, secondImage, thirdLayout, progressBar, fourthLayout, tickView, titleText, subtitleText, ivUpdate, ivCallQr);
    }
    // id here is the last value set before the break, which is always the lookup that returned
    // null.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
