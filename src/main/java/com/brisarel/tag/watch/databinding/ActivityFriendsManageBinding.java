package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds both the empty-state layout and the friend RecyclerView. Both references stay set
 * whichever one is visible.
 */
public final class ActivityFriendsManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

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
}
