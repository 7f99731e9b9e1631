/*
 * Tests the scan activity's two ways of identifying a part of the memorial: image recognition
 * through CraftARSDK, whose frame in view a test sets by name, and position plus compass heading
 * taken from simulated gravity and magnetic field readings. setUp clears static state, takes the
 * device offline, registers gravity, accelerometer and magnetometer sensors and makes
 * BearingService bindable before any activity exists. Each test runs the whole start-up first,
 * then builds the scan screen and reads the intents it starts. For a second look the tests cycle
 * the controller from pause through restart to resume and read the queue again.
 */
package com.tornedex.test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.CheckBox;

import com.craftar.CraftARSDK;
import com.lorrerio.helper.Utils;
import com.lorrerio.labs.locationar.service.BearingService;
import com.tornedex.test.activities.AutoScanActivity;
import com.tornedex.test.activities.HotSpotListActivity;
import com.tornedex.test.activities.HotSpotListObjectOverviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan screen: it opens the screen of the part of the memorial that the camera recognises, or
 * that the user's position and heading point at, and after 5 s without either offers the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoScanTest {
    private SensorManager sensorManager;
    private Sensor gravity;
    private Sensor magnetometer;

    @Before
    public void setUp() throws Exception {
        Device.proxyToNothing();
        Device.newProcess();
        Device.grantPermissions();
        Device.setOnline(false);
        // The SDK's frame is static state; null here means no frame is recognised unless a test
        // sets one before starting.
        CraftARSDK.setFrameInView(null);
        sensorManager = (SensorManager) Device.app().getSystemService(Context.SENSOR_SERVICE);
        gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // The sensors must be registered with the shadow manager before the scan screen asks for
        // them; sendSensorEventToListeners reaches only listeners registered for these instances.
        shadowOf(sensorManager).addSensor(gravity);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensorManager).addSensor(magnetometer);
        // Creates BearingService once and hands its binder to every later bind.
        Device.bindable(BearingService.class);
    }

    /**
     * Launches the app, runs the services it starts and lets the splash screen finish, then opens
     * the scan screen as Home's scan button does.
     */
    private ActivityController<AutoScanActivity> startUpAndScan() throws Exception {
        Device.open(Device.launcher());
        // Creates and starts every service the splash queued; the 3000 ms idle that follows lets
        // the splash run its delayed steps.
        Device.runStartedServices();
        Device.idle(3000);
        // Drops the starts made during start-up so the next intent read belongs to the scan
        // screen.
        shadowOf(Device.app()).clearNextStartedActivities();
        return Robolectric.buildActivity(AutoScanActivity.class).setup();
    }

    /**
     * A second of gravity and magnetic field readings of a device whose top points at the compass
     * azimuth and is raised from lying flat by the tilt, both in degrees.
     */
    private void hold(double azimuth, double tilt) {
        double a = Math.toRadians(azimuth);
        double t = Math.toRadians(tilt);
        // Gravity along the device's y and z axes for tilt t: flat, t = 0 gives (0, 0, 9.81); at
        // 20° it gives about (0, 3.36, 9.22).
        float[] up = {0, (float) (9.81 * Math.sin(t)), (float) (9.81 * Math.cos(t))};
        // A 40 µT field: flat at azimuth 0 it is (0, 40, 0), and at azimuth 90 it is (-40, 0, 0),
        // north lying to the device's left; tilt turns it about the x axis as it turns gravity.
        float[] north = {(float) (-40 * Math.sin(a)), (float) (40 * Math.cos(a) * Math.cos(t)), (float) (-40 * Math.cos(a) * Math.sin(t))};
        // Fifty pairs 20 ms apart fill one second of looper time with the same pose.
        for (int reading = 0; reading < 50; reading++) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, up).build());
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, north).build());
            Device.idle(20);
        }
    }

    /**
     * Checks the overview's class and the two extras that tell which node was found and by which
     * method.
     */
    private static void assertOpensOverview(String nodeId, String identifiedBy, Intent intent) {
        assertEquals(HotSpotListObjectOverviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(nodeId, intent.getStringExtra("RecognitionFlag"));
        assertEquals(identifiedBy, intent.getStringExtra("identifiedBy"));
    }

    @Test
    public void itemInViewOpensItsOverviewAndAFrameMatchingNoItemOpensNothing() throws Exception {
        CraftARSDK.setFrameInView("Statues");
        ActivityController<AutoScanActivity> scan = startUpAndScan();
        // The collection is loaded on the app's threads.
        Device.waitFor(() -> shadowOf(Device.app()).peekNextStartedActivity() != null);
        assertOpensOverview("2359", "Tornedex IR", shadowOf(Device.app()).getNextStartedActivity());

        CraftARSDK.setFrameInView("Lincoln Memorial");
        scan.pause().stop().restart().start().resume();
        // After the second look, with a frame that matches no item, 4 s of polling must find no
        // start.
        assertNull(Device.nextStartedActivity(4000));
    }

    @Test
    public void itemWithoutANodeIdLeavesTheFinderLooking() throws Exception {
        CraftARSDK.setFrameInView("Statues");
        ActivityController<AutoScanActivity> scan = startUpAndScan();
        Device.waitFor(() -> shadowOf(Device.app()).peekNextStartedActivity() != null);
        // Clears the first overview so only starts made after the restart are read.
        shadowOf(Device.app()).clearNextStartedActivities();
        // The collection's "Dedication" has no node id in English.
        CraftARSDK.setFrameInView("Dedication");
        scan.pause().stop().restart().start().resume();
        Device.idle(1000);
        // After 1 s on the item without a node id, putting Statues back in view must still open
        // its overview within 3 s, so the finder kept looking.
        CraftARSDK.setFrameInView("Statues");
        assertOpensOverview("2359", "Tornedex IR", Device.nextStartedActivity(3000));
    }

    @Test
    public void positionAndHeadingInsideAHotspotOpenItsScreen() throws Exception {
        ActivityController<AutoScanActivity> scan = startUpAndScan();
        // On the walk between the statues and the mural wall, facing the wall (heading 100).
        hold(190, 0);
        // moveTo idles 1100 ms after the fix, so the heading held just before is the one used.
        Device.moveTo(38.887709, -77.047797);
        assertOpensOverview("2333", "Location AR", Device.nextStartedActivity(3000));
        // Facing between the wall and the statues (heading 260).
        hold(350, 0);
        scan.pause().stop().restart().start().resume();
        // The same place with the other heading must open nothing within 4 s of the second look.
        assertNull(Device.nextStartedActivity(4000));
    }

    @Test
    public void curbCountsOnlyWhileTheDeviceIsTilted() throws Exception {
        startUpAndScan();
        // North of the statues, facing the curb (heading 10).
        hold(100, 0);
        Device.moveTo(38.88795, -77.0478);
        // Level at this place and heading, nothing opens in 3 s; raised by 20° the same spot opens
        // node 2369.
        assertNull(Device.nextStartedActivity(3000));
        hold(100, 20);
        assertOpensOverview("2369", "Location AR", Device.nextStartedActivity(3000));
    }

    @Test
    public void nothingIdentifiedOffersTheListAndTheBoxSilencesTheOffer() throws Exception {
        ActivityController<AutoScanActivity> scan = startUpAndScan();
        // Past 5 s with no frame, offline and no fix, so nothing is identified and the offer
        // appears.
        Device.idle(5500);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        ((CheckBox) offer.findViewById(R.id.checkbox)).setChecked(true);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent list = Device.nextStartedActivity(100);
        assertEquals(HotSpotListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("", list.getStringExtra("RedirectionFlag"));
        assertFalse(Utils.getInstance().getBooleanPreference(Utils.getInstance().getShowPopupMessagePrefs()));

        scan.pause().stop().restart().start().resume();
        Device.idle(6000);
        // After the restart and 6 s more the latest dialog is still the same object, so no new
        // offer was shown.
        assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
    }
}
