package com.tornedex.test;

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

/** Location AR: LocationService feeds the user's position to the monuments whose region holds it. */
@RunWith(RobolectricTestRunner.class)
public class LocationArTest {

    private Set<String> hotspotsAt(double latitude, double longitude) {
        Device.moveTo(latitude, longitude);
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
