package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the result image and text. All references are final, so a binding stays tied to the views
 * it was built with.
 */
public final class ActivityLogbookResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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
}
