/*
 * Dagger factory that creates a GlobalPreferences from the provided Application and runs the
 * members injector on it before returning it. The constructor rejects null arguments with
 * AssertionError only when assertions are enabled for this class. Create is the only way to build
 * the factory.
 */
package com.yahoo.iris.sdk.utils.injection;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class GlobalPreferencesFactory implements Factory<GlobalPreferences> {
    private static final boolean $assertionsDisabled = !GlobalPreferencesFactory.class.desiredAssertionStatus();
    private final MembersInjector<GlobalPreferences> membersInjector;
    private final Provider<Application> applicationProvider;

    private GlobalPreferencesFactory(MembersInjector<GlobalPreferences> membersInjector, Provider<Application> applicationProvider) {
        if (!$assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!$assertionsDisabled && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
    }

    public static Factory<GlobalPreferences> create(MembersInjector<GlobalPreferences> membersInjector, Provider<Application> applicationProvider) {
        return new GlobalPreferencesFactory(membersInjector, applicationProvider);
    }

    @Override
    public final GlobalPreferences get() {
        // Every get makes a new GlobalPreferences; injectMembers returns that same instance after
        // filling its injected members.
        return MembersInjectors.injectMembers(membersInjector, new GlobalPreferences(applicationProvider.get()));
    }
}
