package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root, an inner content layout, a switch, a group and a description text view.
 */
public final class ActivityOuEcologyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwitchCompat switchToggle;

  /**
   * A ConstraintLayout Group is a helper that controls the visibility of the views it references;
   * it does not contain them as children.
   */
  @NonNull
  public final Group settingsGroup;

  @NonNull
  public final TextView descriptionText;

  /**
   * Both layout arguments are LinearLayouts, so passing them in the wrong order still compiles.
   */
  public ActivityOuEcologyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull SwitchCompat switchToggle,
      @NonNull Group settingsGroup, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.switchToggle = switchToggle;
    this.settingsGroup = settingsGroup;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
