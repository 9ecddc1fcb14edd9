/*
 * Supplies AccessibilityAnnouncer instances to the dependency graph through one shared, fieldless
 * factory object: create() hands out that object, and each get() builds a fresh announcer, so
 * nothing is cached.
 */
package com.yahoo.iris.sdk.utils;

import dagger.internal.Factory;

/**
 * Dagger factory; a stateless singleton that returns a new AccessibilityAnnouncer on every get.
 */
public final class AccessibilityAnnouncerFactory implements Factory<AccessibilityAnnouncer> {
    private static final AccessibilityAnnouncerFactory INSTANCE = new AccessibilityAnnouncerFactory();

    public static Factory<AccessibilityAnnouncer> create() {
        return INSTANCE;
    }

    @Override
    public final AccessibilityAnnouncer get() {
        return new AccessibilityAnnouncer();
    }
}
