package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;

/**
 * Holds the phone EditText and the next ButtonView. The fields are final, so replacing a view
 * means building a new binding.
 */
public final class ActivityInputPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView nextButton;

  @NonNull
  public final EditText phoneInput;

  public ActivityInputPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView nextButton, @NonNull EditText phoneInput) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
