package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.CustomizeScrollView;

/**
 * deviceImage is a plain ImageView, while the arrow and back icons are AppCompatImageView.
 */
public final class ActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CustomizeScrollView contentScrollView;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView snText;

  /**
   * Takes nine views in a fixed order. arrowImage and backImage share a type, and modelText,
   * nameText and snText are all TextView, so the argument order must match or views are silently
   * mixed up.
   */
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
}
