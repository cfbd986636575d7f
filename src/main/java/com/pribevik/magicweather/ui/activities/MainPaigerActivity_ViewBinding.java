/*
 * Looks up the pager and tab layout in the source view and assigns them to the activity's vpPages
 * and tlTabs fields; unbind clears both. Both views are required, so a missing id or a wrong view
 * type fails at binding time rather than on first use.
 */
package com.pribevik.magicweather.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevik.magicweather.R;

public class MainPaigerActivity_ViewBinding<T extends MainPaigerActivity> implements Unbinder {
	protected T target;

	@UiThread
	public MainPaigerActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.vpPages = Utils.findRequiredViewAsType(source, R.id.vpPages, "field 'vpPages'", ViewPager.class);
		target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tlMainTabs, "field 'tlTabs'", TabLayout.class);
	}

	@Override
	@CallSuper public void unbind() {
		T target = this.target;
		// Guards against a double unbind: after the first call target is null, so a repeat throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.vpPages = null;
		target.tlTabs = null;

		this.target = null;
	}
}
