/*
 * Gives typed access to the views of the fragment_today_glucose layout: a CustomizeScrollView and
 * nine TextViews held in fields b to k. inflate produces the view tree and delegates to bind. bind
 * resolves ten ids one after another and constructs the object only when all are present;
 * otherwise it throws naming the first absent id.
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
import com.brisarel.tag.watch.view.CustomizeScrollView;

/**
 * Holds the views of today's statistics page.
 */
public final class FragmentTodayGlucoseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The letters follow the order of lookups in bind and of the constructor's parameters. The field
   * list, the parameters and the final call must stay aligned, since nine same-typed TextViews in
   * the wrong order still compile.
   */
  @NonNull
  public final CustomizeScrollView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  public FragmentTodayGlucoseBinding(@NonNull LinearLayout rootView,
      @NonNull CustomizeScrollView b,
      @NonNull TextView c,
      @NonNull TextView d,
      @NonNull TextView e,
      @NonNull TextView f,
      @NonNull TextView g,
      @NonNull TextView h,
      @NonNull TextView i,
      @NonNull TextView j,
      @NonNull TextView k) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied until it is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayGlucoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root rather than parent; attaching
    // is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_today_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static FragmentTodayGlucoseBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress and names the missing view after a break.
    int id;
    missingId: {
      id = R.id.scrollView;
      CustomizeScrollView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      // From here the ids come in value and unit pairs for average, highest, lowest and max
      // fluctuation, with tv_glycated_hemoglobin between the first two pairs; each id fills the
      // next letter in turn.
      id = R.id.tvAverage;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      id = R.id.tvAverageUnit;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.tv_glycated_hemoglobin;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      id = R.id.tvHighest;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      id = R.id.tvHighestUnit;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }
      id = R.id.tvLowest;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }
      id = R.id.tvLowestUnit;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }
      id = R.id.tvMaxFluctuation;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }
      id = R.id.tvMaxFluctuationUnit;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentTodayGlucoseBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i, j, k);
    }
    // Example: if tvLowestUnit is absent, the seven lookups before it succeed and the message ends
    // in id/tvLowestUnit.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
