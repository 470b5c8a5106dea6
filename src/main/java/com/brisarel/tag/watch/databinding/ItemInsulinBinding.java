package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the item's root layout and its insulin text view. Both fields are final.
 */
public final class ItemInsulinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView insulinText;

  /**
   * Arguments are stored as passed, without any runtime null check.
   */
  public ItemInsulinBinding(@NonNull LinearLayout rootView, @NonNull TextView insulinText) {
    this.rootView = rootView;
    this.insulinText = insulinText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
