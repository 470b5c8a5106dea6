/*
 * Binds the activity_input_verification_code layout, a RelativeLayout root with a Button, a
 * ButtonView and an EditText. inflate creates the tree and calls bind. bind looks the three
 * children up by id in order and throws naming the first missing one.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.ButtonView;

public final class ActivityInputVerificationCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found by R.id.btnRetryVerificationCode. It is checked first, so its id is the one reported
   * whenever it is missing along with others.
   */
  @NonNull
  public final Button resendButton;

  @NonNull
  public final ButtonView confirmButton;

  /**
   * Found by R.id.et_input_ver_code and typed as a plain EditText.
   */
  @NonNull
  public final EditText codeInput;

  public ActivityInputVerificationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button resendButton, @NonNull ButtonView confirmButton,
      @NonNull EditText codeInput) {
    this.rootView = rootView;
    this.resendButton = resendButton;
    this.confirmButton = confirmButton;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root returned here is the RelativeLayout that bind casts. The parent, if any, only
    // shapes its layout params, unless attachToParent asks addView to attach it.
    View root = inflater.inflate(R.layout.activity_input_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityInputVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRetryVerificationCode;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }
      id = R.id.buttonView;
      ButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.et_input_ver_code;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }
      // The RelativeLayout cast comes after all three lookups. A wrong root type therefore
      // surfaces as a ClassCastException only when every child exists.
      return new ActivityInputVerificationCodeBinding((RelativeLayout) rootView, resendButton, confirmButton, codeInput);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
