/*
 * Dagger member injector for BlockedPersonViewHolder, built by create from three providers and
 * applied to each holder through injectMembers. Injection writes commonActions, then session, then
 * analytics, so a provider that throws on get leaves the later fields unset.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the view holder's action helper, session and analytics fields.
 */
public final class BlockedPersonViewHolderMembersInjector implements MembersInjector<BlockedPersonViewHolder> {
    private static final boolean $assertionsOff;
    private final Provider<CommonActions> commonActionsProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<AnalyticsTracker> trackerProvider;

    @Override
    public final void injectMembers(BlockedPersonViewHolder blockedPersonViewHolder) {
        // Checked before any get call, so no provider is queried for a null target.
        if (blockedPersonViewHolder == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The action helper and the session are taken from their providers at injection time,
        // while analytics keeps a wrapper around its provider.
        blockedPersonViewHolder.commonActions = this.commonActionsProvider.get();
        // Whatever get returns, null included, is stored without a check.
        blockedPersonViewHolder.session = this.sessionProvider.get();
        // DoubleCheck.lazy calls trackerProvider at most once per holder, on the first get, and
        // returns the cached tracker after that.
        blockedPersonViewHolder.analytics = dagger.internal.DoubleCheck.lazy(this.trackerProvider);
    }

    private BlockedPersonViewHolderMembersInjector(Provider<CommonActions> provider, Provider<Session> provider2, Provider<AnalyticsTracker> provider3) {
        // The flag is always true, so null providers pass and only fail later in injectMembers.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.commonActionsProvider = provider;
        if (!$assertionsOff && provider2 == null) {
            throw new AssertionError();
        }
        this.sessionProvider = provider2;
        if (!$assertionsOff && provider3 == null) {
            throw new AssertionError();
        }
        this.trackerProvider = provider3;
    }

    // Null checks on the providers are always skipped
    static {
        $assertionsOff = true;
    }

    /**
     * Argument order matches the constructor's: action helper, session, tracker.
     */
    public static MembersInjector<BlockedPersonViewHolder> create(Provider<CommonActions> provider, Provider<Session> provider2, Provider<AnalyticsTracker> provider3) {
        return new BlockedPersonViewHolderMembersInjector(provider, provider2, provider3);
    }
}
