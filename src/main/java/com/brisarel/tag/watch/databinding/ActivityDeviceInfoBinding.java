/*
 * Holds typed references to the activity_device_info layout, a LinearLayout root plus eight child
 * views. inflate creates the tree without attaching, adds it to the parent only if asked, and then
 * calls bind. bind looks up the eight children in a fixed order and builds the binding only if
 * every one exists. Several fields are bound to ids unlike their names, so a missing-view message
 * reports the id, not the field.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.CustomizeScrollView;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * arrowImage, deviceImage and backImage are all ImageViews, since AppCompatImageView extends
   * ImageView. Passing them to the constructor in the wrong order would still compile, and only
   * the argument order in bind keeps each field on its own view.
   */
  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Found by R.id.svDeviceInfo. The CustomizeScrollView is a child here, while the root stays a
   * LinearLayout.
   */
  @NonNull
  public final CustomizeScrollView contentScrollView;

  @NonNull
  public final TextView modelText;

  /**
   * nameText and snText are bound to R.id.tvSnName and R.id.tvSN respectively. Both are TextViews,
   * like modelText, so their ids, not their types, keep the three apart.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView snText;

  public ActivityDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull ImageView deviceImage,
      @NonNull AppCompatImageView backImage, @NonNull LinearLayout infoLayout,
      @NonNull CustomizeScrollView contentScrollView, @NonNull TextView modelText,
      @NonNull TextView nameText, @NonNull TextView snText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.deviceImage = deviceImage;
    this.backImage = backImage;
    this.infoLayout = infoLayout;
    this.contentScrollView = contentScrollView;
    this.modelText = modelText;
    this.nameText = nameText;
    this.snText = snText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrowImage;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }
      id = R.id.deviceImage;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }
      id = R.id.backImage;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }
      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      // Five lookups come before this one. If any of them fails, the scroll view is never
      // searched, so the message names only the first missing id in this order.
      id = R.id.svDeviceInfo;
      CustomizeScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }
      id = R.id.modelText;
      TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }
      id = R.id.tvSnName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.tvSN;
      TextView snText = ViewBindings.findChildViewById(rootView, id);
      if (snText == null) {
        break missingId;
      }
      return new ActivityDeviceInfoBinding((LinearLayout) rootView, arrowImage, deviceImage, backImage, infoLayout, contentScrollView, modelText, nameText, snText);
    }
    // Example: if both R.id.tvSnName and R.id.tvSN are absent, the checks break at tvSnName with
    // id holding that value. The exception message then ends with the resource name for tvSnName.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
