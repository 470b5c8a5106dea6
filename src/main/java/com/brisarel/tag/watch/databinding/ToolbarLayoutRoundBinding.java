/*
 * Wraps toolbar_layout_round by its LinearLayout root only; no child views are looked up. The
 * inflate overloads build the tree and bind stores the cast root.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.R;

/**
 * Holds the views of the layout toolbar_layout_round.
 */
public final class ToolbarLayoutRoundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ToolbarLayoutRoundBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutRoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false keeps the returned view as the toolbar root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.toolbar_layout_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ToolbarLayoutRoundBinding bind(@NonNull View rootView) {
    // With no ids to check, bind throws only a ClassCastException, when the root is not a
    // LinearLayout.
    return new ToolbarLayoutRoundBinding((LinearLayout) rootView);
  }
}
