/*
 * Wraps activity_vibration_enhancement_tips: a LinearLayout root with one ButtonView, found by id
 * buttonView and stored as buttonView. inflate makes the tree and bind checks the button exists
 * before building the holder.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.ButtonView;

public final class ActivityVibrationEnhancementTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  public ActivityVibrationEnhancementTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVibrationEnhancementTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is created unattached and without parent-derived layout params; the
    // caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVibrationEnhancementTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the inflated root as the return value; the explicit
    // addView below handles attaching.
    View root = inflater.inflate(R.layout.activity_vibration_enhancement_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityVibrationEnhancementTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonView;
      // When the lookup returns null, the break jumps past the return to the code that throws,
      // with id still set to buttonView.
      ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }
      return new ActivityVibrationEnhancementTipsBinding((LinearLayout) rootView, buttonView);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
