package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;

/**
 * Holds the root, a button and a message text view from one view tree. The references are final
 * once constructed.
 */
public final class ActivityLowPowerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView powerButton;

  @NonNull
  public final TextView messageText;

  /**
   * Arguments are stored exactly as passed; the annotations state intent but perform no null check
   * at runtime.
   */
  public ActivityLowPowerBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView powerButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.powerButton = powerButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
