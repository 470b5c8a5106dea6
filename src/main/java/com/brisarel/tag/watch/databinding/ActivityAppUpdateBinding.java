/*
 * Binds the activity_app_update layout, whose root is a CustomizeScrollView rather than a plain
 * layout, to typed fields for a ButtonView and two TextViews. inflate builds the tree unattached
 * and then calls bind. bind looks up the children in the order button, description, version and
 * constructs the binding only when all three exist.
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

public final class ActivityAppUpdateBinding implements ViewBinding {
  /**
   * The root type is CustomizeScrollView, so getRoot returns the scroll view itself, and the cast
   * at the end of bind fails for a root of any other class.
   */
  @NonNull
  public final CustomizeScrollView rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView versionText;

  public ActivityAppUpdateBinding(@NonNull CustomizeScrollView rootView,
      @NonNull ButtonView buttonView, @NonNull TextView descriptionText,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.descriptionText = descriptionText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A null parent is allowed here, and the one-argument inflate passes one. In that case the
    // inflater has no parent to build layout params from for the layout's root.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonView;
      ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }
      return new ActivityAppUpdateBinding((CustomizeScrollView) rootView, buttonView, descriptionText, versionText);
    }
    // This line is reached only through a break, so id is whichever of the three ids failed first.
    // getResourceName turns it into a readable package:id/entry name for the message.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
