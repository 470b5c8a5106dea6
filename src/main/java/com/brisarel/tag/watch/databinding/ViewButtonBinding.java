/*
 * Holds the view_button views: a LinearLayout root with an inner LinearLayout llBtn, an ImageView
 * btnConfirmIv, a TextView btnConfirmTv and a Button btnReject, each found by the id of its field
 * name. bind looks them up in that order and builds the holder only when all four exist, and both
 * inflate overloads end in bind.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;

/**
 * Holds the views of the layout view_button.
 */
public final class ViewButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * llBtn differs from rootView: it is found by id below the root, while rootView is the inflated
   * top view.
   */
  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final ImageView btnConfirmIv;

  @NonNull
  public final TextView btnConfirmTv;

  @NonNull
  public final Button btnReject;

  public ViewButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBtn,
      @NonNull ImageView btnConfirmIv,
      @NonNull TextView btnConfirmTv,
      @NonNull Button btnReject) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.btnConfirmIv = btnConfirmIv;
    this.btnConfirmTv = btnConfirmTv;
    this.btnReject = btnReject;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false makes the inflater return this layout's root, which bind then searches;
    // attaching is done below when asked.
    View root = inflater.inflate(R.layout.view_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ViewButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in field order and stop at the first null, so with llBtn present and
      // btnConfirmIv missing the message names btnConfirmIv.
      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }
      id = R.id.btnConfirmIv;
      ImageView btnConfirmIv = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmIv == null) {
        break missingId;
      }
      id = R.id.btnConfirmTv;
      TextView btnConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmTv == null) {
        break missingId;
      }
      id = R.id.btnReject;
      // btnReject must be a Button; a view of another type with that id fails the assignment with
      // ClassCastException.
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }
      return new ViewButtonBinding((LinearLayout) rootView, llBtn, btnConfirmIv, btnConfirmTv, btnReject);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
