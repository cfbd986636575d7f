/*
 * Fills WeatherDetailsFragment's fields with the views of its inflated layout and empties them
 * again on unbind. The constructor is marked for the UI thread and takes the fragment's root view.
 * After unbind the fragment no longer holds its views and this binding no longer holds the
 * fragment. Each field set in the constructor has its matching null below, and both lists must
 * change together when a view is added or removed.
 */
package com.pribevik.magicweather.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevik.magicweather.R;
import com.google.android.gms.ads.AdView;

public class WeatherDetailsFragment_ViewBinding<T extends WeatherDetailsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WeatherDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the view tree under source. A missing id or a wrong view class throws
    // at once, not later at first use.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvDailyTemp = Utils.findRequiredViewAsType(source, R.id.tvDailyTemp, "field 'tvDailyTemp'", TextView.class);
    target.tvMaxTemp = Utils.findRequiredViewAsType(source, R.id.tvMaxTemp, "field 'tvMaxTemp'", TextView.class);
    target.tvMinTemp = Utils.findRequiredViewAsType(source, R.id.tvMinTemp, "field 'tvMinTemp'", TextView.class);
    target.tvEveTemp = Utils.findRequiredViewAsType(source, R.id.tvEveTemp, "field 'tvEveTemp'", TextView.class);
    target.tvNightlyTemp = Utils.findRequiredViewAsType(source, R.id.tvNightlyTemp, "field 'tvNightlyTemp'", TextView.class);
    target.tvMornTemp = Utils.findRequiredViewAsType(source, R.id.tvMornTemp, "field 'tvMornTemp'", TextView.class);
    target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tvPressure, "field 'tvPressure'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.ivWeatherIcon = Utils.findRequiredViewAsType(source, R.id.ivWeatherIcon, "field 'ivWeatherIcon'", ImageView.class);
    // Looked up with no class check, unlike the typed lookups.
    target.rlRoot = Utils.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.tvWeatherDescr = Utils.findRequiredViewAsType(source, R.id.tvWeatherDescr, "field 'tvWeatherDescr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag, so a cleared binding cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCity = null;
    target.tvDailyTemp = null;
    target.tvMaxTemp = null;
    target.tvMinTemp = null;
    target.tvEveTemp = null;
    target.tvNightlyTemp = null;
    target.tvMornTemp = null;
    target.tvPressure = null;
    target.tvHumidity = null;
    target.ivWeatherIcon = null;
    target.rlRoot = null;
    target.adView = null;
    target.tvWeatherDescr = null;

    // Releasing the fragment reference ends this binding's hold on it.
    this.target = null;
  }
}
