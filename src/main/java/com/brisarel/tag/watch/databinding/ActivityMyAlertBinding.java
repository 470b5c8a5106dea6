/*
 * Connects the alert settings layout to typed fields. inflate builds activity_my_alert and passes
 * the root to bind, which looks up eight child views by id in a fixed order and stores them in
 * fields b through i. The view types differ: two plain Views, one SwitchCompat and five TextViews.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;

/**
 * Holds the views of the alert settings screen.
 */
public final class ActivityMyAlertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * b holds the view under clDisturb, c holds scEnhancement, d holds tvAlertHeight, e holds
   * tvAlertLow, f holds tvAlertName, g holds tvDisturbTimeEnd, h holds tvDisturbTimeStart, and i
   * holds tvRunStatus.
   */
  @NonNull
  public final View b;

  @NonNull
  public final SwitchCompat c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final View i;

  public ActivityMyAlertBinding(@NonNull LinearLayout rootView,
      @NonNull View b,
      @NonNull SwitchCompat c,
      @NonNull TextView d,
      @NonNull TextView e,
      @NonNull TextView f,
      @NonNull TextView g,
      @NonNull TextView h,
      @NonNull View i) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent for layout parameters only; when attachToParent is true, the
    // parent must not be null for the addView below.
    View root = inflater.inflate(R.layout.activity_my_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityMyAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clDisturb is looked up as a plain View, so any view type under that id is accepted.
      id = R.id.clDisturb;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      // This lookup needs a SwitchCompat or a subclass; a view of another type throws a
      // ClassCastException at this assignment.
      id = R.id.scEnhancement;
      SwitchCompat c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      id = R.id.tvAlertHeight;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.tvAlertLow;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      id = R.id.tvAlertName;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      id = R.id.tvDisturbTimeEnd;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }
      id = R.id.tvDisturbTimeStart;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }
      // tvRunStatus is looked up as a plain View, unlike the other tv ids, which are typed as
      // TextView.
      id = R.id.tvRunStatus;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws.
      return new ActivityMyAlertBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i);
    }
    // id is the lookup that just failed, so the message names one resource, such as tvRunStatus
    // when only that view is absent.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
