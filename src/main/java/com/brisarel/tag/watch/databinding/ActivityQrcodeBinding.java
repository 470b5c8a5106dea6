/*
 * Wraps the activity_qrcode layout: a LinearLayout root with one ImageView found by id iv_qrcode
 * and kept as qrcodeImage. inflate produces the views and bind checks the image exists before
 * building the holder.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;

public final class ActivityQrcodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView qrcodeImage;

  /**
   * The constructor stores the references as given without checking them; bind is the path that
   * ensures neither is null.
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

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false keeps the return value as the inflated root; the later addView attaches it when
    // asked.
    View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required view, the only message bind can throw names iv_qrcode.
      id = R.id.iv_qrcode;
      ImageView qrcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }
      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new ActivityQrcodeBinding((LinearLayout) rootView, qrcodeImage);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
