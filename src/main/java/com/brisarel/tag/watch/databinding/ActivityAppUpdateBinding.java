package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisarel.tag.watch.view.ButtonView;
import com.brisarel.tag.watch.view.CustomizeScrollView;

/**
 * Unlike most screens here, the root is a CustomizeScrollView, so the whole layout sits inside one
 * scroll container. getRoot returns that scroll view.
 */
public final class ActivityAppUpdateBinding implements ViewBinding {
  @NonNull
  public final CustomizeScrollView rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView versionText;

  public ActivityAppUpdateBinding(@NonNull CustomizeScrollView rootView,
      @NonNull ButtonView buttonView, @NonNull TextView descriptionText,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.descriptionText = descriptionText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
