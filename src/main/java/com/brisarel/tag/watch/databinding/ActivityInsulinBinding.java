/*
 * Binds the activity_insulin layout, a LinearLayout root with a ButtonView and a RecyclerView.
 * inflate creates the tree and passes it to bind, which finds both children by id and either
 * builds the binding or throws with the missing id's name.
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
import com.brisarel.tag.watch.view.ButtonView;

public final class ActivityInsulinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Read from R.id.buttonView, so the message for a missing add button names buttonView.
   */
  @NonNull
  public final ButtonView addButton;

  /**
   * Read from R.id.rvRecord. It is searched only after the button lookup succeeds.
   */
  @NonNull
  public final RecyclerView recordList;

  public ActivityInsulinBinding(@NonNull LinearLayout rootView, @NonNull ButtonView addButton,
      @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsulinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsulinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_insulin, parent, false);
    // This step needs a non-null parent. The one-argument inflate passes null with false and so
    // skips it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityInsulinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonView;
      ButtonView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      id = R.id.rvRecord;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }
      return new ActivityInsulinBinding((LinearLayout) rootView, addButton, recordList);
    }
    // Example: if R.id.rvRecord is absent, id holds it at the break and the message ends with the
    // rvRecord resource name.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
