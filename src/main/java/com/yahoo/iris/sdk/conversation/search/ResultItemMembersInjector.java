/*
 * Fills the injectable fields of a SearchMessageItem from six providers stored by create. Five
 * fields receive Lazy handles built with DoubleCheck.lazy, so each provider is only called on the
 * handle's first get() and that result is cached for the item. The application field is the one
 * exception: it is resolved by calling its provider during injectMembers itself.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.app.Application;

import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ResultItemMembersInjector implements MembersInjector<SearchMessageViewHolder.SearchMessageItem> {
    @Override
    public final void injectMembers(SearchMessageViewHolder.SearchMessageItem target) {
        // A null target is rejected here with a descriptive message, before any field is written
        // or any provider is called.
        if (target == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are paired with providers by type rather than by name: viewFactoryProvider takes
        // the SearchRowBuilder provider, groupHelperProvider the GroupHelper one,
        // visibilityHelperProvider the ToastUtils one, and errorDrawableResolverProvider the
        // ErrorDrawableResolver one.
        target.viewFactoryProvider = dagger.internal.DoubleCheck.lazy(rowBuilderProvider);
        target.groupHelperProvider = dagger.internal.DoubleCheck.lazy(databaseProvider);
        target.visibilityHelperProvider = dagger.internal.DoubleCheck.lazy(tinterProvider);
        target.errorDrawableResolverProvider = dagger.internal.DoubleCheck.lazy(hostProvider);
        // This is the only provider call made during injection; if it throws, the Lazy fields
        // assigned above stay set and the later field does not.
        target.application = applicationProvider.get();
        target.imageLoaderHolderProvider = dagger.internal.DoubleCheck.lazy(prefsProvider);
    }

    private final Provider<SearchRowBuilder> rowBuilderProvider;

    private final Provider<GroupHelper> databaseProvider;

    private final Provider<ToastUtils> tinterProvider;

    private final Provider<ErrorDrawableResolver> hostProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoaderHolder> prefsProvider;

    /**
     * Private, so instances come only from create; the asserts run only when Java assertions are
     * enabled, otherwise a null provider is stored and fails later on use.
     */
    private ResultItemMembersInjector(
        Provider<SearchRowBuilder> rowBuilderProvider,
        Provider<GroupHelper> databaseProvider,
        Provider<ToastUtils> tinterProvider,
        Provider<ErrorDrawableResolver> hostProvider,
        Provider<Application> applicationProvider,
        Provider<ImageLoaderHolder> prefsProvider
        ) {
        assert rowBuilderProvider != null;
        this.rowBuilderProvider = rowBuilderProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
        assert tinterProvider != null;
        this.tinterProvider = tinterProvider;
        assert hostProvider != null;
        this.hostProvider = hostProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<SearchMessageViewHolder.SearchMessageItem> create(
        Provider<SearchRowBuilder> rowBuilderProvider,
        Provider<GroupHelper> databaseProvider,
        Provider<ToastUtils> tinterProvider,
        Provider<ErrorDrawableResolver> hostProvider,
        Provider<Application> applicationProvider,
        Provider<ImageLoaderHolder> prefsProvider
        ) {
        return new ResultItemMembersInjector(rowBuilderProvider, databaseProvider, tinterProvider, hostProvider, applicationProvider, prefsProvider);
    }
}
