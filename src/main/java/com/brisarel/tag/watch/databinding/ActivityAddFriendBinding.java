/*
 * Gives typed access to the activity_add_friend layout, a LinearLayout holding a ButtonView and a
 * TextView. Callers either inflate, which always routes through bind, or bind a tree they already
 * have. bind fails fast with a NullPointerException naming the missing id rather than returning a
 * partly filled binding.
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
import com.brisarel.tag.watch.view.ButtonView;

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

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityAddFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonView is searched first, so when both views are missing the message names buttonView
      // and the textView lookup never runs.
      id = R.id.buttonView;
      ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      return new ActivityAddFriendBinding((LinearLayout) rootView, buttonView, textView);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
