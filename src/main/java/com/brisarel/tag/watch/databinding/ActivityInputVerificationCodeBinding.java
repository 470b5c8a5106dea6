package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;

/**
 * resendButton is a plain Button and confirmButton is a ButtonView, so each must be referenced
 * with its own type. The root is a RelativeLayout.
 */
public final class ActivityInputVerificationCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button resendButton;

  @NonNull
  public final ButtonView confirmButton;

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
}
