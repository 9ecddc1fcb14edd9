package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.config.ConfigManager;

public final class ContentAgeCheckerMembersInjector
        implements a.b_2<ContentAgeChecker> {
    private final javax.a.a_2<ConfigManager> configProvider;

    private ContentAgeCheckerMembersInjector(javax.a.a_2<ConfigManager> configProvider) {
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    @Override
    public final void a(ContentAgeChecker instance) {
        // Throws on null instead of using the soft checks from PreconditionUtils.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.configProvider = a.a.b_2.b(configProvider);
    }

    public static a.b_2<ContentAgeChecker> create(
            javax.a.a_2<ConfigManager> configProvider) {
        return new ContentAgeCheckerMembersInjector(configProvider);
    }
}
