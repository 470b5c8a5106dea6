/*
 * Holds the activity_unit_select views: a LinearLayout root with a ButtonView, two
 * ConstraintLayouts and two AppCompatImageButtons. Each is found by an id matching its field name,
 * except the ButtonView, which is found by buttonView. bind looks them up in field order and
 * builds the holder only when all five exist, and both inflate overloads end in bind.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.ButtonView;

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
   * Left and right fields share types, so arguments must keep the order leftLayout, rightLayout,
   * leftImageButton, rightImageButton. A swap compiles and binds the wrong side.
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with attach false and added afterwards, so the value bound is the
    // layout's own root. A missing view then throws after the root was already added.
    View root = inflater.inflate(R.layout.activity_unit_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityUnitSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonView;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The layouts are checked before the image buttons. With leftLayout present but rightLayout
      // missing, the break happens with id on rightLayout and the two image buttons are never
      // searched.
      id = R.id.leftLayout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }
      id = R.id.rightLayout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }
      id = R.id.leftImageButton;
      AppCompatImageButton leftImageButton = ViewBindings.findChildViewById(rootView, id);
      if (leftImageButton == null) {
        break missingId;
      }
      id = R.id.rightImageButton;
      AppCompatImageButton rightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }
      // Reached only after all five lookups return views; the root must be a LinearLayout for the
      // cast to succeed.
      return new ActivityUnitSelectBinding((LinearLayout) rootView, actionButton, leftLayout, rightLayout, leftImageButton, rightImageButton);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
