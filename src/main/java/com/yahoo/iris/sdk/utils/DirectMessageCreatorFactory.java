/*
 * Dagger factory that builds a DirectMessageCreator with its no-argument constructor and then
 * fills its fields through the members injector, returning a new instance on each get().
 */
package com.yahoo.iris.sdk.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DirectMessageCreatorFactory implements Factory<DirectMessageCreator> {
    /**
     * Set to true, so the constructor's null check never throws and a null injector is stored.
     */
    private static final boolean assertionsDisabled;
    private final MembersInjector<DirectMessageCreator> membersInjector;

    static {
        assertionsDisabled = true;
    }

    private DirectMessageCreatorFactory(MembersInjector<DirectMessageCreator> injector) {
        if (!assertionsDisabled && injector == null) {
            throw new AssertionError();
        }
        this.membersInjector = injector;
    }

    public static Factory<DirectMessageCreator> create(MembersInjector<DirectMessageCreator> injector) {
        return new DirectMessageCreatorFactory(injector);
    }

    @Override
    public final DirectMessageCreator get() {
        // injectMembers returns the same instance after filling it.
        return MembersInjectors.injectMembers(this.membersInjector, new DirectMessageCreator());
    }
}
