/*
 * Binds the activity_ble_wifi_close layout, a LinearLayout root holding a ButtonView, an image and
 * a message TextView. inflate always finishes in bind. bind resolves the three children by id in
 * order and stops at the first missing one, so a returned binding always has every field set.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.ButtonView;

public final class ActivityBleWifiCloseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  /**
   * Bound to R.id.icon, not to an id matching the field name. The missing-view message therefore
   * reports icon, which is the name to search for in the layout.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView messageText;

  public ActivityBleWifiCloseBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull AppCompatImageView iconImage,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleWifiCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleWifiCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the layout's own root, which
    // it casts to LinearLayout. If the inflater attached it, the returned view would be the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_ble_wifi_close, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityBleWifiCloseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonView;
      ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }
      id = R.id.icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      return new ActivityBleWifiCloseBinding((LinearLayout) rootView, buttonView, iconImage, messageText);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
