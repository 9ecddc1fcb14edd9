/*
 * Dagger factory for ContactEventListener: create() stores a ThreadUtils provider, and each get()
 * builds a new listener holding that provider wrapped in DoubleCheck.lazy, so ThreadUtils is
 * resolved only when the listener first asks for it and is then reused by that listener.
 */
package com.yahoo.iris.sdk.utils.listeners;

import com.yahoo.iris.sdk.utils.ThreadUtils;

/**
 * Builds listener registries.
 */
public final class ContactEventListenerFactory implements dagger.internal.Factory<ContactEventListener> {

    @Override
    public final ContactEventListener get() {
        // Each call builds a new registry, so registries are not shared between injections.
        return new ContactEventListener(dagger.internal.DoubleCheck.lazy(threadUtilsProvider));
    }

    /**
     * Set once in the constructor and read on every get(); each call wraps it in a fresh Lazy.
     */
    private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;

    private ContactEventListenerFactory(javax.inject.Provider<ThreadUtils> threadUtilsProvider) {
        // The null check runs only when assertions are enabled.
        assert threadUtilsProvider != null;
        this.threadUtilsProvider = threadUtilsProvider;
    }

    public static dagger.internal.Factory<ContactEventListener> create(javax.inject.Provider<ThreadUtils> threadUtilsProvider) {
        return new ContactEventListenerFactory(threadUtilsProvider);
    }
}
