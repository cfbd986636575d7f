/*
 * Connects the done button of the widget configuration activity to its doneClick method and
 * removes that connection on unbind. The constructor requires the button to exist in the source
 * view. unbind may be called only once per binding.
 */
package com.pribevik.magicweather.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevik.magicweather.R;

public class DailyWidgetConfigurationActivity_ViewBinding<T extends DailyWidgetConfigurationActivity> implements Unbinder {
  protected T target;

  private View view2131755251;

  @UiThread
  public DailyWidgetConfigurationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if btnDone is missing from the layout; the description string names the target method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'doneClick'");
    view2131755251 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a rapid burst of taps runs doneClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneClick();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    // A second unbind call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listener drops the anonymous listener's reference to target.
    view2131755251.setOnClickListener(null);
    view2131755251 = null;

    this.target = null;
  }
}
