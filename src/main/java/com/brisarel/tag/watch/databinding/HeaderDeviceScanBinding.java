/*
 * Binds header_device_scan: a LinearLayout root holding two TextViews, tvNumStr and tvHint, each
 * found by the id of the same name. The inflate overloads create the tree and call bind, which
 * fills both fields or throws naming the first missing id.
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
 * Holds the views of the layout header_device_scan.
 */
public final class HeaderDeviceScanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNumStr;

  @NonNull
  public final TextView tvHint;

  /**
   * Both text arguments are TextViews, so swapping tvNumStr and tvHint here compiles but binds
   * each to the other's view.
   */
  public HeaderDeviceScanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNumStr,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.tvNumStr = tvNumStr;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDeviceScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is kept false so the header root itself is returned and bound; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.header_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static HeaderDeviceScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvNumStr;
      TextView tvNumStr = ViewBindings.findChildViewById(rootView, id);
      if (tvNumStr == null) {
        break missingId;
      }
      // Reached only if tvNumStr was found; if tvHint is then missing, id is tvHint when the break
      // happens.
      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }
      return new HeaderDeviceScanBinding((LinearLayout) rootView, tvNumStr, tvHint);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
