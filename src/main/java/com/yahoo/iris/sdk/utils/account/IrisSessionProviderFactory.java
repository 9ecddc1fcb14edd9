/*
 * Dagger factory that builds an IrisSessionProvider from five providers. Only the ReferenceHolder
 * is fetched at build time. The others are wrapped so each is fetched on first use and then
 * cached. Each get() builds a new provider instance.
 */
package com.yahoo.iris.sdk.utils.account;

import android.app.Application;

import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class IrisSessionProviderFactory implements Factory<IrisSessionProvider> {
    /**
     * A constant true, so every null check in the constructor is skipped and never throws. Null
     * providers are stored as given.
     */
    private static final boolean $assertionsDisabled = true;
    private final Provider<AccountCredentialsManager> credentialsManagerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<GlobalPreferences> globalPreferencesProvider;
    private final Provider<ReferenceHolder> referenceHolderProvider;

    private IrisSessionProviderFactory(Provider<ReferenceHolder> referenceHolderProvider, Provider<Application> applicationProvider, Provider<EventBus> eventBusProvider, Provider<GlobalPreferences> globalPreferencesProvider, Provider<AccountCredentialsManager> credentialsManagerProvider) {
        if (!$assertionsDisabled && referenceHolderProvider == null) {
            throw new AssertionError();
        }
        this.referenceHolderProvider = referenceHolderProvider;
        if (!$assertionsDisabled && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
        if (!$assertionsDisabled && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
        if (!$assertionsDisabled && globalPreferencesProvider == null) {
            throw new AssertionError();
        }
        this.globalPreferencesProvider = globalPreferencesProvider;
        if (!$assertionsDisabled && credentialsManagerProvider == null) {
            throw new AssertionError();
        }
        this.credentialsManagerProvider = credentialsManagerProvider;
    }

    /**
     * The only way to obtain the factory, because the constructor is private. The arguments keep
     * the order the constructor expects.
     */
    public static Factory<IrisSessionProvider> create(Provider<ReferenceHolder> referenceHolderProvider, Provider<Application> applicationProvider, Provider<EventBus> eventBusProvider, Provider<GlobalPreferences> globalPreferencesProvider, Provider<AccountCredentialsManager> credentialsManagerProvider) {
        return new IrisSessionProviderFactory(referenceHolderProvider, applicationProvider, eventBusProvider, globalPreferencesProvider, credentialsManagerProvider);
    }

    @Override
    public final IrisSessionProvider get() {
        // The ReferenceHolder is resolved immediately. The other four are passed in the Lazy form
        // the constructor expects, so the Application, EventBus, preferences and AccountCredentialsManager
        // can be resolved later.
        return new IrisSessionProvider(this.referenceHolderProvider.get(), DoubleCheck.lazy(this.applicationProvider), DoubleCheck.lazy(this.eventBusProvider), DoubleCheck.lazy(this.globalPreferencesProvider), DoubleCheck.lazy(this.credentialsManagerProvider));
    }
}
