/*
 * Gives typed access to the views of the fragment_mine layout. These are the user name and photo,
 * row containers for device, logout, about, alert, chart style, share, friends, ecology and dial
 * sync, and two SwitchCompat toggles. inflate builds the tree and hands the root to bind, which
 * resolves 13 ids in order and constructs the object only when every one is present.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.tag.watch.R;

/**
 * Holds the views of the settings page.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final View llMyDevice;

  @NonNull
  public final View llLogout;

  @NonNull
  public final View llAboutBrisarel;

  @NonNull
  public final View llAlert;

  @NonNull
  public final View llChartStyle;

  @NonNull
  public final View llShare;

  @NonNull
  public final View llFriends;

  @NonNull
  public final View llEcology;

  @NonNull
  public final View llSyncDial;

  /**
   * Both switches are typed SwitchCompat; any other view class under these ids makes bind throw
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final SwitchCompat oppoDial;

  @NonNull
  public final SwitchCompat switchSyncDial;

  /**
   * The constructor stores its arguments as given; the argument order in bind's final call must
   * match this list.
   */
  public FragmentMineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userName,
      @NonNull ImageView ivPhoto,
      @NonNull View llMyDevice,
      @NonNull View llLogout,
      @NonNull View llAboutBrisarel,
      @NonNull View llAlert,
      @NonNull View llChartStyle,
      @NonNull View llShare,
      @NonNull View llFriends,
      @NonNull View llEcology,
      @NonNull View llSyncDial,
      @NonNull SwitchCompat oppoDial,
      @NonNull SwitchCompat switchSyncDial) {
    this.rootView = rootView;
    this.userName = userName;
    this.ivPhoto = ivPhoto;
    this.llMyDevice = llMyDevice;
    this.llLogout = llLogout;
    this.llAboutBrisarel = llAboutBrisarel;
    this.llAlert = llAlert;
    this.llChartStyle = llChartStyle;
    this.llShare = llShare;
    this.llFriends = llFriends;
    this.llEcology = llEcology;
    this.llSyncDial = llSyncDial;
    this.oppoDial = oppoDial;
    this.switchSyncDial = switchSyncDial;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes stay unapplied until it is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root for bind.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of the layout by its id; the first one missing is named in the exception. */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // After a break, id names the view that was not found.
    int id;
    missingId: {
      // Here the field names match their ids one to one, so each field's lookup can be found in
      // bind by its name.
      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }
      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }
      id = R.id.llMyDevice;
      View llMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (llMyDevice == null) {
        break missingId;
      }
      id = R.id.llLogout;
      View llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }
      id = R.id.llAboutBrisarel;
      View llAboutBrisarel = ViewBindings.findChildViewById(rootView, id);
      if (llAboutBrisarel == null) {
        break missingId;
      }
      id = R.id.llAlert;
      View llAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAlert == null) {
        break missingId;
      }
      id = R.id.llChartStyle;
      View llChartStyle = ViewBindings.findChildViewById(rootView, id);
      if (llChartStyle == null) {
        break missingId;
      }
      id = R.id.llShare;
      View llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }
      id = R.id.llFriends;
      View llFriends = ViewBindings.findChildViewById(rootView, id);
      if (llFriends == null) {
        break missingId;
      }
      id = R.id.llEcology;
      View llEcology = ViewBindings.findChildViewById(rootView, id);
      if (llEcology == null) {
        break missingId;
      }
      id = R.id.llSyncDial;
      View llSyncDial = ViewBindings.findChildViewById(rootView, id);
      if (llSyncDial == null) {
        break missingId;
      }
      id = R.id.oppoDial;
      SwitchCompat oppoDial = ViewBindings.findChildViewById(rootView, id);
      if (oppoDial == null) {
        break missingId;
      }
      id = R.id.switchSyncDial;
      SwitchCompat switchSyncDial = ViewBindings.findChildViewById(rootView, id);
      if (switchSyncDial == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMineBinding((LinearLayout) rootView, userName, ivPhoto, llMyDevice, llLogout, llAboutBrisarel, llAlert, llChartStyle, llShare, llFriends, llEcology, llSyncDial, oppoDial, switchSyncDial);
    }
    // Example: a layout lacking both switches reports only id/oppoDial, because that lookup breaks
    // out before switchSyncDial is tried.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
