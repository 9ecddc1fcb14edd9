/*
 * Dagger members injector that fills ImageLoaderHolder.application from an Application provider;
 * create is the only way to obtain one.
 */
package com.yahoo.iris.sdk.utils.filetype;

import android.app.Application;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MimeIconProviderMembersInjector implements MembersInjector<ImageLoaderHolder> {
    private final Provider<Application> applicationProvider;

    @Override
    public final void injectMembers(ImageLoaderHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls the provider on every injection, so each holder receives whatever the provider
        // returns at that moment.
        instance.application = applicationProvider.get();
    }

    private MimeIconProviderMembersInjector(Provider<Application> applicationProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static MembersInjector<ImageLoaderHolder> create(Provider<Application> applicationProvider) {
        return new MimeIconProviderMembersInjector(applicationProvider);
    }

}
