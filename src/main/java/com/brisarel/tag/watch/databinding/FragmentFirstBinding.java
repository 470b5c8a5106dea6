/*
 * Gives typed access to the views of the fragment_first layout. These are a line chart,
 * connection, warning and preheat containers, four time labels, the glucose value block with arrow
 * and level image, and the calibration, no-signal and state containers. inflate produces the tree
 * and delegates to bind, which fetches 26 child views in a fixed order and stops at the first
 * absent id. The returned object only holds references, and nothing here sets any view state.
 */
package com.brisarel.tag.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;
import com.brisarel.tag.watch.view.charting.charts.LineChart;

/**
 * Holds the views of the home page.
 */
public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the app's own LineChart class, so the element under the chart id must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LineChart chart;

  /**
   * Several fields are named differently from their ids: this one is filled from llConnectError,
   * llBluetooth from llBleState and llNetwork from llWifiState. Renaming an id in the layout means
   * changing the matching line in bind, not the field.
   */
  @NonNull
  public final View btnError;

  @NonNull
  public final View llBluetooth;

  @NonNull
  public final View llNetwork;

  @NonNull
  public final View llWarning;

  @NonNull
  public final View llDataShow;

  @NonNull
  public final View rlNoWear;

  @NonNull
  public final View rlPreheat;

  @NonNull
  public final View llLoading;

  /**
   * Filled from tvWarmUpTime.
   */
  @NonNull
  public final TextView preheatTime;

  /**
   * tvTime1 to tvTime4 come from time1 to time4 in that order; swapping those ids in the layout
   * swaps which label each field points at without any error.
   */
  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTime4;

  /**
   * Filled from ivMonitorConnection, and that view must be an ImageView.
   */
  @NonNull
  public final ImageView ivDataConnect;

  /**
   * glucoseContainer is filled from rlNewData and noDataView from ivNoData; noDataView is held as
   * a plain View, so any view class under that id is accepted.
   */
  @NonNull
  public final View glucoseContainer;

  @NonNull
  public final View noDataView;

  @NonNull
  public final TextView tvGlucose;

  @NonNull
  public final TextView tvTime;

  /**
   * Filled from dataUnit.
   */
  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View llCalibration;

  @NonNull
  public final TextView tvCalibration;

  @NonNull
  public final ImageView ivGlucoseLevel;

  @NonNull
  public final View llNoSignalLayout;

  /**
   * Filled from rlState despite the ll prefix; only View is required of it.
   */
  @NonNull
  public final View llStateLayout;

  /**
   * Parameter order matches the single call at the end of bind. Two neighbouring View or TextView
   * arguments swapped there would still compile, so that call and this list must be kept in step
   * by hand.
   */
  public FragmentFirstBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chart,
      @NonNull View btnError,
      @NonNull View llBluetooth,
      @NonNull View llNetwork,
      @NonNull View llWarning,
      @NonNull View llDataShow,
      @NonNull View rlNoWear,
      @NonNull View rlPreheat,
      @NonNull View llLoading,
      @NonNull TextView preheatTime,
      @NonNull TextView tvTime1,
      @NonNull TextView tvTime2,
      @NonNull TextView tvTime3,
      @NonNull TextView tvTime4,
      @NonNull ImageView ivDataConnect,
      @NonNull View glucoseContainer,
      @NonNull View noDataView,
      @NonNull TextView tvGlucose,
      @NonNull TextView tvTime,
      @NonNull TextView tvUnit,
      @NonNull ImageView ivArrow,
      @NonNull View llCalibration,
      @NonNull TextView tvCalibration,
      @NonNull ImageView ivGlucoseLevel,
      @NonNull View llNoSignalLayout,
      @NonNull View llStateLayout) {
    this.rootView = rootView;
    this.chart = chart;
    this.btnError = btnError;
    this.llBluetooth = llBluetooth;
    this.llNetwork = llNetwork;
    this.llWarning = llWarning;
    this.llDataShow = llDataShow;
    this.rlNoWear = rlNoWear;
    this.rlPreheat = rlPreheat;
    this.llLoading = llLoading;
    this.preheatTime = preheatTime;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.ivDataConnect = ivDataConnect;
    this.glucoseContainer = glucoseContainer;
    this.noDataView = noDataView;
    this.tvGlucose = tvGlucose;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.ivArrow = ivArrow;
    this.llCalibration = llCalibration;
    this.tvCalibration = tvCalibration;
    this.ivGlucoseLevel = ivGlucoseLevel;
    this.llNoSignalLayout = llNoSignalLayout;
    this.llStateLayout = llStateLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates detached, so the root element's layout_* attributes take effect only once
    // the view gets a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the inflated root as the value handed to
    // bind, since inflating with attachToRoot true returns the parent instead. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id that was missing.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception, so
    // all 26 checks share one error path.
    missingId: {
      id = R.id.chart;
      // findChildViewById takes its return type from the assignment, so a view of the wrong class
      // under an id raises ClassCastException here rather than the missing-view message.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }
      id = R.id.llConnectError;
      View btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }
      id = R.id.llBleState;
      View llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }
      id = R.id.llWifiState;
      View llNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNetwork == null) {
        break missingId;
      }
      id = R.id.llWarning;
      View llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }
      id = R.id.llDataShow;
      View llDataShow = ViewBindings.findChildViewById(rootView, id);
      if (llDataShow == null) {
        break missingId;
      }
      id = R.id.rlNoWear;
      View rlNoWear = ViewBindings.findChildViewById(rootView, id);
      if (rlNoWear == null) {
        break missingId;
      }
      id = R.id.rlPreheat;
      View rlPreheat = ViewBindings.findChildViewById(rootView, id);
      if (rlPreheat == null) {
        break missingId;
      }
      // This id uses an underscore where the others are camelCase; lookups match the id exactly as
      // written.
      id = R.id.ll_loading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
      id = R.id.tvWarmUpTime;
      TextView preheatTime = ViewBindings.findChildViewById(rootView, id);
      if (preheatTime == null) {
        break missingId;
      }
      id = R.id.time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }
      id = R.id.time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }
      id = R.id.time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }
      id = R.id.time4;
      TextView tvTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime4 == null) {
        break missingId;
      }
      id = R.id.ivMonitorConnection;
      ImageView ivDataConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivDataConnect == null) {
        break missingId;
      }
      id = R.id.rlNewData;
      View glucoseContainer = ViewBindings.findChildViewById(rootView, id);
      if (glucoseContainer == null) {
        break missingId;
      }
      id = R.id.ivNoData;
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }
      id = R.id.tvGlucose;
      TextView tvGlucose = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucose == null) {
        break missingId;
      }
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.dataUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }
      id = R.id.llCalibration;
      View llCalibration = ViewBindings.findChildViewById(rootView, id);
      if (llCalibration == null) {
        break missingId;
      }
      id = R.id.tvCalibration;
      TextView tvCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibration == null) {
        break missingId;
      }
      id = R.id.ivGlucoseLevel;
      ImageView ivGlucoseLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivGlucoseLevel == null) {
        break missingId;
      }
      id = R.id.llNoSignalLayout;
      View llNoSignalLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNoSignalLayout == null) {
        break missingId;
      }
      id = R.id.rlState;
      View llStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llStateLayout == null) {
        break missingId;
      }
      // The cast requires the root of fragment_first to be a LinearLayout.
      return new FragmentFirstBinding((LinearLayout) rootView, chart, btnError, llBluetooth, llNetwork, llWarning, llDataShow, rlNoWear, rlPreheat, llLoading, preheatTime, tvTime1, tvTime2, tvTime3, tvTime4, ivDataConnect, glucoseContainer, noDataView, tvGlucose, tvTime, tvUnit, ivArrow, llCalibration, tvCalibration, ivGlucoseLevel, llNoSignalLayout, llStateLayout);
    }
    // Example: if only tvCalibration is absent, the 22 lookups before it succeed, id is
    // R.id.tvCalibration and the message ends in id/tvCalibration. The lookups after it are not
    // run.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
