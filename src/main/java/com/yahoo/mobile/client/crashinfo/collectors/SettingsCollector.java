/*
 * Each public method passes one settings class to collect. collect walks that class's public
 * static String fields, treats each field's value as a setting key and looks it up through the
 * matching class's reader. Only keys that have a value are written, as "FIELD_NAME = value" lines,
 * and deprecated fields are skipped.
 */
package com.yahoo.mobile.client.crashinfo.collectors;

import android.content.Context;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Dumps the system, secure and global settings whose names the platform declares as String
 * constants on Settings.System, Settings.Secure and Settings.Global.
 */
public final class SettingsCollector {

    private SettingsCollector() {
    }

    public static String systemSettings(final Context context) {
        return collect(context, Settings.System.class);
    }

    public static String secureSettings(final Context context) {
        return collect(context, Settings.Secure.class);
    }

    public static String globalSettings(final Context context) {
        return collect(context, Settings.Global.class);
    }

    private static String collect(final Context context, final Class<?> settings) {
        final StringBuilder builder = new StringBuilder();
        // getFields includes inherited public fields, so constants declared on a parent class are
        // visited too.
        for (final Field field : settings.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != String.class
                    || field.isAnnotationPresent(Deprecated.class)) {
                continue;
            }
            // A reader that throws a runtime exception, such as SecurityException for a key the
            // app may not read, makes that key skipped while the loop goes on.
            try {
                final String key = (String) field.get(null);
                final String value;
                // The class is compared by identity to pick the reader, because each table has its
                // own static getString.
                if (settings == Settings.System.class) {
                    value = Settings.System.getString(context.getContentResolver(), key);
                } else if (settings == Settings.Secure.class) {
                    value = Settings.Secure.getString(context.getContentResolver(), key);
                } else {
                    value = Settings.Global.getString(context.getContentResolver(), key);
                }
                // Unset settings come back null and are left out.
                if (value != null) {
                    builder.append(field.getName()).append(" = ").append(value).append('\n');
                }
            } catch (final IllegalAccessException | RuntimeException ignore) {
                // not readable
            }
        }
        return builder.toString();
    }
}
