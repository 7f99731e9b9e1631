/*
 * Reads gravity or accelerometer data plus magnetometer data, smooths both with a low-pass filter,
 * and turns them into a heading and a tilt angle for the shared BearingController. Each sensor
 * event updates one of two filtered vectors, and then a rotation matrix is built from both. Its
 * azimuth is shifted by the display rotation and sent as the heading, and the angle of its z-axis
 * is sent as tilt. Listeners are registered in the constructor and removed in onDestroy.
 */
package com.lorrerio.labs.locationar.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.lorrerio.labs.locationar.controller.BearingController;
import com.lorrerio.labs.locationar.controller.LogActivityController;
import com.lorrerio.labs.locationar.util.AppUtil;

import static android.content.ContentValues.TAG;

public class BearingService extends Service implements SensorEventListener {


    private SensorManager mSensorManager = null;
    private IBinder myBinder = new BearingBinder();
    //gravity and rotation matrix
    private boolean haveGravity = false;
    private boolean haveAccelerometer = false;
    private boolean haveMagnetometer = false;

    /**
     * Shared by the gravity and accelerometer cases, so whichever is registered feeds the same
     * filtered vector.
     */
    private float[] gData = new float[3]; // accelerometer
    private float[] mData = new float[3]; // magnetometer
    private float[] rMat = new float[9];
    private float[] iMat = new float[9];
    private float[] orientation = new float[3];
    private double mAzimuth = 0;
    /**
     * Each reading moves the filtered value a quarter of the way toward it: from 0.0 with input
     * 8.0 the output becomes 2.0.
     */
    private static final float ALPHA = 0.25f;

    private BearingController bearingController = BearingController.getInstance();

    private Sensor mGravity;
    private Sensor mAccelerometer;
    private Sensor mMagnetometer;





    /**
     * Registers listeners when the service object is constructed, using the application context
     * from AppUtil rather than the service's own context.
     */
    public BearingService() {
        super();
        AppUtil.showLog("Bearing Service Started ..");
        mSensorManager = (SensorManager) AppUtil.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        mGravity = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        haveGravity = mSensorManager.registerListener(this, mGravity,SensorManager.SENSOR_DELAY_GAME);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        haveAccelerometer = mSensorManager.registerListener(this, mAccelerometer,SensorManager.SENSOR_DELAY_GAME);
        mMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        haveMagnetometer = mSensorManager.registerListener(this, mMagnetometer,SensorManager.SENSOR_DELAY_GAME);

        // gravity sensor takes precedence over the accelerometer
        if (haveGravity)
            mSensorManager.unregisterListener(this, mAccelerometer);

        if (!haveGravity && !haveAccelerometer && !haveMagnetometer) {
            return ;
        }


    }

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        actionOnSensorChange(event);
    }

    private void actionOnSensorChange(SensorEvent event) {
        LogActivityController.addLog("actionOnSensorChange data1 ...");
        int type = event.sensor.getType();

        switch (type) {

            case Sensor.TYPE_ACCELEROMETER:
                gData = lowPass(event.values.clone(), gData);
                break;

            case Sensor.TYPE_MAGNETIC_FIELD:
                mData = lowPass(event.values.clone(), mData);
                break;

            case Sensor.TYPE_GRAVITY:
                gData = lowPass(event.values.clone(), gData);
                break;

            default:
                // Other sensor types leave the matrix and heading untouched.
                return;
        }

        // get rotation matrix to get gravity plus mag data
        if (SensorManager.getRotationMatrix(rMat, iMat, gData, mData)) {
            SensorManager.getOrientation(rMat, orientation);
            // getOrientation gives azimuth in radians from -pi to pi, so this is -180 to 180
            // degrees before adjustment.
            mAzimuth = Math.toDegrees(orientation[0]); // azimuth
            mAzimuth = getUpdatedHeading(mAzimuth);
            bearingController.updateLastKnownBearing(mAzimuth);
            // rMat[8] is the cosine of the angle between the device z-axis and world up, so lying
            // flat face up gives 0 and held upright gives 90.
            orientChanged((int) Math.round(Math.toDegrees(Math.acos(rMat[8]))));
        }
    }

    /**
     * Subtracts 90 degrees, or 270 when the display is rotated 90, wrapping below zero: at
     * rotation 0 a heading of 120 becomes 30 and 45 becomes 315.
     */
    private double getUpdatedHeading(double heading){

        WindowManager winMng = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = winMng.getDefaultDisplay().getOrientation();

        double degreeNeedRemove = (rotation == Surface.ROTATION_90) ? 270 : 90;
        double  newHeading = (heading > degreeNeedRemove) ? (heading - degreeNeedRemove) : (360 - (degreeNeedRemove - heading));

        return (rotation == Surface.ROTATION_90) ? normalizeDegree(newHeading) : newHeading;
    }

    /**
     * Values from 0 to 270 pass through; anything else gets 360 added, so -60 becomes 300.
     */
    private double normalizeDegree(double value) {
        if(value >= 0.0f && value <= 270.0f) {
            return value;
        } else {
            return (value + 180.0f + 180.0f);
        }
    }

    private void orientChanged(double pitch) {
        bearingController.updateTilt(pitch);
        Log.d(TAG, "orientChanged: "+pitch);
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        AppUtil.showLog("Sensor event captured 2");
    }

    private float[] lowPass( float[] input, float[] output) {
        // With no previous vector the raw input is used as is; otherwise the output array is
        // updated in place and returned.
        if ( output == null ) return input;

        for ( int i=0; i<input.length; i++ ) {
            output[i] = output[i] + ALPHA * (input[i] - output[i]);
        }
        return output;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this,mAccelerometer);
            mSensorManager.unregisterListener(this,mGravity);
            mSensorManager.unregisterListener(this, mMagnetometer);
        }
    }

    public class BearingBinder extends Binder {
        public BearingService getService() {
            // Return this instance of BearingService so clients can call public methods
            return BearingService.this;
        }
    }

    /**
     * Returning false means onRebind is not called when clients bind again.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }
    /**
     * When the app's task is removed, unregisters the sensors and stops the service.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onDestroy();
        stopSelf();
    }

}
