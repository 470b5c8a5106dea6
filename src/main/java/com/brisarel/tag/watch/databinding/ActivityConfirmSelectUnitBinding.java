/*
 * Binds the activity_confirm_select_unit layout, whose root is a RelativeLayout, to a ButtonView
 * and a LinearLayout. Both inflate overloads end in bind. bind looks the two children up by id and
 * either constructs the binding or throws naming the missing id.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.ButtonView;

public final class ActivityConfirmSelectUnitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Read from R.id.buttonView. The field name and the id differ, so error messages and layout
   * edits must use buttonView.
   */
  @NonNull
  public final ButtonView confirmButton;

  @NonNull
  public final LinearLayout unitLayout;

  public ActivityConfirmSelectUnitBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonView confirmButton, @NonNull LinearLayout unitLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.unitLayout = unitLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmSelectUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmSelectUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that suit the
    // parent, while leaving attachment to the step below. bind then gets the RelativeLayout root,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_confirm_select_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityConfirmSelectUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonView;
      ButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.unitLayout;
      LinearLayout unitLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitLayout == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout here. Passing bind a tree whose root is another class
      // throws a ClassCastException, and only after both lookups have succeeded.
      return new ActivityConfirmSelectUnitBinding((RelativeLayout) rootView, confirmButton, unitLayout);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
