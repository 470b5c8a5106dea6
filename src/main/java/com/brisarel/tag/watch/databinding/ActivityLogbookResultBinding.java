/*
 * Binds the activity_logbook_result layout, a LinearLayout root with an ImageView and a TextView.
 * inflate builds the tree and calls bind, which finds the image and then the text by id and
 * constructs the binding only if both exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;

public final class ActivityLogbookResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * resultImage and resultText come from R.id.ivLogbookType and R.id.tvLogbookStatus, the ids that
   * a missing-view message reports.
   */
  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final TextView resultText;

  public ActivityLogbookResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView resultImage, @NonNull TextView resultText) {
    this.rootView = rootView;
    this.resultImage = resultImage;
    this.resultText = resultText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogbookResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogbookResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logbook_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityLogbookResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first, so when both views are absent the message names ivLogbookType
      // and tvLogbookStatus is never looked up.
      id = R.id.ivLogbookType;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }
      id = R.id.tvLogbookStatus;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }
      return new ActivityLogbookResultBinding((LinearLayout) rootView, resultImage, resultText);
    }
    // getResourceName gives the full package:id/entry name for the failed id, which is appended
    // after the fixed prefix.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
