package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;

/**
 * Holds the add ButtonView and the record RecyclerView. getRoot returns the LinearLayout root, the
 * same instance on every call.
 */
public final class ActivityInsulinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView addButton;

  @NonNull
  public final RecyclerView recordList;

  public ActivityInsulinBinding(@NonNull LinearLayout rootView, @NonNull ButtonView addButton,
      @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
