/*
 * Member injector for TeamRowItem. It gives each row model a Lazy over the PhotoLoader provider,
 * which TeamRowIconFunc later reads to build icons, and a null model raises NullPointerException.
 */
package com.yahoo.iris.sdk.home.invite;

import com.yahoo.iris.sdk.utils.PhotoLoader;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TeamRowItemInjector implements MembersInjector<InviteTeamRowHolder.TeamRowItem> {
    private final Provider<PhotoLoader> dataProvider;

    private TeamRowItemInjector(Provider<PhotoLoader> dataProvider) {
        // Checked only when assertions are enabled.
        assert dataProvider != null;

        this.dataProvider = dataProvider;
    }

    @Override
    public void injectMembers(InviteTeamRowHolder.TeamRowItem instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A fresh DoubleCheck Lazy per model, so each model calls the provider at most once,
            // on its first get.
            instance.dataProvider = dagger.internal.DoubleCheck.lazy(this.dataProvider);
        }
    }

    public static MembersInjector<InviteTeamRowHolder.TeamRowItem> create(Provider<PhotoLoader> dataProvider) {
        return new TeamRowItemInjector(dataProvider);
    }
}
