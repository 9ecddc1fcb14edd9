package com.yahoo.iris.sdk.utils.filetype;

import android.app.Application;
import a.b_2;
import javax.a.a_2;

public final class MimeIconProviderMembersInjector implements b_2<ImageLoaderHolder> {
    private final a_2<Application> applicationProvider;

    @Override
    public final void a(ImageLoaderHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.application = applicationProvider.a();
    }

    private MimeIconProviderMembersInjector(a_2<Application> applicationProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static b_2<ImageLoaderHolder> create(a_2<Application> applicationProvider) {
        return new MimeIconProviderMembersInjector(applicationProvider);
    }

}
