/*
 * Dagger factory that makes a new ContentAgeChecker with its no-argument constructor on each get,
 * then fills its fields through the members injector, because the checker's config provider is a
 * field rather than a constructor argument.
 */
package com.yahoo.iris.sdk.utils;

import dagger.internal.MembersInjectors;

public final class ContentAgeCheckerFactory implements dagger.internal.Factory<ContentAgeChecker> {
    private final dagger.MembersInjector<ContentAgeChecker> membersInjector;

    private ContentAgeCheckerFactory(dagger.MembersInjector<ContentAgeChecker> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public final ContentAgeChecker get() {
        // injectMembers returns the same instance after injection.
        return MembersInjectors.injectMembers(membersInjector, new ContentAgeChecker());
    }

    public static dagger.internal.Factory<ContentAgeChecker> create(
            dagger.MembersInjector<ContentAgeChecker> membersInjector) {
        return new ContentAgeCheckerFactory(membersInjector);
    }
}
