/*
 * Screen for the current weather. onCreateView pulls dependencies from the application's
 * CurrentWeatherComponent and binds the views; createPresenter later takes the presenter from that
 * same component. onViewCreated starts a permission-aware load and hooks pull-to-refresh to
 * another load. The presenter calls back through the CurrentWeatherView methods to toggle loading,
 * render results and show a snackbar that leads to the app settings. Returning from those
 * settings, or granting the permission, reloads the weather and posts EventPersmissionAccepted on
 * the default EventBus.
 */
package com.pribevik.magicweather.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.pribevik.magicweather.R;
import com.pribevik.magicweather.app.TheApp;
import com.pribevik.magicweather.di.components.CurrentWeatherComponent;
import com.pribevik.magicweather.event.EventPersmissionAccepted;
import com.pribevik.magicweather.mvp.dao.weather.CurrentWeather;
import com.pribevik.magicweather.mvp.presenters.CurrentWeatherPresenter;
import com.pribevik.magicweather.mvp.views.CurrentWeatherView;
import com.pribevik.magicweather.utils.BackgroundUtils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CurrentWeatherFragment extends AnalyticsFragment<CurrentWeatherView, CurrentWeatherPresenter> implements CurrentWeatherView {

    /**
     * onRequestPermissionsResult handles only results carrying this code; any other code is
     * ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 123;
    /**
     * Identifies the return from the app settings screen in onActivityResult.
     */
    private static final int SETTINGS_REQUEST_CODE = 234;

    @BindView(R.id.ivWeatherIcon) ImageView ivWeatherIcon;
	@BindView(R.id.tvWeatherDescr) TextView tvWeatherDescr;
	@BindView(R.id.tvTemp) TextView tvTemp;
	@BindView(R.id.tvCity) TextView tvCity;
	@BindView(R.id.tvLastUpdated) TextView tvLastUpdated;
	@BindView(R.id.pbProgress) CircularProgressView pbProgress;
	@BindView(R.id.rlRoot) View rlRoot;
	@BindView(R.id.srlRefresh) SwipeRefreshLayout srlRefresh;
    @BindView(R.id.flRoot) View flRoot;
    @BindView(R.id.adView) AdView adView;

    /**
     * Set by CurrentWeatherFragment_MembersInjector during injectDependencies and used to load the
     * weather icon.
     */
    @Inject
    RequestManager requestManager;

    /**
     * Stored in onAttach. It is returned by getCurrentActivity and supplies the package name for
     * the settings URI.
     */
    Activity activity;
    CurrentWeatherComponent currentWeatherComponent;

	public static CurrentWeatherFragment newInstance() {
		return new CurrentWeatherFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setup actionbar menu
		setHasOptionsMenu(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// createPresenter reads the component stored here, so injection has to happen before the
		// presenter is created.
		injectDependencies();

		View v = inflater.inflate(R.layout.fragment_current_weather, container,
			false);
		// Binding has to happen here because onViewCreated already uses srlRefresh, flRoot and
		// adView.
		ButterKnife.bind(this, v);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        BackgroundUtils.setBackground(flRoot);

		srlRefresh.setColorSchemeResources(BackgroundUtils.getSwipeToRefreshColor());
		// The first load passes false; a pull-to-refresh passes true.
		presenter.loadWeatherWithPermissions(false);
		srlRefresh.setOnRefreshListener(() -> presenter.loadWeatherWithPermissions(true));

        // load ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
	}

	@Override
	public CurrentWeatherPresenter createPresenter() {
		// Returns the component's presenter. currentWeatherComponent is null until
		// injectDependencies has run.
		return currentWeatherComponent.presenter();
	}

	protected void injectDependencies() {
		currentWeatherComponent = TheApp.getCurrentWeatherComponent();
		currentWeatherComponent.inject(this);
	}

    @Override
    public void showSnackBarAndRequest() {
        // LENGTH_INDEFINITE keeps the message on screen until the user acts or it is replaced. Its
        // action opens this app's details page in the system settings.
        Snackbar.make(getView(), R.string.msg_gps_permission_not_granted, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.snackbar_action_grant, view -> openApplicationSettings())
                .show();
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    public MvpFragment getFragment() {
        return this;
    }

    @Override
    public void showToastError(@StringRes int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void openApplicationSettings() {
        // The "package:" URI points the settings screen at this application's own entry.
        Intent appSettingsIntent = new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        startActivityForResult(appSettingsIntent, SETTINGS_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked: returning from settings always retries the load and
        // posts the event, whether or not the user changed anything.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            presenter.loadWeatherWithPermissions(false);
            EventBus.getDefault().post(new EventPersmissionAccepted());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // if request is cancelled, the result arrays are empty
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Calls loadCurrentWeather directly rather than loadWeatherWithPermissions,
                    // because the grant has just been confirmed.
                    presenter.loadCurrentWeather(false);
                    EventBus.getDefault().post(new EventPersmissionAccepted());
                } else {
                    // A denial shows the snackbar, which sends the user to the app settings
                    // instead of asking again.
                    showSnackBarAndRequest();
                }
            }
            break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than share are handed to the superclass, and its answer is returned.
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_share:
                presenter.shareCurrentWeather();
                // Returning true marks the share item as handled.
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
	public void showCurrentWeather(CurrentWeather weatherData) {
		// showing data
		tvCity.setText(presenter.getCity());
		// Glide loads the icon the presenter picks for this weather into the image view.
		requestManager.load(presenter.getWeatherIconPath(weatherData)).into(ivWeatherIcon);
		tvLastUpdated.setText(presenter.getUpdatedDate());
		tvWeatherDescr.setText(presenter.getWeatherDescription(weatherData));
		tvTemp.setText(presenter.getTemp(weatherData));
	}

	@Override
	public void showLoading() {
		// INVISIBLE rather than GONE keeps the content's layout space, so the screen does not jump
		// when the content reappears.
		rlRoot.setVisibility(View.INVISIBLE);
		pbProgress.setVisibility(View.VISIBLE);
	}

    @Override
    public void hideLoading() {
        pbProgress.setVisibility(View.INVISIBLE);
        rlRoot.setVisibility(View.VISIBLE);
    }

    @Override
	public void setLoadingDone() {
		// Only stops the pull-to-refresh spinner; the full-screen progress is switched by
		// showLoading and hideLoading.
		srlRefresh.setRefreshing(false);
	}

}
