/*
 * Holds the dialog_hint views: a LinearLayout root, a ProgressBar with id progressLoading and a
 * TextView with id tv_loading. inflate builds the tree and optionally adds it to a parent, and
 * bind checks both ids before building the holder.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;

/**
 * Holds the views of the layout dialog_hint.
 */
public final class DialogHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView tvLoading;

  public DialogHintBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressLoading,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.progressLoading = progressLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets attach false so it returns the dialog's own root. A true attachToParent
    // then adds that root to parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static DialogHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progressLoading is checked first, so if neither view is present the message names
      // progressLoading.
      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }
      // Field tvLoading comes from id tv_loading; a view there that is not a TextView fails the
      // assignment with ClassCastException.
      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }
      // Only built after both lookups succeed; the root must be a LinearLayout.
      return new DialogHintBinding((LinearLayout) rootView, progressLoading, tvLoading);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
