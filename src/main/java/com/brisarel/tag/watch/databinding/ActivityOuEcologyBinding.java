/*
 * Binds activity_ou_ecology: a LinearLayout root containing a LinearLayout found by id clAAps, a
 * SwitchCompat by switchCompat, a constraint Group by switchGroup and a TextView by switchText.
 * bind looks the four up in that order and only builds the holder once all of them exist, and both
 * inflate overloads end in bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;

public final class ActivityOuEcologyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwitchCompat switchToggle;

  /**
   * A constraint Group applies visibility and similar settings to the views it lists; here it is
   * bound like any other view.
   */
  @NonNull
  public final Group settingsGroup;

  @NonNull
  public final TextView descriptionText;

  public ActivityOuEcologyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull SwitchCompat switchToggle,
      @NonNull Group settingsGroup, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.switchToggle = switchToggle;
    this.settingsGroup = settingsGroup;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOuEcologyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOuEcologyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_ou_ecology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityOuEcologyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clAAps;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.switchCompat;
      SwitchCompat switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }
      // switchGroup has to lie in the root's tree like the other ids.
      id = R.id.switchGroup;
      Group settingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsGroup == null) {
        break missingId;
      }
      id = R.id.switchText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      // Reached only after four non-null lookups. With switchText missing, for example, control
      // breaks out above with id set to switchText and this line is skipped.
      return new ActivityOuEcologyBinding((LinearLayout) rootView, contentLayout, switchToggle, settingsGroup, descriptionText);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
