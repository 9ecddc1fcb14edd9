package com.yahoo.iris.sdk.utils.listeners;

import com.yahoo.iris.sdk.utils.ThreadUtils;

/**
 * Builds listener registries.
 */
public final class ListenerRegistryFactory implements a.a.c_2<ContactEventListener> {

    @Override
    public final ContactEventListener a() {
        // Each call builds a new registry, so registries are not shared between injections.
        return new ContactEventListener(a.a.b_2.b(registryProvider));
    }

    private final javax.a.a_2<ThreadUtils> registryProvider;

    private ListenerRegistryFactory(javax.a.a_2<ThreadUtils> registryProvider) {
        // The null check runs only when assertions are enabled.
        assert registryProvider != null;
        this.registryProvider = registryProvider;
    }

    public static a.a.c_2<ContactEventListener> create(javax.a.a_2<ThreadUtils> registryProvider) {
        return new ListenerRegistryFactory(registryProvider);
    }
}
