/*
 * Supplies ProfileImageFactory instances for dagger by pairing plain construction with the member
 * injector given to create.
 */
package com.yahoo.iris.sdk.settings;

/**
 * Creates a new ProfileImageFactory on each call to get and passes it to the injector.
 */
public final class ProfileImageFactoryProvider implements dagger.internal.Factory<ProfileImageFactory> {
    /**
     * Always true, so the null check in the constructor never throws.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final dagger.MembersInjector<ProfileImageFactory> injector;

    private ProfileImageFactoryProvider(dagger.MembersInjector<ProfileImageFactory> injector) {
        if (!$assertionsOff && injector == null) {
            throw new AssertionError();
        }
        this.injector = injector;
    }

    @Override
    public final ProfileImageFactory get() {
        // MembersInjectors.injectMembers runs the injector on the fresh object and returns it, and
        // the result is cast back. No instance is cached, so each caller gets its own.
        return (ProfileImageFactory) dagger.internal.MembersInjectors.injectMembers(injector, new ProfileImageFactory());
    }

    public static dagger.internal.Factory<ProfileImageFactory> create(dagger.MembersInjector<ProfileImageFactory> injector) {
        return new ProfileImageFactoryProvider(injector);
    }

}
