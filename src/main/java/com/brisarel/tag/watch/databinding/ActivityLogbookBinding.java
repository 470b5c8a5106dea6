package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.CustomizeScrollView;

/**
 * Besides the root, only the CustomizeScrollView is exposed. Views inside it are not held here.
 */
public final class ActivityLogbookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomizeScrollView contentScrollView;

  public ActivityLogbookBinding(@NonNull LinearLayout rootView,
      @NonNull CustomizeScrollView contentScrollView) {
    this.rootView = rootView;
    this.contentScrollView = contentScrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
