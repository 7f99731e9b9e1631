/*
 * Checks, under Robolectric, that position fixes from LocationService decide which hotspots the
 * HotSpotManager singleton holds and what start bearing each one gets. Each test first grants
 * permissions and starts the service, then moves the device and reads the manager's hotspots. The
 * helpers depend on that order, because the manager is shared state that the service fills from
 * fixes.
 */
package com.tornedex.test;

import android.location.Location;

import com.lorrerio.labs.locationar.manager.HotSpotManager;
import com.lorrerio.labs.locationar.model.HotSpot;
import com.lorrerio.labs.locationar.service.LocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Location AR: LocationService feeds the user's position to the monuments whose region holds it. */
@RunWith(RobolectricTestRunner.class)
public class LocationArTest {

    /**
     * Moves the device, then collects the names of the hotspots the manager now holds. The set
     * collapses duplicates, so several segments of one monument give a single name.
     */
    private Set<String> hotspotsAt(double latitude, double longitude) {
        Device.moveTo(latitude, longitude);
        Set<String> names = new HashSet<>();
        for (HotSpot hotSpot : HotSpotManager.getInstance().getHotspots()) {
            names.add(hotSpot.getName());
        }
        return names;
    }

    /** The start bearing of the measured segment that starts at this latitude. */
    private static double startBearingOf(double startLatitude) {
        Set<Double> bearings = new HashSet<>();
        for (HotSpot hotSpot : HotSpotManager.getInstance().getHotspots()) {
            // This uses exact equality, so the caller must pass the start latitude exactly as the
            // hotspot's start location stores it.
            if (hotSpot.getStartLocation().getLatitude() == startLatitude) {
                bearings.add(hotSpot.getStartBearing());
            }
        }
        // Every segment starting at that latitude must share one bearing; the test fails if none
        // matches or if their bearings differ.
        assertEquals(1, bearings.size());
        return bearings.iterator().next();
    }

    @Test
    public void onlyMonumentsWhoseRegionHoldsTheUserAreMeasured() {
        Device.grantPermissions();
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        assertTrue(hotspotsAt(38.887709, -77.047797).contains("Statues"));
        // The point (0, 0) lies in no region, so the manager must then hold nothing.
        assertEquals(0, hotspotsAt(0, 0).size());
    }

    @Test
    public void bearingIsTheAngleAtTheUserBetweenTheReferencePointAndTheMonument() {
        Device.grantPermissions();
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        // The start of a Statues segment lies 40 m away, nearly in the reference point's direction.
        Device.moveTo(38.887688, -77.04802);
        Location user = HotSpotManager.getInstance().getVantagePoint();
        Location start = new Location("manual");
        start.setLatitude(38.888046);
        start.setLongitude(-77.047957);
        Location reference = new Location("manual");
        reference.setLatitude(72.62);
        reference.setLongitude(80.31);
        // The expected value is the absolute difference of the two bearings seen from the user,
        // compared with the hotspot's start bearing to within half a degree.
        double angle = Math.abs(user.bearingTo(start) - user.bearingTo(reference));
        assertEquals(angle, startBearingOf(38.888046), 0.5);
    }

    @Test
    @Config(qualifiers = "fa")
    public void userInLineWithAMonumentAndTheReferencePointIsMeasuredWhereDigitsArePersian() {
        Device.grantPermissions();
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        // Centimetre steps from the start of a Dedication Stone segment toward the reference point,
        // where rounding takes the cosine of the angle at the user just past -1.
        double latitude = Math.toRadians(38.88774);
        double longitude = Math.toRadians(-77.047447);
        double referenceLatitude = Math.toRadians(72.62);
        double referenceLongitude = Math.toRadians(80.31);
        // This is the initial great-circle bearing from the segment start to the reference point,
        // in radians clockwise from north: atan2(sinΔλ·cosφ2, cosφ1·sinφ2 − sinφ1·cosφ2·cosΔλ).
        double toReference = Math.atan2(Math.sin(referenceLongitude - longitude) * Math.cos(referenceLatitude),
                Math.cos(latitude) * Math.sin(referenceLatitude)
                        - Math.sin(latitude) * Math.cos(referenceLatitude) * Math.cos(referenceLongitude - longitude));
        for (int centimetres = 1; centimetres <= 10; centimetres++) {
            // Turns centimetres into an angle in radians by dividing metres by the mean Earth
            // radius of 6371008.8 m; for example, 1 cm gives about 1.57e-9 rad.
            double step = centimetres / 100.0 / 6371008.8;
            // Away first, as fixes closer than a metre to the last one are not reported.
            Device.moveTo(0, 0);
            // The north component of the step moves latitude directly. The east component is
            // divided by cos(latitude), because a degree of longitude shrinks away from the
            // equator.
            Device.moveTo(Math.toDegrees(latitude + step * Math.cos(toReference)),
                    Math.toDegrees(longitude + step * Math.sin(toReference) / Math.cos(latitude)));
            // The user now stands between the start and the reference point, so the angle at the
            // user is a straight 180°.
            assertEquals(180, startBearingOf(38.88774), 0.5);
        }
    }
}
