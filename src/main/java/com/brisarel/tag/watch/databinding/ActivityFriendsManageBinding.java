/*
 * Binds the activity_friends_manage layout, a LinearLayout root with an inner LinearLayout and a
 * RecyclerView. inflate builds the tree and calls bind, which resolves both children by id and
 * returns a fully populated binding or throws.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;

public final class ActivityFriendsManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Read from R.id.llEmpty, which is the name that appears in the missing-view message for this
   * field.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Read from R.id.rvCaring. Because the lookup is generic, a view with that id that is not a
   * RecyclerView makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final RecyclerView friendList;

  public ActivityFriendsManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView friendList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.friendList = friendList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friends_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityFriendsManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // emptyLayout is resolved before friendList, so llEmpty is reported whenever it is absent,
      // regardless of rvCaring.
      id = R.id.llEmpty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      id = R.id.rvCaring;
      RecyclerView friendList = ViewBindings.findChildViewById(rootView, id);
      if (friendList == null) {
        break missingId;
      }
      return new ActivityFriendsManageBinding((LinearLayout) rootView, emptyLayout, friendList);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
