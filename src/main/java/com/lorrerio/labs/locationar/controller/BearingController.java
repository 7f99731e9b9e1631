/*
 * Keeps the last device heading in a static field, tells one registered listener when it moves by
 * two degrees or more, and publishes tilt as a system broadcast. A sensor source calls
 * updateLastKnownBearing and updateTilt. A single listener set through
 * setOnHotspotIdentifiedNameListener receives headings, while tilt goes to any receiver of the
 * ARTIFICIAL_RECOGNITION action.
 */
package com.lorrerio.labs.locationar.controller;

import android.content.Intent;

import com.lorrerio.labs.locationar.util.AppUtil;

public class BearingController {
    private static BearingController instance = null;
    /**
     * Starts at 0.0 and is static, so getLastKnownHeading works without an instance.
     */
    private static double lastKnownHeading;
    private OnHotspotIdentifiedNameListener onHotspotIdentifiedNameListener;

    //Intent action and extras
    public final String ARTIFICIAL_RECOGNITION = "ARTIFICIAL_RECOGNITION";
    public final String AR_UPDATE_TYPE = "AR_UPDATE_TYPE";
    public final String TILT_UPDATE = "TILT_UPDATE";

    public final String TILT_POSITION = "TILT_POSITION";

    private BearingController() {
    }

    public static BearingController getInstance() {
        if (instance == null) {
            instance = new BearingController();
        }
        return instance;
    }

    public void updateLastKnownBearing(double newHeading) {
        // Absolute difference with no wrap at 360: from 10.0, a new 11.5 is ignored but 12.5 is
        // stored and sent to the listener.
        double headingDiff = (newHeading - lastKnownHeading);
        headingDiff = headingDiff < 0 ? headingDiff * -1 : headingDiff;
        if (headingDiff >= 2) {
            lastKnownHeading = newHeading;
            if (onHotspotIdentifiedNameListener != null) {
                onHotspotIdentifiedNameListener.onBearingUpdated(lastKnownHeading);
            }
        }
    }

    public static double getLastKnownHeading() {
        return lastKnownHeading;
    }


    public void setOnHotspotIdentifiedNameListener(OnHotspotIdentifiedNameListener nListener) {
        this.onHotspotIdentifiedNameListener = nListener;
    }

    /**
     * Callback invoked when the heading changes by at least two degrees
     */
    public interface OnHotspotIdentifiedNameListener {
        void onBearingUpdated(double newHeading);
    }

    public void updateTilt(Double pitch) {
        Intent intent = new Intent(ARTIFICIAL_RECOGNITION).putExtra(AR_UPDATE_TYPE, TILT_UPDATE);
        intent.putExtra(TILT_POSITION, pitch);
        AppUtil.getAppContext().sendBroadcast(intent);
    }
}
