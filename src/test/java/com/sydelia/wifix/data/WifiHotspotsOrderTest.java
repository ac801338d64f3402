package com.sydelia.wifix.data;

import static org.junit.Assert.assertEquals;

import com.sydelia.wifix.data.entity.WifiHotspots;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The list and the screen-on query sort hotspots strongest first, equal signals by name. */
public class WifiHotspotsOrderTest {

    @Test
    public void sortsByStrongerSignalThenByName() {
        List<WifiHotspots> spots = new ArrayList<WifiHotspots>();
        spots.add(new WifiHotspots("weak", "02:00:00:00:00:01", 2, 20));
        spots.add(new WifiHotspots("cafe", "02:00:00:00:00:02", 0, 80));
        spots.add(new WifiHotspots("Airport", "02:00:00:00:00:03", 2, 80));
        spots.add(new WifiHotspots("strong", "02:00:00:00:00:04", 1, 100));
        Collections.sort(spots);
        assertEquals("strong", spots.get(0).getSsid());
        assertEquals("Airport", spots.get(1).getSsid());
        assertEquals("cafe", spots.get(2).getSsid());
        assertEquals("weak", spots.get(3).getSsid());
    }
}
