/*
 * Resolves conditional config values for the current device. The constructor snapshots OS version,
 * app version, device type, API level, package, locale and environment into a ConfigInfo.
 * transform then walks a variable's value recursively. Wherever a map holds a key such as
 * "__os_version" or "__locale", it asks MatcherFactory for a matcher and replaces that whole map
 * with the chosen branch. Lists and maps are rebuilt rather than changed in place.
 */
package com.yahoo.android.yconfig.internal.params;

import android.content.Context;
import android.os.Build;

import com.yahoo.android.yconfig.Environment;
import com.yahoo.android.yconfig.internal.ExperimentObserver;
import com.yahoo.android.yconfig.internal.params.matcher.Matcher;
import com.yahoo.android.yconfig.internal.util.DeviceUtils;
import com.yahoo.mobile.client.share.core.ApplicationCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ParamsResolver
        implements ValueTransformer
{
    public ConfigInfo info;

    public ParamsResolver(final Context context, final List<ExperimentObserver> customParams, final Environment environment) {
        final String osVersion = Build.VERSION.RELEASE;
        final String appVersion = ApplicationCore.getAppVersion(context);
        // The facts are read once here, so a later change of locale or configuration is not seen
        // by this resolver.
        final String deviceType = DeviceUtils.isTablet(context) ? "tablet" : "smartphone";
        final String apiLevel = Integer.toString(Build.VERSION.SDK_INT);
        final String packageName = context.getPackageName();
        // Locale.toString gives the language_COUNTRY form, e.g. en_US, which ListMatcher compares
        // against comma-separated keys.
        final String locale = Locale.getDefault().toString();
        this.info = new ConfigInfo(context, osVersion, appVersion, customParams, deviceType, apiLevel, packageName, locale, environment);
    }
    
    @Override
    public final Object transform(final String experimentName, final Object variableValue) {
        return this.resolve(experimentName, variableValue);
    }

    // Walks lists and maps; a conditional key such as "__os_version" replaces its map by the matched value.
    private Object resolve(final String experimentName, final Object value) {
        if (value instanceof List) {
            final List<Object> script = (List<Object>)value;
            final List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < script.size(); ++i) {
                list.add(this.resolve(experimentName, script.get(i)));
            }
            return list;
        }
        if (value instanceof Map) {
            final Map<String, Object> script2 = (Map<String, Object>)value;
            final Map<String, Object> map = new HashMap<String, Object>(script2.size());
            for (final Map.Entry<String, Object> entry : script2.entrySet()) {
                final String key = entry.getKey();
                final Object entryValue = entry.getValue();
                final int condition = getCondition(key);
                Object transformedValue;
                // For a conditional key, the entry's value is a rule map such as {">=5": "a",
                // "__def": "b"}, and the matcher picks one branch of it.
                if (condition != ViewHolderBase.NONE) {
                    final Matcher matcher = MatcherFactory.create(experimentName, condition, this.info);
                    if (matcher != null) {
                        transformedValue = matcher.match(entryValue);
                    } else {
                        transformedValue = null;
                    }
                } else {
                    transformedValue = entryValue;
                }

                // A missing match or matcher becomes an empty container of the entry's own type,
                // so an unmatched rule map yields an empty map; a null plain value becomes "".
                if (transformedValue == null) {
                    if (entryValue instanceof Map) {
                        transformedValue = new HashMap<Object, Object>();
                    }
                    else if (entryValue instanceof List) {
                        transformedValue = new ArrayList<Object>();
                    }
                    else {
                        transformedValue = "";
                    }
                }

                // A chosen branch may itself contain conditions, so it is resolved again.
                if (transformedValue instanceof Map || transformedValue instanceof List) {
                    transformedValue = this.resolve(experimentName, transformedValue);
                }

                if (condition == ViewHolderBase.NONE) {
                    if (transformedValue instanceof Map) {
                        // Keys within one map are unique, so this starts a new HashMap and copies
                        // the resolved nested map into it.
                        if (map.get(key) == null) {
                            map.put(key, new HashMap<Object, Object>());
                        }
                        if (map.get(key) instanceof Map) {
                            final Map<Object, Object> script3 = (Map<Object, Object>)map.get(key);
                            script3.putAll((Map<? extends Object, ?>)transformedValue);
                            map.put(key, script3);
                        }
                    }
                    else {
                        map.put(key, transformedValue);
                    }
                }
                else {
                    // A conditional key replaces its entire enclosing map and all sibling entries
                    // are discarded, e.g. {"__os_version": {">=5": "a"}, "x": 1} with OS 6.0
                    // resolves to just "a".
                    return transformedValue;
                }
            }
            return map;
        }
        return value;
    }

    /**
     * Matching ignores case; any other key, including "__def", is treated as a plain key.
     */
    private static int getCondition(String k) {
		if (k.equalsIgnoreCase("__os_version")) {
		    return ViewHolderBase.OS_VERSION;
		} else if (k.equalsIgnoreCase("__env")) {
		    return ViewHolderBase.ENV;
		} else if (k.equalsIgnoreCase("__locale")) {
		    return ViewHolderBase.LOCALE;
		} else if (k.equalsIgnoreCase("__device_type")) {
		    return ViewHolderBase.DEVICE_TYPE;
		} else if (k.equalsIgnoreCase("__app_version")) {
		    return ViewHolderBase.APP_VERSION;
		} else if (k.equalsIgnoreCase("__sdk_version")) {
		    return ViewHolderBase.EXPERIMENT;
		} else if (k.equalsIgnoreCase("__api_level")) {
		    return ViewHolderBase.API_LEVEL;
		} else {
		    return ViewHolderBase.NONE;
		}
	}
}
