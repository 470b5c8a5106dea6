/*
 * Binds the activity_healthy_sharing layout, a LinearLayout root with one ImageView. inflate
 * builds the tree and defers to bind, whose single lookup either yields the image or throws naming
 * its id.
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

public final class ActivityHealthySharingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up with R.id.iv_qrcode, which is the id the missing-view message reports.
   */
  @NonNull
  public final ImageView shareImage;

  public ActivityHealthySharingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareImage) {
    this.rootView = rootView;
    this.shareImage = shareImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthySharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthySharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Without attaching, the returned view is the LinearLayout from the layout file, which is what
    // bind casts. addView below attaches it only if asked.
    View root = inflater.inflate(R.layout.activity_healthy_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityHealthySharingBinding bind(@NonNull View rootView) {
    // With one lookup, the labeled block has a single exit by break, so id can only be
    // R.id.iv_qrcode when the exception is built.
    int id;
    missingId: {
      id = R.id.iv_qrcode;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }
      return new ActivityHealthySharingBinding((LinearLayout) rootView, shareImage);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
