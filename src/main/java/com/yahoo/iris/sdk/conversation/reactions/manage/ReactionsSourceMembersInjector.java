/*
 * Dagger members injector for ReactionsSource. create passes the two providers to the private
 * constructor, which stores them. injectMembers wraps each provider in a Lazy and assigns it to
 * the source's matching field.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.TeamDataHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReactionsSourceMembersInjector implements MembersInjector {
    /**
     * Because this is true, the constructor's checks never throw, and null providers are kept as
     * given.
     */
    private static final boolean assertionsDisabled = true;
    private final Provider<PhotoLoader> dataProvider;
    private final Provider<TeamDataHelper> teamProvider;

    @Override
    public final void injectMembers(Object o) {
        // A cast of null succeeds, so the explicit check below is what rejects a null source.
        ManageReactionsFragment.ReactionsSource source = (ManageReactionsFragment.ReactionsSource) o;
        if (source == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // DoubleCheck.lazy calls the provider at most once and caches the result, so repeated
            // get calls on the source's field return the same instance.
            source.dataProvider = dagger.internal.DoubleCheck.lazy(dataProvider);
            source.teamProvider = dagger.internal.DoubleCheck.lazy(teamProvider);
            return;
        }
    }

    private ReactionsSourceMembersInjector(Provider<PhotoLoader> dataProvider, Provider<TeamDataHelper> teamProvider) {
        if (!assertionsDisabled && dataProvider == null) {
            throw new AssertionError();
        } else {
            this.dataProvider = dataProvider;
            if (!assertionsDisabled && teamProvider == null) {
                throw new AssertionError();
            } else {
                this.teamProvider = teamProvider;
                return;
            }
        }
    }

    public static MembersInjector<ManageReactionsFragment.ReactionsSource> create(Provider<PhotoLoader> dataProvider, Provider<TeamDataHelper> teamProvider) {
        return new ReactionsSourceMembersInjector(dataProvider, teamProvider);
    }
}
