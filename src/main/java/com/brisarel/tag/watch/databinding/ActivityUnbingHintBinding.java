/*
 * Binds activity_unbing_hint, whose root is a CustomizeScrollView holding a ButtonView with id
 * buttonView and a TextView with id tvContent. The two inflate overloads create the tree and pass
 * it to bind, which checks both ids and then builds the holder with the root cast to
 * CustomizeScrollView.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.ButtonView;
import com.brisarel.tag.watch.view.CustomizeScrollView;

public final class ActivityUnbingHintBinding implements ViewBinding {
  @NonNull
  public final CustomizeScrollView rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final TextView contentText;

  public ActivityUnbingHintBinding(@NonNull CustomizeScrollView rootView,
      @NonNull ButtonView buttonView, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbingHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbingHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is split from inflation so the inflated scroll view, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.activity_unbing_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityUnbingHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonView;
      ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }
      // Reached only when buttonView was found. id now switches to tvContent so that a miss here
      // names tvContent in the message.
      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }
      // The root has to be a CustomizeScrollView; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityUnbingHintBinding((CustomizeScrollView) rootView, buttonView, contentText);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
