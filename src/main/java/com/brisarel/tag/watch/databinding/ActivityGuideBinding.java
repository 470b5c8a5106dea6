/*
 * Binds the activity_guide layout, rooted in a BoxInsetLayout, to a ButtonView, two Buttons, two
 * ConstraintLayouts and a title TextView. inflate produces the tree and passes it to bind. bind
 * runs six lookups in order and builds the binding only when all succeed; otherwise it throws with
 * the resource name of the first missing id.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.wear.widget.BoxInsetLayout;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.ButtonView;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  public final BoxInsetLayout rootView;

  /**
   * skip is found by R.id.btnGuideOk, so that id, not the field name, appears in error messages
   * and in the layout.
   */
  @NonNull
  public final ButtonView skip;

  @NonNull
  public final Button emailRegister;

  @NonNull
  public final Button phoneRegister;

  /**
   * firstLayout and secondLayout come from R.id.clGuide1 and R.id.clGuide2. bind keeps this
   * pairing by passing them to the constructor in that order.
   */
  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  /**
   * Found by R.id.tvTitle, which ActivityChangeDeviceTipsBinding also uses for its titleText. Each
   * bind searches only under its own root, so the two bindings do not interfere.
   */
  @NonNull
  public final TextView guideTitle;

  /**
   * skip is a ButtonView, while emailRegister and phoneRegister are plain Buttons. The two
   * Button and the two ConstraintLayout parameters can be swapped without a compile error, so
   * order matters.
   */
  public ActivityGuideBinding(@NonNull BoxInsetLayout rootView, @NonNull ButtonView skip,
      @NonNull Button emailRegister, @NonNull Button phoneRegister,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull TextView guideTitle) {
    this.rootView = rootView;
    this.skip = skip;
    this.emailRegister = emailRegister;
    this.phoneRegister = phoneRegister;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.guideTitle = guideTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGuideOk;
      ButtonView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }
      // The two register Buttons are looked up after the ButtonView, so if btnGuideOk is missing
      // their ids are never checked.
      id = R.id.email_register;
      Button emailRegister = ViewBindings.findChildViewById(rootView, id);
      if (emailRegister == null) {
        break missingId;
      }
      id = R.id.phone_register;
      Button phoneRegister = ViewBindings.findChildViewById(rootView, id);
      if (phoneRegister == null) {
        break missingId;
      }
      id = R.id.clGuide1;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }
      id = R.id.clGuide2;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }
      // The cast to BoxInsetLayout comes last, after all six lookups. A wrong root class is
      // therefore detected only once every child has been found.
      return new ActivityGuideBinding((BoxInsetLayout) rootView, skip, emailRegister, phoneRegister, firstLayout, secondLayout, guideTitle);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
