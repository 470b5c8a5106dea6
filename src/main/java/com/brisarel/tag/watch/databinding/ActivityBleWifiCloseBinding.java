package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;

/**
 * Holds this screen's icon, message and button. The three parameters all have different types, so
 * passing them in the wrong order will not compile.
 */
public final class ActivityBleWifiCloseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView messageText;

  public ActivityBleWifiCloseBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull AppCompatImageView iconImage,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
