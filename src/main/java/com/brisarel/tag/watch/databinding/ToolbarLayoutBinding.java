/*
 * Binds toolbar_layout: a LinearLayout root with two ImageViews, toolbarBack and toolbarLogo, and
 * two TextViews, toolbarTitle and tvTitle2. bind looks them up in that order and builds the holder
 * only when all four exist, and the inflate overloads create the tree and call bind.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;

/**
 * Holds the views of the layout toolbar_layout.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * The two ImageViews and the two TextViews each share a type, so swapped arguments here compile
   * and bind the wrong views.
   */
  public ToolbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarLogo,
      @NonNull TextView toolbarTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the toolbar root; passing parent still lets the inflater
    // build layout params from it.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null. If toolbarBack exists but toolbarLogo does not, id is
      // toolbarLogo at the break and the two titles are never searched.
      id = R.id.toolbarBack;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }
      id = R.id.toolbarLogo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      // Field tvTitle2 comes from id tv_title2. It is checked last, so it is named only when the
      // other three were found.
      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }
      return new ToolbarLayoutBinding((LinearLayout) rootView, toolbarBack, toolbarLogo, toolbarTitle, tvTitle2);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
