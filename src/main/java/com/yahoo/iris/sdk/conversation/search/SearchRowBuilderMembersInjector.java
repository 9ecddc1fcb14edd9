package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the three lazy fields of SearchRowBuilder.
 */
@SuppressWarnings("unchecked")
public final class SearchRowBuilderMembersInjector implements MembersInjector<SearchRowBuilder> {
    @Override
    public final void injectMembers(SearchRowBuilder target) {
        // A null target throws at once instead of being silently skipped.
        if (target == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields get lazy wrappers, so the underlying objects are only created when buildIconView
        // or a row first calls get().
        target.dimensions = dagger.internal.DoubleCheck.lazy(dimensionsProvider);
        target.imageLoader = dagger.internal.DoubleCheck.lazy(imageLoaderProvider);
        target.iconTinter = dagger.internal.DoubleCheck.lazy(iconTinterProvider);
    }

    private final Provider<PhotoLoader> dimensionsProvider;

    private final Provider<AvatarFactory> imageLoaderProvider;

    private final Provider<ToastUtils> iconTinterProvider;

    private SearchRowBuilderMembersInjector(
        Provider<PhotoLoader> dimensionsProvider,
        Provider<AvatarFactory> imageLoaderProvider,
        Provider<ToastUtils> iconTinterProvider
        ) {
        // Null checks here hold only when Java assertions are enabled.
        assert dimensionsProvider != null;
        this.dimensionsProvider = dimensionsProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert iconTinterProvider != null;
        this.iconTinterProvider = iconTinterProvider;
    }

    /**
     * Sole way to build this injector, since the constructor is private.
     */
    public static MembersInjector<SearchRowBuilder> create(
        Provider<PhotoLoader> dimensionsProvider,
        Provider<AvatarFactory> imageLoaderProvider,
        Provider<ToastUtils> iconTinterProvider
        ) {
        return new SearchRowBuilderMembersInjector(dimensionsProvider, imageLoaderProvider, iconTinterProvider);
    }
}
