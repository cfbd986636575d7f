/*
 * Replacement for the android-reactive-location library's ReactiveLocationProvider, which no
 * package registry serves: the two calls the app makes, as rx Observables over the platform's
 * LocationManager instead of the fused location provider. LocationRequest is the served
 * play-services-location class.
 */
package pl.charmas.android.reactivelocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class ReactiveLocationProvider {

    private final Context context;
    private final LocationManager locationManager;

    public ReactiveLocationProvider(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** As the platform does on a device, whatever the host's LocationManager does. */
    private void checkPermission() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("No location permission");
        }
    }

    /**
     * The newest last known fix of all providers, then completes; completes without a value when
     * there is none. Without the location permission it fails with a SecurityException.
     */
    @SuppressWarnings("MissingPermission")
    public Observable<Location> getLastKnownLocation() {
        return Observable.create(subscriber -> {
            try {
                checkPermission();
                Location newest = null;
                for (String provider : locationManager.getAllProviders()) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                        newest = location;
                    }
                }
                if (newest != null) {
                    subscriber.onNext(newest);
                }
                subscriber.onCompleted();
            } catch (SecurityException e) {
                subscriber.onError(e);
            }
        });
    }

    /**
     * Fixes from the best enabled provider, at most request.getNumUpdates() of them; updates stop
     * on unsubscribe.
     */
    @SuppressWarnings("MissingPermission")
    public Observable<Location> getUpdatedLocation(LocationRequest request) {
        return Observable.create(subscriber -> {
            String provider = locationManager.getBestProvider(new Criteria(), true);
            if (provider == null) {
                subscriber.onError(new IllegalStateException("No location provider is enabled"));
                return;
            }
            LocationListener listener = new LocationListener() {
                int count;

                @Override
                public void onLocationChanged(Location location) {
                    subscriber.onNext(location);
                    if (++count >= request.getNumUpdates()) {
                        subscriber.onCompleted();
                        locationManager.removeUpdates(this);
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            try {
                checkPermission();
                locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0, listener, Looper.getMainLooper());
                subscriber.add(Subscriptions.create(() -> locationManager.removeUpdates(listener)));
            } catch (SecurityException e) {
                subscriber.onError(e);
            }
        });
    }
}
