/*
 * Maps a Group to a short type label for use as a property, and provides a small fluent builder
 * for string-valued property maps.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Group;

import java.util.HashMap;
import java.util.Map;

public final class GroupUtils {
    public static final class PropertiesBuilder {
        /**
         * Public and mutable, so callers read the result straight from this map after chaining put
         * calls.
         */
        public final Map<String, Object> properties = new HashMap<>();

        public final PropertiesBuilder put(String key, String value) {
            properties.put(key, value);
            return PropertiesBuilder.this;
        }
    }

    /**
     * The checks run in order and the first match wins: a lounge is "main" even if it is also
     * one-on-one or private, and a private one-on-one group is "dm".
     */
    public static String describeGroupType(Group group) {
        if (group.getIsLounge()) {
            return "main";
        }
        else if (group.getOneOnOne()) {
            return "dm";
        }
        else if (group.getIsPrivate()) {
            return "secret";
        }
        else {
            return "public";
        }
    }
}
