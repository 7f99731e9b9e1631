/*
 * A started service that registers one location listener per provider when it is created and
 * unregisters both when it is destroyed. Each fix is copied into that listener's last location and
 * then passed to LocationController. Utils.stopLocationServices stops the service, and starting it
 * again runs onCreate again, which registers the listeners afresh.
 */
package com.lorrerio.labs.locationar.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.lorrerio.labs.locationar.controller.LocationController;
import com.lorrerio.labs.locationar.util.AppUtil;

/**
 * A start-only service that feeds GPS and network fixes to LocationController. onBind returns
 * null, so it cannot be bound.
 */
public class LocationService extends Service
{
    private static final String TAG = "BOOMBOOMTESTGPS";
    /**
     * Set by initializeLocationManager in onCreate and checked in onDestroy.
     */
    private LocationManager mLocationManager = null;
    /**
     * Requested minimum time of 1000 ms and minimum distance of 1 metre between updates.
     */
    private static final int LOCATION_INTERVAL = 1000;
    private static final float LOCATION_DISTANCE = 1;

    /**
     * Index 0 is GPS and index 1 is network. onCreate and onDestroy rely on this order.
     */
    LocationListener[] mLocationListeners = new LocationListener[] {
            new LocationListener(LocationManager.GPS_PROVIDER),
            new LocationListener(LocationManager.NETWORK_PROVIDER)
    };
    /**
     * Fetched when the service object is constructed, so every fix from either listener goes to
     * this same controller for the life of the service.
     */
    private LocationController mLocationController = LocationController.getInstance();

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppUtil.showLog("onStartCommand");
        super.onStartCommand(intent, flags, startId);
        // With START_NOT_STICKY, the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate()
    {
        AppUtil.showLog("onCreate");
        // This must come before the requests below, because they use mLocationManager.
        initializeLocationManager();
        // Each provider is requested in its own try. A missing permission or absent provider skips
        // only that one, and the other still registers.
        try {
            // Network is requested before GPS, but the order only decides which listener registers
            // first.
            mLocationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[1]);
        } catch (SecurityException ex) {
            AppUtil.showLog("fail to request location update, ignore"+ex);
        } catch (IllegalArgumentException ex) {
            AppUtil.showLog("network provider does not exist, "+ex.getMessage());
        }
        try {
            mLocationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[0]);
        } catch (SecurityException ex) {
            AppUtil.showLog("fail to request location update, ignore"+ex);
        } catch (IllegalArgumentException ex) {
            AppUtil.showLog("gps provider does not exist "+ex.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        AppUtil.showLog("onDestroy");
        super.onDestroy();
        // This guards the case where onDestroy runs without onCreate having fetched the manager.
        if (mLocationManager != null) {
            // Removes both listeners even if one never registered. Errors are logged and ignored
            // so the loop still reaches the second listener.
            for (int i = 0; i < mLocationListeners.length; i++) {
                try {
                    mLocationManager.removeUpdates(mLocationListeners[i]);
                } catch (Exception ex) {
                    AppUtil.showLog("fail to remove location listners, ignore"+ex);
                }
            }
        }
    }

    private void initializeLocationManager() {
        AppUtil.showLog("initializeLocationManager");
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }
    /**
     * The class has the same simple name as the platform interface it implements, so the
     * implements clause must use the full android.location name.
     */
    private class LocationListener implements android.location.LocationListener
    {
        /**
         * Starts as an empty Location tagged with the provider name and is overwritten in place by
         * each fix.
         */
        Location mLastLocation;

        public LocationListener(String provider)
        {
            AppUtil.showLog( "LocationListener " + provider);
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location)
        {
            AppUtil.showLog( "onLocationChanged: " + location);
            // set copies the fields, so later changes to the passed Location do not affect this
            // copy.
            mLastLocation.set(location);
            // Fixes from both providers go to the same controller, so each fix from either source
            // triggers a bearing recompute.
            mLocationController.updateLastKnownLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider)
        {
            // Provider changes are only logged, and the registration stays, so updates resume if
            // the provider is switched back on.
            AppUtil.showLog( "onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(String provider)
        {
            AppUtil.showLog( "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
            AppUtil.showLog( "onStatusChanged: " + provider);
        }
    }
}
