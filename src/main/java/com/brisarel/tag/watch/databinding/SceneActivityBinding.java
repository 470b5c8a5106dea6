package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.wear.widget.WearableRecyclerView;

/**
 * Holds the root, a WearableRecyclerView and a title text view. All three references stay fixed
 * after construction.
 */
public final class SceneActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WearableRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are stored as given; the annotations do not enforce non-null at runtime.
   */
  public SceneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WearableRecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
