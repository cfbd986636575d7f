/*
 * Connects CurrentWeatherFragment's view fields to its layout and later releases them. The
 * constructor looks up each id in the given root view and stores the result in the fragment.
 * unbind clears the same fields and then drops the fragment. The two lists must stay in step: a
 * new view field needs a lookup here and a matching null in unbind.
 */
package com.pribevik.magicweather.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevik.magicweather.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdView;

public class CurrentWeatherFragment_ViewBinding<T extends CurrentWeatherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CurrentWeatherFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from the layout or the view has another type,
    // so a layout change surfaces as soon as the binding is created.
    target.ivWeatherIcon = Utils.findRequiredViewAsType(source, R.id.ivWeatherIcon, "field 'ivWeatherIcon'", ImageView.class);
    target.tvWeatherDescr = Utils.findRequiredViewAsType(source, R.id.tvWeatherDescr, "field 'tvWeatherDescr'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvLastUpdated = Utils.findRequiredViewAsType(source, R.id.tvLastUpdated, "field 'tvLastUpdated'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", CircularProgressView.class);
    // A plain lookup with no type cast, unlike the typed lookups around it.
    target.rlRoot = Utils.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.flRoot = Utils.findRequiredView(source, R.id.flRoot, "field 'flRoot'");
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWeatherIcon = null;
    target.tvWeatherDescr = null;
    target.tvTemp = null;
    target.tvCity = null;
    target.tvLastUpdated = null;
    target.pbProgress = null;
    target.rlRoot = null;
    target.srlRefresh = null;
    target.flRoot = null;
    target.adView = null;

    // Dropping the fragment last lets it be collected even while this binding object is still
    // reachable.
    this.target = null;
  }
}
