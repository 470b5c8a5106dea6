package com.brisarel.tag.watch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.tick.TickView;

/**
 * Holds a ConstraintLayout root and one TickView. Both fields are final and are set only in the
 * constructor.
 */
public final class ActivityScanCodeSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TickView tickView;

  public ActivityScanCodeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TickView tickView) {
    this.rootView = rootView;
    this.tickView = tickView;
  }

  /**
   * Returns the ConstraintLayout root as a View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
