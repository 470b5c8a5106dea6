package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * numberInput is a plain EditText, not a custom input view.
 */
public final class ActivityInputNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText numberInput;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * firstText and secondText are both TextView, and rootView and inputLayout are both
   * LinearLayout. Swapped arguments still compile but bind the wrong views.
   */
  public ActivityInputNumberBinding(@NonNull LinearLayout rootView,
      @NonNull EditText numberInput, @NonNull LinearLayout inputLayout,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.numberInput = numberInput;
    this.inputLayout = inputLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
