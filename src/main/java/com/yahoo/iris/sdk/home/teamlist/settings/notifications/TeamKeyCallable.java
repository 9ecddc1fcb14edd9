/*
 * Fragment factory for ManageTeamNotificationsActivity: each call reads the "teamKey" extra from
 * the activity's current intent and builds a ManageTeamNotificationsFragment for it.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.functions.function.Function0;

final class TeamKeyCallable implements Function0 {

    private final ManageTeamNotificationsActivity activity;

    @Override
    public final Object call() {
        return ManageTeamNotificationsFragment.newInstance((Key) activity.getIntent().getParcelableExtra("teamKey"));
    }

    TeamKeyCallable(ManageTeamNotificationsActivity activity) {
        this.activity = activity;
    }
}
