package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.mobile.client.share.network.UserAgentInterceptor;

public final class ShareVersionFactory implements c_2<UserAgentInterceptor> {
    private static final ShareVersionFactory INSTANCE = new ShareVersionFactory();

    public static c_2<UserAgentInterceptor> create() {
        return INSTANCE;
    }

    /**
     * Builds a new UserAgentInterceptor on each call from the fixed values in
     * AppModule.provideIrisNetworkConfig.
     */
    @Override
    public final UserAgentInterceptor a() {
        return (UserAgentInterceptor) e_2.a(AppModule.provideIrisNetworkConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
