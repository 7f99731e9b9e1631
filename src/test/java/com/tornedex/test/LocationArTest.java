package com.tornedex.test;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.lorrerio.labs.locationar.manager.HotSpotManager;
import com.lorrerio.labs.locationar.model.HotSpot;
import com.lorrerio.labs.locationar.service.LocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location AR: LocationService feeds the user's position to the monuments whose region holds it. */
@RunWith(RobolectricTestRunner.class)
public class LocationArTest {

    private Set<String> hotspotsAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) Device.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Updates come at most once a second, as LocationService asks.
        Device.idle(1100);
        Set<String> names = new HashSet<>();
        for (HotSpot hotSpot : HotSpotManager.getInstance().getHotspots()) {
            names.add(hotSpot.getName());
        }
        return names;
    }

    @Test
    public void onlyMonumentsWhoseRegionHoldsTheUserAreMeasured() {
        Device.grantPermissions();
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        assertTrue(hotspotsAt(38.887709, -77.047797).contains("Statues"));
        assertEquals(0, hotspotsAt(0, 0).size());
    }
}
