/*
 * Connects the wearing guide's layout to five step text views. inflate builds activity_guide_wear
 * and hands the root to bind, which finds each TextView by id and returns them with the root. The
 * first missing id stops bind and is named in the exception.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;

/**
 * Holds the views of the wearing guide.
 */
public final class ActivityGuideWearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView third;

  @NonNull
  public final TextView fourth;

  @NonNull
  public final TextView fifth;

  public ActivityGuideWearBinding(@NonNull LinearLayout rootView,
      @NonNull TextView first,
      @NonNull TextView second,
      @NonNull TextView third,
      @NonNull TextView fourth,
      @NonNull TextView fifth) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideWearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideWearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout parameters during inflation; adding to it is done separately,
    // and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_guide_wear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityGuideWearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // first, second and third come from tvStep1, tvStep2 and tvStep3, in order.
      id = R.id.tvStep1;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }
      id = R.id.tvStep2;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }
      id = R.id.tvStep3;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }
      // The field names do not follow the id numbers: fourth holds tvStep5 and fifth holds
      // tvStep6.
      id = R.id.tvStep5;
      TextView fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }
      id = R.id.tvStep6;
      TextView fifth = ViewBindings.findChildViewById(rootView, id);
      if (fifth == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityGuideWearBinding((LinearLayout) rootView, first, second, third, fourth, fifth);
    }
    // Only reached through a break, so id is the step id whose lookup returned null, for example
    // tvStep3 when the first two were found.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
