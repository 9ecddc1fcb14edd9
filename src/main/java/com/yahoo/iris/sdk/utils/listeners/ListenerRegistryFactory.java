package com.yahoo.iris.sdk.utils.listeners;

import com.yahoo.iris.sdk.utils.ThreadUtils;

/**
 * Builds listener registries.
 */
public final class ListenerRegistryFactory implements dagger.internal.Factory<ContactEventListener> {

    @Override
    public final ContactEventListener get() {
        // Each call builds a new registry, so registries are not shared between injections.
        return new ContactEventListener(dagger.internal.DoubleCheck.lazy(registryProvider));
    }

    private final javax.inject.Provider<ThreadUtils> registryProvider;

    private ListenerRegistryFactory(javax.inject.Provider<ThreadUtils> registryProvider) {
        // The null check runs only when assertions are enabled.
        assert registryProvider != null;
        this.registryProvider = registryProvider;
    }

    public static dagger.internal.Factory<ContactEventListener> create(javax.inject.Provider<ThreadUtils> registryProvider) {
        return new ListenerRegistryFactory(registryProvider);
    }
}
