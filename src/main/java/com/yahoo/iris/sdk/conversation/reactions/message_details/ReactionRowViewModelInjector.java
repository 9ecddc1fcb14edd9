/*
 * Dagger members injector for ReactionRowViewModel: it keeps providers for AvatarFactory and
 * PhotoLoader and, on each injectMembers call, stores a new Lazy wrapper around each one in the
 * model's presenceFactory and photoLoader fields.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.PhotoLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReactionRowViewModelInjector implements MembersInjector {
    private static final boolean assertionsDisabled;
    private final Provider<AvatarFactory> presenceProvider;
    private final Provider<PhotoLoader> imageSizeProvider;

    static {
        assertionsDisabled = true;
    }

    @Override
    public final void injectMembers(Object instance) {
        // A wrong type fails this cast with ClassCastException; null passes it and is rejected by
        // the check below.
        ReactionRowViewHolder.ReactionRowViewModel reactionRowViewModel = (ReactionRowViewHolder.ReactionRowViewModel) instance;
        if (reactionRowViewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call builds new wrappers, so every injected model caches its own values, though the
        // providers may still return the same object.
        reactionRowViewModel.presenceFactory = dagger.internal.DoubleCheck.lazy(this.presenceProvider);
        reactionRowViewModel.photoLoader = dagger.internal.DoubleCheck.lazy(this.imageSizeProvider);
    }

    private ReactionRowViewModelInjector(Provider<AvatarFactory> presenceProvider, Provider<PhotoLoader> imageSizeProvider) {
        if (!assertionsDisabled && presenceProvider == null) {
            throw new AssertionError();
        }
        this.presenceProvider = presenceProvider;
        if (!assertionsDisabled && imageSizeProvider == null) {
            throw new AssertionError();
        }
        this.imageSizeProvider = imageSizeProvider;
    }

    /**
     * Only way to build the injector from outside, since the constructor is private.
     */
    public static MembersInjector<ReactionRowViewHolder.ReactionRowViewModel> create(Provider<AvatarFactory> presenceProvider, Provider<PhotoLoader> imageSizeProvider) {
        return new ReactionRowViewModelInjector(presenceProvider, imageSizeProvider);
    }
}
