/*
 * Binds activity_scan_code_success, whose ConstraintLayout root must contain a TickView with id
 * tickView. inflate creates the tree and optionally adds it to a parent, and bind stores the root
 * and the TickView.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.tick.TickView;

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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here even when attachToParent is true. Otherwise the inflater would return
    // the parent, and bind would search and cast from it.
    View root = inflater.inflate(R.layout.activity_scan_code_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityScanCodeSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickView;
      // If no tickView is found, the break leaves id on tickView and the message names it.
      TickView tickView = ViewBindings.findChildViewById(rootView, id);
      if (tickView == null) {
        break missingId;
      }
      // The root must itself be a ConstraintLayout or this cast throws.
      return new ActivityScanCodeSuccessBinding((ConstraintLayout) rootView, tickView);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
