package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout and the image view for the QR code. Both references are final.
 */
public final class ActivityQrcodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView qrcodeImage;

  /**
   * The image view is stored as passed; no check is made here.
   */
  public ActivityQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrcodeImage) {
    this.rootView = rootView;
    this.qrcodeImage = qrcodeImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
