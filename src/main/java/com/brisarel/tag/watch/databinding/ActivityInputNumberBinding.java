/*
 * Binds the activity_input_number layout, a LinearLayout root with an EditText, an inner
 * LinearLayout and two TextViews. inflate creates the tree and always goes through bind. bind
 * looks up the four children in order and throws with the first missing id, so no half-built
 * binding is ever returned.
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

/**
 * etInput is a plain EditText, not a custom input view.
 */
public final class ActivityInputNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  /**
   * Found by R.id.llInput, which is the id a missing-view message names for this field.
   */
  @NonNull
  public final LinearLayout inputLayout;

  /**
   * firstText and secondText are both TextViews, bound to R.id.firstText and R.id.secondText. Only
   * the argument order in bind keeps them apart, since a swap would compile.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ActivityInputNumberBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInput, @NonNull LinearLayout inputLayout,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.inputLayout = inputLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_input_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityInputNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // etInput is looked up first, so if it is missing none of the other three ids are checked.
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }
      id = R.id.llInput;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      return new ActivityInputNumberBinding((LinearLayout) rootView, etInput, inputLayout, firstText, secondText);
    }
    // Example: with etInput and llInput present but firstText absent, id equals R.id.firstText at
    // the break. The message then ends with that id's resource name.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
