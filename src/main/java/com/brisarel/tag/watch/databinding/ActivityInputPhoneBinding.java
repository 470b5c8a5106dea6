/*
 * Binds the activity_input_phone layout, a LinearLayout root with a ButtonView and an EditText.
 * inflate inflates the layout and calls bind, which finds the button and then the text field by id
 * before building the binding.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.ButtonView;

public final class ActivityInputPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Read from R.id.buttonView, the same id several other bindings here use for their ButtonView.
   * Each bind searches only under its own root, so the shared id does not mix them up.
   */
  @NonNull
  public final ButtonView nextButton;

  @NonNull
  public final EditText etInputPhone;

  public ActivityInputPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView nextButton, @NonNull EditText etInputPhone) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.etInputPhone = etInputPhone;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching means bind receives the LinearLayout root
    // itself. Attaching here would hand bind the parent instead of the layout's root.
    View root = inflater.inflate(R.layout.activity_input_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityInputPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonView is checked before etInputPhone, so it is the one reported when both are
      // missing.
      id = R.id.buttonView;
      ButtonView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.etInputPhone;
      EditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }
      return new ActivityInputPhoneBinding((LinearLayout) rootView, nextButton, etInputPhone);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
