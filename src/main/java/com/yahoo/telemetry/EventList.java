/*
 * List of Beacon objects built from raw string maps and serialized to a JSON array in list order.
 */
package com.yahoo.telemetry;

import com.yahoo.analytics.telemetry.util.Beacon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public final class EventList extends ArrayList<Beacon> {
    public EventList(List<Map<String, String>> beacons) {
        // A null input yields an empty list instead of an exception.
        if (beacons == null) {
            return;
        }
        Iterator iterator = beacons.iterator();
        while (iterator.hasNext()) {
            add(new Beacon((Map) iterator.next()));
        }
    }

    public final JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < size(); ++i) {
            // Each beacon adds its own toJson result, so three beacons give a three-element array.
            array.put(get(i).toJson());
        }
        return array;
    }
}
