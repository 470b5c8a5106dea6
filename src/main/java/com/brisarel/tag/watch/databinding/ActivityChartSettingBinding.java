/*
 * Connects the chart settings layout to typed fields. inflate builds activity_chart_setting, and
 * bind looks up three images and three container views by id and stores them with the root. A
 * missing view stops bind at the first failed lookup and raises an exception naming that id.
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

/**
 * Holds the views of the chart settings screen.
 */
public final class ActivityChartSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final View layoutFirst;

  @NonNull
  public final View layoutSecond;

  @NonNull
  public final View layoutHint;

  public ActivityChartSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird,
      @NonNull View layoutFirst,
      @NonNull View layoutSecond,
      @NonNull View layoutHint) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutHint = layoutHint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters; attaching is a separate step, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chart_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityChartSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image fields take imgDataDetectiond, imgData3Hour and imgData12Hour, in that order,
      // for first, second and third.
      id = R.id.imgDataDetectiond;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }
      id = R.id.imgData3Hour;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }
      id = R.id.imgData12Hour;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }
      // The containers pair the other way round from the images: layoutFirst holds clData12Hour,
      // layoutSecond holds clData3Hour, and layoutHint holds clDataDetectiond.
      id = R.id.clData12Hour;
      View layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }
      id = R.id.clData3Hour;
      View layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }
      id = R.id.clDataDetectiond;
      View layoutHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint == null) {
        break missingId;
      }
      // Every lookup succeeded here. The root must be a LinearLayout, or the cast throws.
      return new ActivityChartSettingBinding((LinearLayout) rootView, imageFirst, imageSecond, imageThird, layoutFirst, layoutSecond, layoutHint);
    }
    // id still holds the lookup that failed, so only the first missing view is reported, even if
    // later ones are absent too.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
