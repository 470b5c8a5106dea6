package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;

/**
 * Holds the change-device tips screen's two buttons, two layouts and two texts.
 */
public final class ActivityChangeDeviceTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView cancelButton;

  @NonNull
  public final ButtonView confirmButton;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * The cancel and confirm buttons share a type, as do the first and second layouts and the title
   * and message texts. Swapping either member of a pair still compiles but wires up the wrong
   * view.
   */
  public ActivityChangeDeviceTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView cancelButton, @NonNull ButtonView confirmButton,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
