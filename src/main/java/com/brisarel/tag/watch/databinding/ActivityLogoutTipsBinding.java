/*
 * Binds the activity_logout_tips layout: a LinearLayout root holding one ButtonView, stored as
 * actionButton. The one-argument inflate forwards with no parent, the three-argument one inflates
 * against the parent, and both hand the tree to bind, which builds the holder.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.ButtonView;

public final class ActivityLogoutTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  public ActivityLogoutTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not create layout params for the root from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logout_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityLogoutTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonView;
      // actionButton is the view with id buttonView. If it is absent, id keeps that value, and
      // getResourceName turns it into the name put in the message.
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      return new ActivityLogoutTipsBinding((LinearLayout) rootView, actionButton);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
