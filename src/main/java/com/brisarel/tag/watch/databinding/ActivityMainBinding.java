package com.brisarel.tag.watch.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brisarel.tag.watch.view.IndicatorView;

/**
 * Holds the RelativeLayout root with an indicator and a ViewPager2. All three references are final
 * for the binding's lifetime.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
  }

  /**
   * Returns the RelativeLayout root as a View, so callers need no cast.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
