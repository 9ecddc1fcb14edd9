/*
 * Fills a ReactionRowModel's two service fields. The photo loader is wrapped in a caching Dagger
 * lazy, while the error-drawable resolver is fetched from its provider immediately.
 * ReactionRowModel calls inject first in its constructor, so both fields are set before its
 * functions are built.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;

import javax.inject.Provider;

public final class ReactionRowModelInjector implements MembersInjector<ReactionRowModel> {
    private final Provider<PhotoLoader> dataProvider;

    private final Provider<ErrorDrawableResolver> utilsProvider;

    private ReactionRowModelInjector(Provider<PhotoLoader> dataProvider, Provider<ErrorDrawableResolver> utilsProvider) {
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public final void injectMembers(ReactionRowModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Lazy, so PhotoLoader is not obtained until PictureFunc first calls get.
        instance.photoLoader = dagger.internal.DoubleCheck.lazy(dataProvider);
        // Eager, because TextColorFunc reads this field directly without a get call.
        instance.errorDrawableResolver = utilsProvider.get();
    }

    public static MembersInjector<ReactionRowModel> create(Provider<PhotoLoader> dataProvider, Provider<ErrorDrawableResolver> utilsProvider) {
        return new ReactionRowModelInjector(dataProvider, utilsProvider);
    }
}
