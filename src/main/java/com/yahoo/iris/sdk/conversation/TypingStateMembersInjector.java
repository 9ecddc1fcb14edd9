/*
 * Dagger members injector that sets the typing indicator state's holderProvider field; create
 * stores the holder provider, and injectMembers wraps it for each state.
 */
package com.yahoo.iris.sdk.conversation;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the image loader holder into the typing indicator state.
 */
public final class TypingStateMembersInjector implements MembersInjector<TypingIndicatorViewHolder.TypingIndicatorViewState> {
    private static final boolean assertionsDisabled = true;

    private final Provider<ImageLoaderHolder> provider;

    @Override
    public final void injectMembers(TypingIndicatorViewHolder.TypingIndicatorViewState instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy gives each state its own memoizing Lazy, so the holder is requested on
        // the first get() and then reused for that state.
        instance.holderProvider = dagger.internal.DoubleCheck.lazy(provider);
    }

    private TypingStateMembersInjector(Provider<ImageLoaderHolder> provider) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public static MembersInjector<TypingIndicatorViewHolder.TypingIndicatorViewState> create(Provider<ImageLoaderHolder> provider) {
        return new TypingStateMembersInjector(provider);
    }
}
