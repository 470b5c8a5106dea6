package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.wear.widget.BoxInsetLayout;

import com.brisarel.tag.watch.view.edittext.VerificationCodeEditText;

/**
 * The root is a Wear BoxInsetLayout and codeInput is the custom VerificationCodeEditText.
 * confirmButton here is a plain Button, not a ButtonView.
 */
public final class ActivityInputSnBinding implements ViewBinding {
  @NonNull
  public final BoxInsetLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final VerificationCodeEditText codeInput;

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
}
