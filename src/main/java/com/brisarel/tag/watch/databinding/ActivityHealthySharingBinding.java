package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and one share ImageView. Both references are final and set once, in the
 * constructor.
 */
public final class ActivityHealthySharingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView shareImage;

  public ActivityHealthySharingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareImage) {
    this.rootView = rootView;
    this.shareImage = shareImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
