/*
 * Picks a rule-map branch whose key lists the target, as used for locale conditions. Each key is
 * split into comma-separated values, and each value is compared with the target ignoring case,
 * with "__def" as the fallback.
 */
package com.yahoo.android.yconfig.internal.params.matcher;

import java.util.Map;

public final class ListMatcher
        implements Matcher
{
    private String target;
    
    public ListMatcher(final String target) {
        this.target = target;
    }
    
    @SuppressWarnings("unchecked")
	@Override
    public final Object match(final Object variableValue) {
        Object result = null;
        boolean containsTarget = false;
        if (variableValue instanceof Map) {
            for (final Map.Entry<String, Object> entry : ((Map<String, Object>) variableValue).entrySet()) {
                final String key = entry.getKey();
                final Object entryValue = entry.getValue();
                if (key.equals("__def")) {
                    result = entryValue;
                }
                else {
                    // A key may list several comma-separated targets.
                    final String[] keys = key.split(",");
                    // The parts are not trimmed, so in "en_US, en_GB" the second part is " en_GB",
                    // which does not equal en_GB.
                    for (final String part : keys) {
                        if (part.equalsIgnoreCase(this.target)) {
                            containsTarget = true;
                            break;
                        }
                    }
                    // The first entry that lists the target wins, e.g. target en_US and key
                    // "fr_FR,en_us" returns that entry's value.
                    if (containsTarget) {
                        return entryValue;
                    }
                    continue;
                }
            }
        }
        // Null when the value is not a map, or when no key lists the target and there is no
        // "__def".
        return result;
    }
}
