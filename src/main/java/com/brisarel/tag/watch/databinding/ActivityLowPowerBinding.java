/*
 * Gives typed access to the activity_low_power layout: a LinearLayout root, a ButtonView stored as
 * powerButton and a TextView stored as messageText. inflate builds the views and bind checks both
 * ids in order, returning a holder only when every field can be set.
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

public final class ActivityLowPowerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView powerButton;

  @NonNull
  public final TextView messageText;

  public ActivityLowPowerBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView powerButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.powerButton = powerButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLowPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLowPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attach false, and attachToParent is handled by the
    // explicit addView. This way the inflated root, not the parent the inflater would return on
    // attach, is what gets bound.
    View root = inflater.inflate(R.layout.activity_low_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityLowPowerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up before the text. When buttonView exists but messageText does not,
      // id is reassigned below, so the message names messageText.
      id = R.id.buttonView;
      ButtonView powerButton = ViewBindings.findChildViewById(rootView, id);
      if (powerButton == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      return new ActivityLowPowerBinding((LinearLayout) rootView, powerButton, messageText);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
