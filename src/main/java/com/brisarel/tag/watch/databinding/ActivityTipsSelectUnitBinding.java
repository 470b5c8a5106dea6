package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;

/**
 * Holds the root, an action button and the unit text view. The references stay fixed after
 * construction.
 */
public final class ActivityTipsSelectUnitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final TextView unitText;

  /**
   * Arguments are stored as given; the annotations only declare that they are expected to be
   * non-null.
   */
  public ActivityTipsSelectUnitBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView actionButton, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
