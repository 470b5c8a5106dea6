/*
 * Connects the alert screen's layout to typed fields. inflate builds the view tree from
 * activity_alert and hands it to bind, which looks up six child views by id and keeps them with
 * the root. Callers get the content view from getRoot and reach the views through the final
 * fields.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.ButtonView;

/**
 * Holds the views of the alert screen.
 */
public final class ActivityAlertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvGlucose;

  @NonNull
  public final TextView tvGlucoseLabel;

  @NonNull
  public final TextView tvTip;

  public ActivityAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView,
      @NonNull ImageView ivAlert,
      @NonNull TextView tvTitle,
      @NonNull TextView tvGlucose,
      @NonNull TextView tvGlucoseLabel,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.ivAlert = ivAlert;
    this.tvTitle = tvTitle;
    this.tvGlucose = tvGlucose;
    this.tvGlucoseLabel = tvGlucoseLabel;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens just below, so bind
    // always sees the same root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonView;
      // The search covers the root's whole subtree. A view with this id but another type fails
      // with a ClassCastException at this assignment, not with the missing-view exception.
      ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }
      id = R.id.ivAlert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvGlucose;
      TextView tvGlucose = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucose == null) {
        break missingId;
      }
      id = R.id.tvGlucoseLabel;
      TextView tvGlucoseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucoseLabel == null) {
        break missingId;
      }
      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityAlertBinding((LinearLayout) rootView, buttonView, ivAlert, tvTitle, tvGlucose, tvGlucoseLabel, tvTip);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // every view but tvTip is found, the message names the tvTip resource.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
