/*
 * Dagger members injector that sets a UserMentionViewModel's AvatarFactory and PhotoLoader fields
 * to DoubleCheck Lazies over the stored providers, so each is fetched at most once per view model,
 * on the first get(). UserAvatarSupplier reads both fields, so this injection has to run before
 * the avatar is built.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.PhotoLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class UserMentionViewModelInjector implements MembersInjector<UserMentionPickerRowViewHolder.UserMentionViewModel> {
    private final Provider<AvatarFactory> userProfileProvider;

    private final Provider<PhotoLoader> imageLoader;

    @Override
    public final void injectMembers(final UserMentionPickerRowViewHolder.UserMentionViewModel instance) {
        // A null view model throws NullPointerException rather than being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userProfileProvider = DoubleCheck.lazy(userProfileProvider);
        instance.imageLoader = DoubleCheck.lazy(imageLoader);
    }
    
    private UserMentionViewModelInjector(final Provider<AvatarFactory> userProfileProvider, final Provider<PhotoLoader> imageLoader) {
        // Null checks run only when Java assertions are enabled.
        assert userProfileProvider != null;
        this.userProfileProvider = userProfileProvider;
        assert imageLoader != null;
        this.imageLoader = imageLoader;
    }
    
    public static MembersInjector<UserMentionPickerRowViewHolder.UserMentionViewModel> create(final Provider<AvatarFactory> userProfileProvider, final Provider<PhotoLoader> imageLoader) {
        return new UserMentionViewModelInjector(userProfileProvider, imageLoader);
    }
}
