/*
 * dumpClass builds on dumpFields. It first writes every public static field, inherited ones
 * included, then appends each public static no-argument method whose name starts with get and that
 * returns a value, calling it through reflection. A field or getter that can't be read becomes
 * "N/A", so one failure does not end the dump.
 */
package com.yahoo.mobile.client.crashinfo.collectors;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * Dumps the public static fields (and no-argument static getters) of a class as "name = value"
 * lines, for the build and environment sections of a crash report.
 */
public final class ClassDumper {

    private ClassDumper() {
    }

    public static String dumpFields(final Class<?> clazz, final String prefix) {
        final StringBuilder builder = new StringBuilder();
        for (final Field field : clazz.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // A null or empty prefix gives bare names. For example, prefix "Build" and field MODEL
            // give "Build.MODEL = ...".
            if (prefix != null && prefix.length() > 0) {
                builder.append(prefix).append('.');
            }
            builder.append(field.getName()).append(" = ");
            try {
                // A null receiver works because only static fields get this far.
                final Object value = field.get(null);
                // Object arrays are expanded element by element. Primitive arrays go through
                // String.valueOf, which prints the array's type and hash code rather than its
                // contents.
                if (value != null && value.getClass().isArray()) {
                    builder.append(value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value));
                } else {
                    builder.append(value);
                }
            } catch (final IllegalAccessException e) {
                builder.append("N/A");
            }
            builder.append('\n');
        }
        return builder.toString();
    }

    public static String dumpClass(final Class<?> clazz) {
        // dumpClass passes an empty prefix, so its field names appear bare.
        final StringBuilder builder = new StringBuilder(dumpFields(clazz, ""));
        for (final Method method : clazz.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getParameterTypes().length == 0
                    && method.getName().startsWith("get") && method.getReturnType() != void.class) {
                builder.append(method.getName()).append("() = ");
                try {
                    builder.append(method.invoke(null));
                } catch (final Exception e) {
                    builder.append("N/A");
                }
                builder.append('\n');
            }
        }
        return builder.toString();
    }
}
