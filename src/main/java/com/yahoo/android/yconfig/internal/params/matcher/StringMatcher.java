/*
 * Picks the rule-map branch whose key equals the given string ignoring case, as used for the
 * device type ("tablet" or "smartphone"), falling back to "__def" and otherwise to null.
 */
package com.yahoo.android.yconfig.internal.params.matcher;

import java.util.Map;

public final class StringMatcher
        implements Matcher {
    private String key;

    public StringMatcher(final String key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
	@Override
    public final Object match(final Object value) {
        Object result = null;
        if (value instanceof Map) {
            for (final Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                // This local shadows the field; the target being compared against is this.key.
                final String key = entry.getKey();
                final Object entryValue = entry.getValue();
                if (key.equals("__def")) {
                    result = entryValue;
                }
                else {
                    if (key.equalsIgnoreCase(this.key)) {
                        return entryValue;
                    }
                    continue;
                }
            }
        }
        return result;
    }
}
