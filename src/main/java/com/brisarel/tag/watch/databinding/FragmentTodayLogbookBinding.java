/*
 * Gives typed access to the views of the fragment_today_logbook layout, whose root is a
 * ConstraintLayout: a ButtonView and five value TextViews. inflate builds the tree and hands its
 * root to bind, which finds the six ids in order and throws on the first missing one.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.ButtonView;

/**
 * Holds the views of today's logbook page.
 */
public final class FragmentTodayLogbookBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind casts the root to that class; a layout whose root is
   * changed to another container fails that cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names differ from their ids: btnLogbook is filled from buttonView and each text field
   * from an id ending in Value, for example tvCarbohydrate from tvFoodValue and tvExercise from
   * tvSportValue.
   */
  @NonNull
  public final ButtonView btnLogbook;

  @NonNull
  public final TextView tvCarbohydrate;

  @NonNull
  public final TextView tvInsulin;

  @NonNull
  public final TextView tvMedicine;

  @NonNull
  public final TextView tvExercise;

  @NonNull
  public final TextView tvWeight;

  /**
   * The argument order in bind's final call must match these parameters, as the five TextViews can
   * be swapped without a compile error.
   */
  public FragmentTodayLogbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView btnLogbook,
      @NonNull TextView tvCarbohydrate,
      @NonNull TextView tvInsulin,
      @NonNull TextView tvMedicine,
      @NonNull TextView tvExercise,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnLogbook = btnLogbook;
    this.tvCarbohydrate = tvCarbohydrate;
    this.tvInsulin = tvInsulin;
    this.tvMedicine = tvMedicine;
    this.tvExercise = tvExercise;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayLogbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root's layout_* attributes apply once it has a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayLogbookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root and not parent; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_today_logbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static FragmentTodayLogbookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ButtonView is the app's own view class; the element under buttonView must be that class or
      // a subclass, or this assignment throws ClassCastException.
      id = R.id.buttonView;
      ButtonView btnLogbook = ViewBindings.findChildViewById(rootView, id);
      if (btnLogbook == null) {
        break missingId;
      }
      id = R.id.tvFoodValue;
      TextView tvCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbohydrate == null) {
        break missingId;
      }
      id = R.id.tvInsulinValue;
      TextView tvInsulin = ViewBindings.findChildViewById(rootView, id);
      if (tvInsulin == null) {
        break missingId;
      }
      id = R.id.tvMedicineValue;
      TextView tvMedicine = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicine == null) {
        break missingId;
      }
      id = R.id.tvSportValue;
      TextView tvExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvExercise == null) {
        break missingId;
      }
      id = R.id.tvWeightValue;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }
      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentTodayLogbookBinding((ConstraintLayout) rootView, btnLogbook, tvCarbohydrate, tvInsulin, tvMedicine, tvExercise, tvWeight);
    }
    // Example: if only tvSportValue is absent, the four lookups before it succeed and the message
    // ends in id/tvSportValue.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
