package com.yahoo.mobile.client.crashinfo.collectors;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Asks Google Play services for its availability by reflection, so the crash library does not
 * depend on it. Each method returns null when the class or method is not there.
 */
public final class PlayServicesReflection {

    private PlayServicesReflection() {
    }

    /**
     * Returns null when the class is not on the classpath, e.g. in an app built without Play
     * services.
     */
    public static Class<?> findClass(final String name) {
        try {
            return Class.forName(name);
        } catch (final ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Calls the public static no-argument getInstance. Returns null for a null class, or when that
     * method is missing or throws.
     */
    public static Object getInstance(final Class<?> clazz) {
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getMethod("getInstance").invoke(null);
        } catch (final ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Returns the result as a string. Returns null on any reflective failure, including an
     * exception thrown by the method itself, which arrives wrapped in InvocationTargetException.
     */
    public static String getAvailability(final Class<?> clazz, final Object object, final Context context) {
        try {
            final Method method = clazz.getMethod("isGooglePlayServicesAvailable", Context.class);
            final Object result = method.invoke(object, context);
            return result != null ? result.toString() : null;
        } catch (final ReflectiveOperationException e) {
            return null;
        }
    }
}
