/*
 * Gives typed access to activity_device_select, a LinearLayout root with a ButtonView, two
 * ConstraintLayouts and two AppCompatImageButtons. inflate builds the tree and hands it to bind.
 * bind fills five locals in order and calls the constructor only after all are found; otherwise it
 * throws naming the first missing id.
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

public final class ActivityDeviceSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to R.id.buttonView. The field name and the id differ, so searches in the layout should
   * use buttonView.
   */
  @NonNull
  public final ButtonView addButton;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  /**
   * firstButton and secondButton share a type, as do firstLayout and secondLayout. Only the
   * argument order in bind keeps each field on the id it is named after, because a swap would
   * compile.
   */
  @NonNull
  public final AppCompatImageButton firstButton;

  @NonNull
  public final AppCompatImageButton secondButton;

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

  @NonNull
  public static ActivityDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityDeviceSelectBinding bind(@NonNull View rootView) {
    // id starts unassigned, and each lookup first stores its id here. After a break it therefore
    // holds exactly the id whose lookup returned null.
    int id;
    missingId: {
      id = R.id.buttonView;
      ButtonView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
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
      id = R.id.firstButton;
      AppCompatImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }
      id = R.id.secondButton;
      AppCompatImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }
      return new ActivityDeviceSelectBinding((LinearLayout) rootView, addButton, firstLayout, secondLayout, firstButton, secondButton);
    }
    // Example: with firstLayout present but secondLayout missing, two lookups succeed and the
    // third breaks with id equal to R.id.secondLayout. The two image buttons are never searched.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
