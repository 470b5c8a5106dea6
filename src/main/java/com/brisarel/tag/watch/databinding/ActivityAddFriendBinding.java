package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;

/**
 * Holds the add-friend screen's button and text. getRoot hands back the same LinearLayout on every
 * call.
 */
public final class ActivityAddFriendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final TextView textView;

  public ActivityAddFriendBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
