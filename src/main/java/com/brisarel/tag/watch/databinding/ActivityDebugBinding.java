/*
 * Connects the debug screen's layout to typed fields. inflate builds activity_debug and hands the
 * tree to bind, which looks up twenty child views in a fixed order and passes them with the root
 * to the constructor. Most are plain Views, so callers can attach listeners or change visibility
 * but must cast for anything type-specific. The exceptions are switchRandomBs, a CompoundButton
 * with a checked state, and tvDataTable, a TextView.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;

/**
 * Holds the views of the debug screen.
 */
public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The six itemAction fields are plain Views, bound one-to-one to ids of the same names.
   */
  @NonNull
  public final View itemActionZero;

  @NonNull
  public final View itemActionOne;

  @NonNull
  public final View itemActionTwo;

  @NonNull
  public final View itemActionThree;

  @NonNull
  public final View itemActionFour;

  @NonNull
  public final View itemActionFive;

  /**
   * The itemButton fields cover only the ids Two, Three, Six, Eight, Ten, Eleven and Twelve; each
   * field has the same name as its id.
   */
  @NonNull
  public final View itemButtonTwo;

  @NonNull
  public final View itemButtonThree;

  @NonNull
  public final View itemButtonSix;

  @NonNull
  public final View itemButtonEight;

  @NonNull
  public final View itemButtonTen;

  @NonNull
  public final View itemButtonEleven;

  @NonNull
  public final View itemButtonTwelve;

  /**
   * The clear, export and notify items are also plain Views, bound to ids of the same names.
   */
  @NonNull
  public final View itemClearData;

  @NonNull
  public final View itemExportAll;

  @NonNull
  public final View itemExportRange;

  @NonNull
  public final View itemNotifyLatest;

  /**
   * Both itemOppo fields are plain Views under ids of the same names.
   */
  @NonNull
  public final View itemOppoFirst;

  @NonNull
  public final View itemOppoSecond;

  /**
   * Typed as CompoundButton, so its checked state and change listener are available without a
   * cast; the layout id it comes from is switchRandomBS.
   */
  @NonNull
  public final CompoundButton switchRandomBs;

  /**
   * Despite the field name, this TextView is the view under the scrollviewTextMessageLog id.
   */
  @NonNull
  public final TextView tvDataTable;

  public ActivityDebugBinding(@NonNull LinearLayout rootView,
      @NonNull View itemActionZero,
      @NonNull View itemActionOne,
      @NonNull View itemActionTwo,
      @NonNull View itemActionThree,
      @NonNull View itemActionFour,
      @NonNull View itemActionFive,
      @NonNull View itemButtonTwo,
      @NonNull View itemButtonThree,
      @NonNull View itemButtonSix,
      @NonNull View itemButtonEight,
      @NonNull View itemButtonTen,
      @NonNull View itemButtonEleven,
      @NonNull View itemButtonTwelve,
      @NonNull View itemClearData,
      @NonNull View itemExportAll,
      @NonNull View itemExportRange,
      @NonNull View itemNotifyLatest,
      @NonNull View itemOppoFirst,
      @NonNull View itemOppoSecond,
      @NonNull CompoundButton switchRandomBs,
      @NonNull TextView tvDataTable) {
    this.rootView = rootView;
    this.itemActionZero = itemActionZero;
    this.itemActionOne = itemActionOne;
    this.itemActionTwo = itemActionTwo;
    this.itemActionThree = itemActionThree;
    this.itemActionFour = itemActionFour;
    this.itemActionFive = itemActionFive;
    this.itemButtonTwo = itemButtonTwo;
    this.itemButtonThree = itemButtonThree;
    this.itemButtonSix = itemButtonSix;
    this.itemButtonEight = itemButtonEight;
    this.itemButtonTen = itemButtonTen;
    this.itemButtonEleven = itemButtonEleven;
    this.itemButtonTwelve = itemButtonTwelve;
    this.itemClearData = itemClearData;
    this.itemExportAll = itemExportAll;
    this.itemExportRange = itemExportRange;
    this.itemNotifyLatest = itemNotifyLatest;
    this.itemOppoFirst = itemOppoFirst;
    this.itemOppoSecond = itemOppoSecond;
    this.switchRandomBs = switchRandomBs;
    this.tvDataTable = tvDataTable;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, the root is added to parent after inflation, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so later ids are never searched
      // once one is missing.
      id = R.id.itemActionZero;
      View itemActionZero = ViewBindings.findChildViewById(rootView, id);
      if (itemActionZero == null) {
        break missingId;
      }
      id = R.id.itemActionOne;
      View itemActionOne = ViewBindings.findChildViewById(rootView, id);
      if (itemActionOne == null) {
        break missingId;
      }
      id = R.id.itemActionTwo;
      View itemActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemActionTwo == null) {
        break missingId;
      }
      id = R.id.itemActionThree;
      View itemActionThree = ViewBindings.findChildViewById(rootView, id);
      if (itemActionThree == null) {
        break missingId;
      }
      id = R.id.itemActionFour;
      View itemActionFour = ViewBindings.findChildViewById(rootView, id);
      if (itemActionFour == null) {
        break missingId;
      }
      id = R.id.itemActionFive;
      View itemActionFive = ViewBindings.findChildViewById(rootView, id);
      if (itemActionFive == null) {
        break missingId;
      }
      id = R.id.itemButtonTwo;
      View itemButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonTwo == null) {
        break missingId;
      }
      id = R.id.itemButtonThree;
      View itemButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonThree == null) {
        break missingId;
      }
      id = R.id.itemButtonSix;
      View itemButtonSix = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonSix == null) {
        break missingId;
      }
      id = R.id.itemButtonEight;
      View itemButtonEight = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonEight == null) {
        break missingId;
      }
      id = R.id.itemButtonTen;
      View itemButtonTen = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonTen == null) {
        break missingId;
      }
      id = R.id.itemButtonEleven;
      View itemButtonEleven = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonEleven == null) {
        break missingId;
      }
      id = R.id.itemButtonTwelve;
      View itemButtonTwelve = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonTwelve == null) {
        break missingId;
      }
      id = R.id.itemClearData;
      View itemClearData = ViewBindings.findChildViewById(rootView, id);
      if (itemClearData == null) {
        break missingId;
      }
      id = R.id.itemExportAll;
      View itemExportAll = ViewBindings.findChildViewById(rootView, id);
      if (itemExportAll == null) {
        break missingId;
      }
      id = R.id.itemExportRange;
      View itemExportRange = ViewBindings.findChildViewById(rootView, id);
      if (itemExportRange == null) {
        break missingId;
      }
      id = R.id.itemNotifyLatest;
      View itemNotifyLatest = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifyLatest == null) {
        break missingId;
      }
      id = R.id.itemOppoFirst;
      View itemOppoFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemOppoFirst == null) {
        break missingId;
      }
      id = R.id.itemOppoSecond;
      View itemOppoSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemOppoSecond == null) {
        break missingId;
      }
      // The id differs in case from the field: switchRandomBS here, switchRandomBs in the field. A
      // view of another type under this id fails with a ClassCastException instead of the
      // missing-view exception.
      id = R.id.switchRandomBS;
      CompoundButton switchRandomBs = ViewBindings.findChildViewById(rootView, id);
      if (switchRandomBs == null) {
        break missingId;
      }
      // If the view under scrollviewTextMessageLog is not a TextView or a subclass of it, this
      // assignment throws a ClassCastException.
      id = R.id.scrollviewTextMessageLog;
      TextView tvDataTable = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTable == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ActivityDebugBinding((LinearLayout) rootView, itemActionZero, itemActionOne, itemActionTwo, itemActionThree, itemActionFour, itemActionFive, itemButtonTwo, itemButtonThree, itemButtonSix, itemButtonEight, itemButtonTen, itemButtonEleven, itemButtonTwelve, itemClearData, itemExportAll, itemExportRange, itemNotifyLatest, itemOppoFirst, itemOppoSecond, switchRandomBs, tvDataTable);
    }
    // id keeps the last id tried, so the message names exactly the lookup that came back null.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
