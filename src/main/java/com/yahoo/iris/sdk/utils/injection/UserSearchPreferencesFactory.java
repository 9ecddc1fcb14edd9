/*
 * Dagger factory for UserSearchPreferences. create() captures a members injector and an
 * Application provider. Every get() asks the provider for the Application, constructs a new
 * preferences object from it, runs the members injector on that object and returns it. No instance
 * is cached here, so each get() call yields a distinct object.
 */
package com.yahoo.iris.sdk.utils.injection;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates {@link UserSearchPreferences} from the {@link Application} and injects its members.
 */
public final class UserSearchPreferencesFactory implements Factory<UserSearchPreferences> {

    /**
     * Applied to each instance get() builds only after its constructor has returned, so injected
     * fields are not yet set while the UserSearchPreferences constructor runs.
     */
    private final MembersInjector<UserSearchPreferences> lazyInstance;
    /**
     * Queried on every get(), so each new preferences object receives whatever Application the
     * provider returns at that moment.
     */
    private final Provider<Application> applicationProvider;

    /**
     * Both arguments must be non-null; the asserts only check this when assertions are enabled.
     */
    private UserSearchPreferencesFactory(MembersInjector<UserSearchPreferences> lazyInstance,
            Provider<Application> applicationProvider) {
        assert lazyInstance != null;
        this.lazyInstance = lazyInstance;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final UserSearchPreferences get() {
        // Each call builds a new UserSearchPreferences from the current Application, then lets the
        // members injector fill its fields before it is returned.
        return MembersInjectors.injectMembers(lazyInstance,
                new UserSearchPreferences(applicationProvider.get()));
    }

    /**
     * Static entry point, since the constructor is private.
     */
    public static Factory<UserSearchPreferences> create(MembersInjector<UserSearchPreferences> lazyInstance,
            Provider<Application> applicationProvider) {
        return new UserSearchPreferencesFactory(lazyInstance, applicationProvider);
    }

}
