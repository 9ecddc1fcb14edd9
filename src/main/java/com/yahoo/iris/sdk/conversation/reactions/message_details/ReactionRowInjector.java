/*
 * Dagger members injector for ReactionRowViewHolder: it stores a provider of ErrorDrawableResolver
 * and, on injectMembers, hands the holder a Lazy wrapper over it.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReactionRowInjector implements MembersInjector {
    private static final boolean assertionsDisabled;
    private final Provider<ErrorDrawableResolver> stylesProvider;

    static {
        assertionsDisabled = true;
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast comes before the null check, so a null instance passes the cast and reaches the
        // explicit NullPointerException, while a wrong type throws ClassCastException.
        ReactionRowViewHolder rowViewHolder = (ReactionRowViewHolder) instance;
        if (rowViewHolder == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field receives a wrapper built by dagger.internal.DoubleCheck.lazy, so the resolver is only fetched on use.
        rowViewHolder.errorDrawableResolver = dagger.internal.DoubleCheck.lazy(this.stylesProvider);
    }

    private ReactionRowInjector(Provider<ErrorDrawableResolver> stylesProvider) {
        if (!assertionsDisabled && stylesProvider == null) {
            throw new AssertionError();
        }
        this.stylesProvider = stylesProvider;
    }

    /**
     * Typed factory used in place of the private constructor; the returned injector accepts only
     * ReactionRowViewHolder instances at run time.
     */
    public static MembersInjector<ReactionRowViewHolder> create(Provider<ErrorDrawableResolver> stylesProvider) {
        return new ReactionRowInjector(stylesProvider);
    }
}
