/*
 * Stores each non-null location update as the current location and asks the shared HotSpotManager
 * to recompute bearings from it, logging and showing a toast along the way.
 */
package com.lorrerio.labs.locationar.controller;

import android.location.Location;

import com.lorrerio.labs.locationar.manager.HotSpotManager;
import com.lorrerio.labs.locationar.util.AppUtil;

public class LocationController {
    private static LocationController instance = null;
    private static HotSpotManager hsManager;
    private Location currentLocation;

    private LocationController(){

        currentLocation = null;
        // The manager is fetched once, when the singleton is first created by getInstance.
        hsManager = HotSpotManager.getInstance();
    }

    public static LocationController getInstance() {
        if (instance == null) {
            instance = new LocationController();
        }
        return instance;
    }

    public void updateLastKnownLocation(Location newLocation) {
        AppUtil.showLog("Location Logs: Received new location update ..");

        // A null update is logged and dropped, so the previous current location stays in place and
        // no bearings are recomputed.
        if (newLocation != null) {
            currentLocation = newLocation;

            AppUtil.showLog("Location Logs: User moved, changing current location to: "+currentLocation.getLatitude()+" Long: "+currentLocation.getLongitude());
            AppUtil.showToast("New location received. Re-computing bearings");
            hsManager.computeBearings(currentLocation);
        } else {
            AppUtil.showLog("Location Logs: No significant change in location OR erroneous location received. Ignoring location update ..");
        }
    }
}
