package com.yahoo.iris.sdk.utils;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills DirectMessageCreator's package-private fields. The application is set eagerly, the session
 * and toast helper lazily.
 */
public final class DirectMessageCreator_MembersInjector implements MembersInjector<DirectMessageCreator> {
    private static final boolean assertionsDisabled;
    private final Provider<Application> applicationProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<ToastUtils> navigatorProvider;

    static {
        // Always true, so none of the provider assertions in the constructor can throw.
        assertionsDisabled = true;
    }

    private DirectMessageCreator_MembersInjector(Provider<Application> provider, Provider<Session> provider2, Provider<ToastUtils> provider3) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = provider;
        if (!assertionsDisabled && provider2 == null) {
            throw new AssertionError();
        }
        this.sessionProvider = provider2;
        if (!assertionsDisabled && provider3 == null) {
            throw new AssertionError();
        }
        this.navigatorProvider = provider3;
    }

    public static MembersInjector<DirectMessageCreator> create(Provider<Application> provider, Provider<Session> provider2, Provider<ToastUtils> provider3) {
        return new DirectMessageCreator_MembersInjector(provider, provider2, provider3);
    }

    @Override
    public final void injectMembers(DirectMessageCreator directMessageCreator) {
        // Checks the target directly, because the assertions above are disabled and would not
        // catch null.
        if (directMessageCreator == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        directMessageCreator.application = this.applicationProvider.get();
        // Lazy wrapping delays getting the session until createDirectMessage first runs.
        directMessageCreator.session = dagger.internal.DoubleCheck.lazy(this.sessionProvider);
        directMessageCreator.navigator = dagger.internal.DoubleCheck.lazy(this.navigatorProvider);
    }
}
