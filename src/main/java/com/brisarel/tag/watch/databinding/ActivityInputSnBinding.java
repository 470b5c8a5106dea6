/*
 * Binds the activity_input_sn layout, rooted in a BoxInsetLayout, to a Button, a
 * VerificationCodeEditText and a hint TextView. inflate builds the tree and passes it to bind.
 * bind resolves the three children in order and builds the binding only when all exist.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.wear.widget.BoxInsetLayout;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.edittext.VerificationCodeEditText;

public final class ActivityInputSnBinding implements ViewBinding {
  @NonNull
  public final BoxInsetLayout rootView;

  /**
   * Found by R.id.btnConfirm. It is a plain Button, unlike the ButtonView that other bindings here
   * use for confirmation.
   */
  @NonNull
  public final Button confirmButton;

  /**
   * Found by R.id.customEditText. The generic lookup assigns it to VerificationCodeEditText, so a
   * view of another type with that id throws a ClassCastException in bind.
   */
  @NonNull
  public final VerificationCodeEditText codeInput;

  /**
   * Found by R.id.tvHint, the last of the three lookups.
   */
  @NonNull
  public final TextView hintText;

  public ActivityInputSnBinding(@NonNull BoxInsetLayout rootView,
      @NonNull Button confirmButton, @NonNull VerificationCodeEditText codeInput,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.codeInput = codeInput;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputSnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputSnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_input_sn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityInputSnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.customEditText;
      VerificationCodeEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }
      id = R.id.tvHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      return new ActivityInputSnBinding((BoxInsetLayout) rootView, confirmButton, codeInput, hintText);
    }
    // This line is reached only by a break. id then names whichever of btnConfirm, customEditText
    // and tvHint was missing first, in that order.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
