/*
 * Links the six view fields of ForecastWeatherFragment to views found in an inflated layout, and
 * clears them again. The constructor looks up each ID under the source view and fails with an
 * error naming the field if the view is missing or has the wrong type. unbind nulls the same
 * fields and works only once.
 */
package com.pribevik.magicweather.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevik.magicweather.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdView;

public class ForecastWeatherFragment_ViewBinding<T extends ForecastWeatherFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  protected T target;

  @UiThread
  public ForecastWeatherFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvWeather = Utils.findRequiredViewAsType(source, R.id.lvWeather, "field 'lvWeather'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
    target.flRoot = Utils.findRequiredView(source, R.id.flRoot, "field 'flRoot'");
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbLoading'", CircularProgressView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvWeather = null;
    target.rlRoot = null;
    target.flRoot = null;
    target.pbLoading = null;
    target.adView = null;
    target.srlRefresh = null;

    this.target = null;
  }
}
