package com.yahoo.iris.sdk.utils;

import a.a.c_2;

/**
 * Shared stateless provider that creates a new GroupHelper on every call to a().
 */
public final class GroupHelperProvider implements c_2<GroupHelper> {

    public static c_2<GroupHelper> provider() {
        return INSTANCE;
    }

    @Override
    public final GroupHelper a() {
        return new GroupHelper();
    }

    private static final GroupHelperProvider INSTANCE = new GroupHelperProvider();
}
