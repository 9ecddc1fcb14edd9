package com.yahoo.iris.sdk.utils;

import dagger.internal.Factory;

/**
 * Shared stateless provider that creates a new GroupHelper on every call to get().
 */
public final class GroupHelperProvider implements Factory<GroupHelper> {

    public static Factory<GroupHelper> provider() {
        return INSTANCE;
    }

    @Override
    public final GroupHelper get() {
        return new GroupHelper();
    }

    private static final GroupHelperProvider INSTANCE = new GroupHelperProvider();
}
