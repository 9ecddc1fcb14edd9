/*
 * Fills a TeamCreationActionRunner's five lazy dependency fields from providers. The private
 * constructor stores the providers, create is the public way to build the injector, and each
 * injectMembers call wraps every provider in a fresh DoubleCheck lazy. Each runner therefore
 * resolves its session, scope utilities, analytics tracker, activity and team data helper at most
 * once, on the first get, and a runner's lazies are not shared with those of other runners. start
 * later reads the activity, session and team data helper through these lazies.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.TeamDataHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamCreationActionRunner_MembersInjector implements MembersInjector<TeamCreationActionRunner> {

    private final Provider<Session> sessionProvider;

    private final Provider<ScopeUtils> teamUtilsProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<IrisActivity> appProvider;

    private final Provider<TeamDataHelper> managerProvider;

    @Override
    public void injectMembers(TeamCreationActionRunner instance) {
        // A null runner is rejected with a NullPointerException before any field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A separate lazy is created per field and per call, so injecting two runners gives each
        // its own cached instances.
        instance.sessionProvider = dagger.internal.DoubleCheck.lazy(sessionProvider);
        instance.teamUtilsProvider = dagger.internal.DoubleCheck.lazy(teamUtilsProvider);
        instance.analyticsProvider = dagger.internal.DoubleCheck.lazy(analyticsProvider);
        instance.appProvider = dagger.internal.DoubleCheck.lazy(appProvider);
        instance.managerProvider = dagger.internal.DoubleCheck.lazy(managerProvider);
    }

    private TeamCreationActionRunner_MembersInjector(Provider<Session> sessionProvider,
            Provider<ScopeUtils> teamUtilsProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<IrisActivity> appProvider,
            Provider<TeamDataHelper> managerProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise a null provider is
        // stored as given.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert teamUtilsProvider != null;
        this.teamUtilsProvider = teamUtilsProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert managerProvider != null;
        this.managerProvider = managerProvider;
    }

    /**
     * Arguments are taken in the same positional order the constructor stores them.
     */
    public static MembersInjector<TeamCreationActionRunner> create(Provider<Session> sessionProvider,
            Provider<ScopeUtils> teamUtilsProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<IrisActivity> appProvider,
            Provider<TeamDataHelper> managerProvider) {
        return new TeamCreationActionRunner_MembersInjector(sessionProvider,
                teamUtilsProvider,
                analyticsProvider,
                appProvider,
                managerProvider);
    }
}
