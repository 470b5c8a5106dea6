/*
 * Binds the activity_insulin_input layout, a LinearLayout root with an EditText and two TextViews.
 * inflate builds the tree and calls bind, which looks up the three children in order and
 * constructs the binding only if each one is found.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;

public final class ActivityInsulinInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Read from R.id.etInput, the same id ActivityInputNumberBinding binds to its etInput. Lookups
   * run under each binding's own root, so the shared id does not cause a conflict.
   */
  @NonNull
  public final EditText valueInput;

  /**
   * labelText and unitText are both TextViews, from R.id.labelText and R.id.unitText. The argument
   * order in bind is what keeps each one on its own id.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView unitText;

  public ActivityInsulinInputBinding(@NonNull LinearLayout rootView, @NonNull EditText valueInput,
      @NonNull TextView labelText, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.valueInput = valueInput;
    this.labelText = labelText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsulinInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsulinInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_insulin_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityInsulinInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etInput;
      EditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }
      // All three lookups have succeeded by this point, so only the cast of the root to
      // LinearLayout can still fail.
      return new ActivityInsulinInputBinding((LinearLayout) rootView, valueInput, labelText, unitText);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
