package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;

/**
 * The root is a RelativeLayout, not a LinearLayout, so any cast of getRoot() must use that type.
 * It holds the confirm button and the unit container.
 */
public final class ActivityConfirmSelectUnitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ButtonView confirmButton;

  @NonNull
  public final LinearLayout unitLayout;

  public ActivityConfirmSelectUnitBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonView confirmButton, @NonNull LinearLayout unitLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.unitLayout = unitLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
