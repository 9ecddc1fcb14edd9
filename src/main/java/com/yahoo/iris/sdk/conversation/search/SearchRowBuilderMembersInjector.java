/*
 * Fills the three Lazy fields of a SearchRowBuilder from providers stored by create. Each field
 * wraps its provider in DoubleCheck.lazy, so nothing is resolved during injection. PhotoLoader or
 * AvatarFactory is only obtained when buildIconView, or SummaryItem, first calls get() on it, and
 * the result is then reused for that builder. A null target is rejected before any field is
 * written.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SearchRowBuilderMembersInjector implements MembersInjector<SearchRowBuilder> {
    @Override
    public final void injectMembers(SearchRowBuilder target) {
        if (target == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        target.photoLoader = dagger.internal.DoubleCheck.lazy(photoLoaderProvider);
        target.avatarFactory = dagger.internal.DoubleCheck.lazy(avatarFactoryProvider);
        target.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    }

    private final Provider<PhotoLoader> photoLoaderProvider;

    private final Provider<AvatarFactory> avatarFactoryProvider;

    private final Provider<ToastUtils> toastUtilsProvider;

    /**
     * The asserts run only when Java assertions are enabled.
     */
    private SearchRowBuilderMembersInjector(
        Provider<PhotoLoader> photoLoaderProvider,
        Provider<AvatarFactory> avatarFactoryProvider,
        Provider<ToastUtils> toastUtilsProvider
        ) {
        assert photoLoaderProvider != null;
        this.photoLoaderProvider = photoLoaderProvider;
        assert avatarFactoryProvider != null;
        this.avatarFactoryProvider = avatarFactoryProvider;
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
    }

    public static MembersInjector<SearchRowBuilder> create(
        Provider<PhotoLoader> photoLoaderProvider,
        Provider<AvatarFactory> avatarFactoryProvider,
        Provider<ToastUtils> toastUtilsProvider
        ) {
        return new SearchRowBuilderMembersInjector(photoLoaderProvider, avatarFactoryProvider, toastUtilsProvider);
    }
}
