package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;

public final class ActivityLoginArcBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView loginButton;

  @NonNull
  public final ConstraintLayout arcLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * bottomLayout is a LinearLayout, the same type as rootView. Swapping those two arguments
   * compiles, but getRoot would then return the wrong view.
   */
  public ActivityLoginArcBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView loginButton, @NonNull ConstraintLayout arcLayout,
      @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.arcLayout = arcLayout;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
