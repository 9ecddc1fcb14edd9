/*
 * Turns a successful lookup reply into a map from parsed contacts to strings. It passes the map to
 * the callback on the main thread through LookupCallbacks. A reply without a "mapping" object
 * yields an empty map rather than null.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/** Handles a successful reply by parsing the JSON response. */
public final class MappingResponseHandler implements Action1 {

    private final Action1 callback;

    @Override
    public void call(Object arg) {
        final JSONObject response = (JSONObject) arg;
        final JSONObject mappingObject = response.optJSONObject("mapping");
        final Map<Contact, String> mapping;
        if (mappingObject != null) {
            mapping = new HashMap<>(mappingObject.length());
            final Iterator<String> iter = mappingObject.keys();
            while (iter.hasNext())  {
                final String key = iter.next();
                // Each key is parsed back into a Contact, and optString stores a non-string value
                // as its text.
                mapping.put(Contact.parse(key), mappingObject.optString(key));
            }
        } else {
            mapping = Collections.emptyMap();
        }
        LookupCallbacks.deliver(callback, mapping);
    }

    public MappingResponseHandler(Action1 callback) {
        this.callback = callback;
    }
}
