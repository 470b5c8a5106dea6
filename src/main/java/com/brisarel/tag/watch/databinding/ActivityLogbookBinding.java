/*
 * Binds the activity_logbook layout, a LinearLayout root with a CustomizeScrollView. inflate
 * creates the tree and calls bind, which finds the scroll view by id and either builds the binding
 * or throws naming the id.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.CustomizeScrollView;

public final class ActivityLogbookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by R.id.svLogbookList. In ActivityAppUpdateBinding the CustomizeScrollView is the root,
   * but here it is a child under the LinearLayout root.
   */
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

  @NonNull
  public static ActivityLogbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogbookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout's own root is returned because attachment is left to the next step. bind's
    // LinearLayout cast therefore applies to this layout and not to the parent.
    View root = inflater.inflate(R.layout.activity_logbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityLogbookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.svLogbookList;
      CustomizeScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }
      return new ActivityLogbookBinding((LinearLayout) rootView, contentScrollView);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
