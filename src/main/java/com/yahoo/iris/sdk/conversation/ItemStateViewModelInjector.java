/*
 * Dependency injection members injector for ItemStateViewModel. create passes four providers to
 * the private constructor, which keeps them for the injector's whole life. Every injectMembers
 * call then wraps each provider in a new DoubleCheck lazy and stores it in the model. Each model
 * therefore fetches a dependency at most once, while separate models each reach the shared
 * provider through their own lazy.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Members injector for ItemStateViewModel that fills its four lazy dependency fields from
 * providers.
 */
public final class ItemStateViewModelInjector implements MembersInjector {
    /**
     * The names don't match the targets: screenProvider supplies ErrorDrawableResolver for styles,
     * mediaProvider supplies ToastUtils for bindings, mediaUtilsProvider supplies AvatarFactory
     * for authorProvider, and itemUtilsProvider supplies ConversationItemHelper for itemHelper.
     */
    private final Provider<ErrorDrawableResolver> screenProvider;
    private final Provider<ToastUtils> mediaProvider;
    private final Provider<AvatarFactory> mediaUtilsProvider;
    private final Provider<ConversationItemHelper> itemUtilsProvider;
    /**
     * Calling this twice on one model replaces all four lazies, so values the earlier lazies had
     * fetched are no longer reached through the fields.
     */
    @Override
    public final void injectMembers(final Object instance) {
        // A null instance fails at once with a clear message instead of failing later at the cast.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The cast throws ClassCastException for anything that is not an ItemStateViewModel.
        final ItemStateViewModel castedInstance = (ItemStateViewModel)instance;
        // Each field is given a lazy wrapper, so no provider is called until the field is first
        // used.
        castedInstance.styles = dagger.internal.DoubleCheck.lazy(this.screenProvider);
        castedInstance.bindings = dagger.internal.DoubleCheck.lazy(this.mediaProvider);
        castedInstance.authorProvider = dagger.internal.DoubleCheck.lazy(this.mediaUtilsProvider);
        castedInstance.itemHelper = dagger.internal.DoubleCheck.lazy(this.itemUtilsProvider);
    }
    private ItemStateViewModelInjector(
        final Provider<ErrorDrawableResolver> screenProvider,
        final Provider<ToastUtils> mediaProvider,
        final Provider<AvatarFactory> mediaUtilsProvider,
        final Provider<ConversationItemHelper> itemUtilsProvider) {

        // These checks only run when assertions are enabled, so a null provider can otherwise get
        // through and fail later at get().
        assert screenProvider != null;
        this.screenProvider = screenProvider;
        assert mediaProvider != null;
        this.mediaProvider = mediaProvider;
        assert mediaUtilsProvider != null;
        this.mediaUtilsProvider = mediaUtilsProvider;
        assert itemUtilsProvider != null;
        this.itemUtilsProvider = itemUtilsProvider;
    }
    /**
     * This is the only way to build the injector because the constructor is private.
     */
    public static MembersInjector<ItemStateViewModel> create(
        final Provider<ErrorDrawableResolver> screenProvider,
        final Provider<ToastUtils> mediaProvider,
        final Provider<AvatarFactory> mediaUtilsProvider,
        final Provider<ConversationItemHelper> itemUtilsProvider) {
        // Each call builds a new injector; nothing is cached between calls.
        return
            new ItemStateViewModelInjector(
                screenProvider,
                mediaProvider,
                mediaUtilsProvider,
                itemUtilsProvider);
    }
}
