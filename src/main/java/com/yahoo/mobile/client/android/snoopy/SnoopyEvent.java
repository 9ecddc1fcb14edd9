/*
 * Deprecated value object for one analytics event: type, category, name, timestamp, sequence, ids,
 * tags, attributes and params. Every field is final except params, which can be replaced after
 * creation. The copy constructor gives the copy its own params map and tags list, while attributes
 * and the other references are shared with the source. toString gives a short form used for
 * logging.
 */
package com.yahoo.mobile.client.android.snoopy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Internal class containing all necessary information about event.
 */
@Deprecated
public class SnoopyEvent {
    public final SnoopyTracker.EventType type;
    public final String name;
    public final long timestamp;
    /**
     * Not final, so the whole map can be swapped after the event is built.
     */
    public Map<String, Object> params;
    public final List<String> tags;
    public final boolean userGenerated;
    public final List<Map<String,String>> attributes;
    public final String sourceId;
    public final String deviceId;
    public final String appId;
    public final long sequence;

    public final SnoopyTracker.EventCategory category;

    public SnoopyEvent(SnoopyTracker.EventType type, String name, long timestamp, Map<String,Object> params, List<Map<String,String>> attributes, boolean userGenerated, String sourceId, String deviceId, String appId, long sequence, SnoopyTracker.EventCategory category, List<String> tags) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
        this.tags = tags;
        this.userGenerated = userGenerated;
        this.attributes = attributes;
        this.sourceId = sourceId;
        this.deviceId = deviceId;
        this.appId = appId;
        this.sequence = sequence;
        this.category = category;
    }

    /**
     * Creates a copy of another event; params and tags are copied into new collections
     * @param other YSNEvent to copy
     */
    public SnoopyEvent(SnoopyEvent other) {
        // A null source is rejected with UnsupportedOperationException rather than
        // NullPointerException.
        if (other == null) {
            throw new UnsupportedOperationException("Cannot create YSNEvent with a null object");
        } else {
            this.type = other.type;
            this.name = other.name;
            this.timestamp = other.timestamp;
            // The new map holds the same value objects, so only adding or removing keys stays
            // separate between the two events; null stays null.
            this.params = other.params != null ? new HashMap<>(other.params) : null;
            this.tags = other.tags != null ? new ArrayList<>(other.tags) : null;
            this.userGenerated = other.userGenerated;
            // The same list is shared, so changes made through one event are seen through the
            // other.
            this.attributes = other.attributes;
            this.sourceId = other.sourceId;
            this.deviceId = other.deviceId;
            this.appId = other.appId;
            this.sequence = other.sequence;
            this.category = other.category;
        }
    }

    @Override
    public String toString() {
        // With name app_act, params {a=1} and userGenerated false this gives "app_act <category>
        // {a=1}usergenf=0", with no space before usergenf; null params omit the map.
        String ret = this.name + " " + this.category + " ";
        if (this.params != null) {
            ret += this.params.toString();
        }
        ret += "usergenf=" + String.valueOf(this.userGenerated ? 1 : 0);
        return ret;
    }
}
