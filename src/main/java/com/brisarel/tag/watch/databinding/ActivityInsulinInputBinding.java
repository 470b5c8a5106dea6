package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityInsulinInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText valueInput;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView unitText;

  /**
   * labelText and unitText are both TextView, so swapping those arguments still compiles but puts
   * the label text in the unit field.
   */
  public ActivityInsulinInputBinding(@NonNull LinearLayout rootView, @NonNull EditText valueInput,
      @NonNull TextView labelText, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.valueInput = valueInput;
    this.labelText = labelText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
