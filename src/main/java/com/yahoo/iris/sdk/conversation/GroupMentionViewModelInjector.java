/*
 * Dagger members injector that fills a GroupMentionViewModel's three Lazy fields. Each field wraps
 * one stored provider in DoubleCheck.lazy, so the provider is asked at most once per view model,
 * on the first get(). Each injectMembers call builds new Lazies, so caching is per view model;
 * whether instances are shared depends on the providers.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.PhotoLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class GroupMentionViewModelInjector implements MembersInjector<GroupMentionPickerRowViewHolder.GroupMentionViewModel> {
    private final Provider<ErrorDrawableResolver> avatarGenerator;

    private final Provider<GroupHelper> avatarCache;

    private final Provider<PhotoLoader> imageLoader;

    @Override
    public final void injectMembers(final GroupMentionPickerRowViewHolder.GroupMentionViewModel instance) {
        // The view model triggers injection from its own constructor; a null instance is rejected
        // here with NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.avatarGenerator = DoubleCheck.lazy(avatarGenerator);
        instance.avatarCache = DoubleCheck.lazy(avatarCache);
        instance.imageLoader = DoubleCheck.lazy(imageLoader);
    }
    
    private GroupMentionViewModelInjector(
        final Provider<ErrorDrawableResolver> avatarGenerator, 
        final Provider<GroupHelper> avatarCache, 
        final Provider<PhotoLoader> imageLoader) {
        // Checked only when Java assertions are enabled.
        assert avatarGenerator != null;
        this.avatarGenerator = avatarGenerator;
        assert avatarCache != null;
        this.avatarCache = avatarCache;
        assert imageLoader != null;
        this.imageLoader = imageLoader;
    }
    
    public static MembersInjector<GroupMentionPickerRowViewHolder.GroupMentionViewModel> create(
        final Provider<ErrorDrawableResolver> avatarGenerator, 
        final Provider<GroupHelper> avatarCache, 
        final Provider<PhotoLoader> imageLoader) {
        // The only way to build the injector, because the constructor is private.
        return new GroupMentionViewModelInjector(avatarGenerator, avatarCache, imageLoader);
    }
}
