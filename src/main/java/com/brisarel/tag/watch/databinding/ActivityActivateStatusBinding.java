/*
 * Binds the activity_activate_status layout, a LinearLayout root with a header ConstraintLayout,
 * two LinearLayout sections and a TickView. inflate creates the tree and always defers to bind.
 * bind resolves the four children in a fixed order and builds a holder whose fields never change
 * after construction. getRoot then hands the tree to whatever sets it as content.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.tick.TickView;

public final class ActivityActivateStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TickView tickView;

  public ActivityActivateStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout actionLayout,
      @NonNull LinearLayout statusLayout, @NonNull TickView tickView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.actionLayout = actionLayout;
    this.statusLayout = statusLayout;
    this.tickView = tickView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivateStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivateStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_activate_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityActivateStatusBinding bind(@NonNull View rootView) {
    // id holds the most recent id looked up. When a lookup returns null, the break leaves the
    // labeled block with id still naming that view, and the code after the block turns it into the
    // exception message.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }
      id = R.id.tickView;
      // tickView is the only custom view here. findChildViewById is generic, so its result is
      // assigned straight to TickView, and a view with this id of another type would fail with a
      // ClassCastException at this assignment.
      TickView tickView = ViewBindings.findChildViewById(rootView, id);
      if (tickView == null) {
        break missingId;
      }
      return new ActivityActivateStatusBinding((LinearLayout) rootView, headerLayout, actionLayout, statusLayout, tickView);
    }
    // Example: if statusLayout is absent, the first two lookups succeed and id is
    // R.id.statusLayout when the break runs. The message then ends with that id's full resource
    // name, of the form package:id/statusLayout, and tickView is never searched.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
