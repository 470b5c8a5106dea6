/*
 * Gives typed access to the views of the fragment_statistics layout through one-letter fields.
 * inflate creates the tree and passes its root to bind. bind looks up eight ids in a fixed order,
 * fills the fields in that same order and throws on the first absent id. The root must be a
 * LinearLayout.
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
import com.brisarel.tag.watch.view.charting.charts.PieChart;

/**
 * Holds the views of the time-in-range page.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The one-letter fields receive bind's lookups in order, b first and i last. The type declared
   * for each must match the view the layout holds at the corresponding id.
   */
  @NonNull
  public final View b;

  @NonNull
  public final PieChart c;

  @NonNull
  public final CustomizeScrollView d;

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

  /**
   * The argument order in bind's final call must follow this parameter list, since same-typed
   * TextView arguments in the wrong place still compile.
   */
  public FragmentStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull View b,
      @NonNull PieChart c,
      @NonNull CustomizeScrollView d,
      @NonNull TextView e,
      @NonNull TextView f,
      @NonNull TextView g,
      @NonNull TextView h,
      @NonNull TextView i) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root's layout_* attributes apply only after it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, reaches bind; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so the exception below can name the one that failed.
    int id;
    missingId: {
      id = R.id.llEmpty;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      // The PieChart and CustomizeScrollView lookups cast at assignment, so a different view class
      // under those ids throws ClassCastException rather than the missing-view message.
      id = R.id.pie_chart;
      PieChart c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      id = R.id.scrollView;
      CustomizeScrollView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.tvPerHigh;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      id = R.id.tvPerLow;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      id = R.id.tvPerVeryLow;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }
      id = R.id.tvTodayTir;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }
      // The casing of this id differs from tvPerVeryLow above, and ids are matched exactly, so the
      // layout must use this spelling.
      id = R.id.tvperVeryHigh;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root.
      return new FragmentStatisticsBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i);
    }
    // Example: if pie_chart is absent, only the llEmpty lookup has succeeded and the message ends
    // in id/pie_chart.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
