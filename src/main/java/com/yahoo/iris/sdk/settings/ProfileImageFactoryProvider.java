package com.yahoo.iris.sdk.settings;

/**
 * Creates a new ProfileImageFactory on each call to a and passes it to the injector.
 */
public final class ProfileImageFactoryProvider implements a.a.c_2<ProfileImageFactory> {
    /**
     * Always true, so the null check in the constructor never throws.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final a.b_2<ProfileImageFactory> injector;

    private ProfileImageFactoryProvider(a.b_2<ProfileImageFactory> injector) {
        if (!$assertionsOff && injector == null) {
            throw new AssertionError();
        }
        this.injector = injector;
    }

    @Override
    public final ProfileImageFactory a() {
        return (ProfileImageFactory) a.a.d_2.a(injector, new ProfileImageFactory());
    }

    public static a.a.c_2<ProfileImageFactory> create(a.b_2<ProfileImageFactory> injector) {
        return new ProfileImageFactoryProvider(injector);
    }

}
