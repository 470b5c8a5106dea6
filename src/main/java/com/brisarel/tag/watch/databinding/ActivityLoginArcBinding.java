/*
 * Binds the activity_login_arc layout, a LinearLayout root with a ButtonView, a ConstraintLayout
 * and an inner LinearLayout. inflate creates the tree and calls bind, which looks up the three
 * children in order. bind builds the binding only when all three are found; otherwise it throws
 * with the first missing id.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.ButtonView;

public final class ActivityLoginArcBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Read from R.id.buttonView, so the missing-view message names that id, not loginButton.
   */
  @NonNull
  public final ButtonView loginButton;

  @NonNull
  public final ConstraintLayout arcLayout;

  /**
   * bottomLayout has the same LinearLayout type as the root, but the child lookup never checks the
   * root itself. The layout therefore needs a separate descendant view with R.id.bottomLayout.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  public ActivityLoginArcBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView loginButton, @NonNull ConstraintLayout arcLayout,
      @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.arcLayout = arcLayout;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginArcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginArcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_arc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityLoginArcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonView;
      ButtonView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }
      id = R.id.arcLayout;
      ConstraintLayout arcLayout = ViewBindings.findChildViewById(rootView, id);
      if (arcLayout == null) {
        break missingId;
      }
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      return new ActivityLoginArcBinding((LinearLayout) rootView, loginButton, arcLayout, bottomLayout);
    }
    // Example: if R.id.arcLayout is missing, the button lookup has already succeeded and id holds
    // R.id.arcLayout at the break. bottomLayout is never searched.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
