/*
 * Fills the three lazy dependency fields of an AddMessageFragment.AddMessageViewModel from Dagger
 * providers; create builds the injector, and injectMembers is then called for each view model
 * instance.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import dagger.MembersInjector;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

public final class AddMessageMembersInjector implements MembersInjector<AddMessageFragment.AddMessageViewModel> {

    private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<ToastUtils> toastUtilsProvider;

    @Override
    public final void injectMembers(AddMessageFragment.AddMessageViewModel instance) {
        // A null target fails before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets its own DoubleCheck.lazy wrapper, so its provider is asked only on the
        // first get, and the value is then kept for that view model.
        instance.colorProvider = dagger.internal.DoubleCheck.lazy(this.errorDrawableResolverProvider);
        instance.sessionProvider = dagger.internal.DoubleCheck.lazy(this.sessionProvider);
        instance.keyboardHelperProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
    }

    private AddMessageMembersInjector(Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
            Provider<Session> sessionProvider,
            Provider<ToastUtils> toastUtilsProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise null providers are
        // stored as they are.
        assert errorDrawableResolverProvider != null;
        this.errorDrawableResolverProvider = errorDrawableResolverProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
    }

    /**
     * The only way to build the injector, since the constructor is private.
     */
    public static MembersInjector<AddMessageFragment.AddMessageViewModel> create(Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<Session> sessionProvider, Provider<ToastUtils> toastUtilsProvider) {
        return new AddMessageMembersInjector(errorDrawableResolverProvider, sessionProvider, toastUtilsProvider);
    }

}
