/*
 * Holds the scene_activity views: a LinearLayout root, a WearableRecyclerView with id recyclerView
 * and a TextView with id tvTitle stored as titleText. inflate creates the tree and hands it to
 * bind, which finds both children in that order and builds the holder only when both exist.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.wear.widget.WearableRecyclerView;

import com.brisarel.tag.watch.R;

public final class SceneActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WearableRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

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

  @NonNull
  public static SceneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the returned view is the scene root; the explicit addView does the
    // attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.scene_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static SceneActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recyclerView is checked first, so if both views are missing, the message names
      // recyclerView.
      id = R.id.recyclerView;
      WearableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      // titleText comes from id tvTitle; a view with that id of another type fails the assignment
      // with ClassCastException.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new SceneActivityBinding((LinearLayout) rootView, recyclerView, titleText);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
