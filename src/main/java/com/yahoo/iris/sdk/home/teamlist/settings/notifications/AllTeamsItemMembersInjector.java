/*
 * Fills the injected tintResolverProvider field of an AllTeamsItem for Dagger. create stores a
 * provider of ErrorDrawableResolver, and injectMembers wraps it in a DoubleCheck lazy, so the
 * resolver is obtained on the first get and then reused.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AllTeamsItemMembersInjector implements MembersInjector<AllTeamsViewHolder.AllTeamsItem> {
    private static final boolean $assertionsOff;

    @Override
    public final void injectMembers(AllTeamsViewHolder.AllTeamsItem instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.tintResolverProvider = DoubleCheck.lazy(this.tintResolverProvider);
    }

    private final Provider<ErrorDrawableResolver> tintResolverProvider;

    static {
        $assertionsOff = true;
    }

    private AllTeamsItemMembersInjector(Provider<ErrorDrawableResolver> tintResolverProvider) {
        // $assertionsOff is set to true in the static block, so this null check never runs and the
        // provider is stored as given.
        if (!$assertionsOff && tintResolverProvider == null) {
            throw new AssertionError();
        }
        this.tintResolverProvider = tintResolverProvider;
    }

    public static MembersInjector<AllTeamsViewHolder.AllTeamsItem> create(Provider<ErrorDrawableResolver> tintResolverProvider) {

        return new AllTeamsItemMembersInjector(tintResolverProvider);
    }
}
