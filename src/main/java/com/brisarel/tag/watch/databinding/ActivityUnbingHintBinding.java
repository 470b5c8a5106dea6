package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;
import com.brisarel.tag.watch.view.CustomizeScrollView;

/**
 * The root here is a CustomizeScrollView rather than a plain layout. The binding also holds an
 * action button and a hint text view.
 */
public final class ActivityUnbingHintBinding implements ViewBinding {
  @NonNull
  public final CustomizeScrollView rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final TextView hintText;

  public ActivityUnbingHintBinding(@NonNull CustomizeScrollView rootView,
      @NonNull ButtonView actionButton, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.hintText = hintText;
  }

  /**
   * Returns the CustomizeScrollView root as a View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
