/*
 * Gives typed access to activity_tips_select_unit: a LinearLayout root, a ButtonView with id
 * buttonView stored as actionButton, and a TextView with id tvShowUnit stored as unitText. inflate
 * builds the views, and bind fills both fields or reports the first one absent.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.ButtonView;

public final class ActivityTipsSelectUnitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final TextView unitText;

  public ActivityTipsSelectUnitBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView actionButton, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsSelectUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsSelectUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since parent.addView on null throws a
    // NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.activity_tips_select_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityTipsSelectUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonView is searched before tvShowUnit, so when both are missing the message names
      // buttonView.
      id = R.id.buttonView;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.tvShowUnit;
      // A view with id tvShowUnit that is not a TextView fails the assignment with
      // ClassCastException instead of returning null.
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }
      // The cast of the root to LinearLayout comes last, after both lookups.
      return new ActivityTipsSelectUnitBinding((LinearLayout) rootView, actionButton, unitText);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
