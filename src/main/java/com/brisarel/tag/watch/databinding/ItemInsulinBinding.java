/*
 * Holds item_insulin views: a LinearLayout root and a TextView kept as insulinText. inflate builds
 * the tree and bind looks up the text view before building the holder.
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

public final class ItemInsulinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView insulinText;

  public ItemInsulinBinding(@NonNull LinearLayout rootView, @NonNull TextView insulinText) {
    this.rootView = rootView;
    this.insulinText = insulinText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsulinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsulinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the item root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.item_insulin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ItemInsulinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // insulinText is read from the view with id tvName, so the layout must give its text view
      // that id; if it does not, the exception names tvName.
      id = R.id.tvName;
      TextView insulinText = ViewBindings.findChildViewById(rootView, id);
      if (insulinText == null) {
        break missingId;
      }
      // Only reached with a non-null text view; the root must be a LinearLayout.
      return new ItemInsulinBinding((LinearLayout) rootView, insulinText);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
