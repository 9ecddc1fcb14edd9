/*
 * Picks the branch of a rule map whose key equals the current environment's tag, ignoring case,
 * and falls back to "__def".
 */
package com.yahoo.android.yconfig.internal.params.matcher;

import com.yahoo.android.yconfig.Environment;

import java.util.Map;

public final class EnvMatcher
        implements Matcher {
    private Environment environment;

    public EnvMatcher(final Environment environment) {
        this.environment = environment;
    }
    
    @SuppressWarnings("unchecked")
	@Override
    public final Object match(final Object value) {
        Object result = null;
        if (value instanceof Map) {
            for (final Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                final String key = entry.getKey();
                final Object entryValue = entry.getValue();
                // "__def" is matched case-sensitively and kept only as a fallback, so a later tag
                // match still wins.
                if (key.equals("__def")) {
                    result = entryValue;
                }
                else {
                    // The first tag match returns at once; a value that is not a map, or a map
                    // with no match and no "__def", gives null.
                    if (!key.equalsIgnoreCase(this.environment.tag)) {
                        continue;
                    }
                    return entryValue;
                }
            }
        }
        return result;
    }
}
