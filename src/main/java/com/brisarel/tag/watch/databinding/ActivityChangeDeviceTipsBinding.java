/*
 * Gives typed access to the activity_change_device_tips layout, a LinearLayout root with two
 * ButtonViews, two inner LinearLayouts and two TextViews. inflate creates the tree and calls bind,
 * which looks up the six children in a fixed order. The constructor then stores them, and callers
 * reach views only through these fields and getRoot.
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

public final class ActivityChangeDeviceTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to R.id.buttonView1, while confirmButton uses R.id.buttonView. Both fields have the
   * ButtonView type, so swapping the ids would compile and run but wire each field to the other
   * button.
   */
  @NonNull
  public final ButtonView cancelButton;

  @NonNull
  public final ButtonView confirmButton;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  public ActivityChangeDeviceTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView cancelButton, @NonNull ButtonView confirmButton,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeDeviceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeDeviceTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_device_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityChangeDeviceTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cancel button's id is checked before the confirm button's. The message therefore names
      // buttonView1 whenever it is missing, even if buttonView is missing too.
      id = R.id.buttonView1;
      ButtonView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.buttonView;
      ButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }
      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }
      // titleText reads R.id.tvTitle, so a missing view here is reported as tvTitle, not
      // titleText.
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order. The two ButtonViews, the two
      // LinearLayouts and the two TextViews each share a type, so swapping the two members of any
      // pair would still compile.
      return new ActivityChangeDeviceTipsBinding((LinearLayout) rootView, cancelButton, confirmButton, firstLayout, secondLayout, titleText, messageText);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
