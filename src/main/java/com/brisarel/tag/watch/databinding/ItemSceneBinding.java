/*
 * Binds item_scene: a LinearLayout root holding one TextView found by id item_tv and stored as
 * itemTv. inflate produces the tree and bind checks the text view exists before building the
 * holder.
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

import com.brisarel.tag.watch.R;

/**
 * Holds the views of the layout item_scene.
 */
public final class ItemSceneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemTv;

  public ItemSceneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives attach false, so it returns the item root; attaching, when asked, is
    // done by the explicit addView.
    View root = inflater.inflate(R.layout.item_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ItemSceneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_tv;
      // If no item_tv is found under the root, the break leaves id on item_tv and the message
      // names it.
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }
      // Reached only with itemTv found; a root other than LinearLayout throws ClassCastException
      // here.
      return new ItemSceneBinding((LinearLayout) rootView, itemTv);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
