/*
 * Turns a condition type taken from a config key into a Matcher primed with the matching fact from
 * ConfigInfo. OS version, API level, app version and experiment conditions become version
 * comparisons. Locale, environment and device type use the list, environment and string matchers.
 * A null return means the condition cannot be evaluated, and ParamsResolver treats that as no
 * match.
 */
package com.yahoo.android.yconfig.internal.params;

import com.yahoo.android.yconfig.internal.ExperimentObserver;
import com.yahoo.android.yconfig.internal.params.matcher.EnvMatcher;
import com.yahoo.android.yconfig.internal.params.matcher.ListMatcher;
import com.yahoo.android.yconfig.internal.params.matcher.Matcher;
import com.yahoo.android.yconfig.internal.params.matcher.StringMatcher;
import com.yahoo.android.yconfig.internal.params.matcher.VersionMatcher;

import java.util.Iterator;

public final class MatcherFactory {
    public static Matcher create(final String name, final int conditionType, final ConfigInfo info) {
        // Without device facts, no condition gets a matcher.
        if (info == null) {
            return null;
        }
        String value = null;
        lookup: {
            switch (conditionType) {
                case ViewHolderBase.OS_VERSION:
                    value = info.osVersion;
                    break lookup;
                case ViewHolderBase.EXPERIMENT:
                    // The last custom parameter whose key matches the experiment wins.
                    if (info.customParams != null) {
                        final Iterator<ExperimentObserver> iterator = info.customParams.iterator();
                        while (iterator.hasNext()) {
                            final ExperimentObserver co = iterator.next();
                            // name is the experiment name that ParamsResolver passes in; the
                            // comparison ignores case.
                            if (co.sdkName.equalsIgnoreCase(name)) {
                                value = co.version;
                            }
                        }
                    }
                    break lookup;
                case ViewHolderBase.API_LEVEL:
                    value = info.apiLevel;
                    break lookup;
                case ViewHolderBase.APP_VERSION:
                    value = info.appVersion;
                    break lookup;
                case ViewHolderBase.LOCALE:
                    return new ListMatcher(info.locale);
                case ViewHolderBase.ENV:
                    return new EnvMatcher(info.environment);
                case ViewHolderBase.DEVICE_TYPE:
                    return new StringMatcher(info.deviceType);
                default:
                    return null;
            }
        }
        // A missing fact, e.g. no custom parameter for this experiment, yields no matcher, so a
        // VersionMatcher is only ever built with a non-null version.
        if (value == null) {
            return null;
        }
        return new VersionMatcher(value);
    }
}
