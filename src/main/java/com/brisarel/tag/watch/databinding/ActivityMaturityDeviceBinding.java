package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;

/**
 * Holds the root, an action button and a message text view. None of these fields can be reassigned
 * after construction.
 */
public final class ActivityMaturityDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final TextView messageText;

  /**
   * Arguments are kept as given, with no copying or null checking beyond the annotations.
   */
  public ActivityMaturityDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView actionButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
