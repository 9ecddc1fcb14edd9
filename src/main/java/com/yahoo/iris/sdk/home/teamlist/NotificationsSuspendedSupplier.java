/*
 * Yields a visibility value from ToastUtils.visibilityFromBoolean that is on only while the team's
 * private data shows notifications suspended until a later time.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.TeamPrivate;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class NotificationsSuspendedSupplier implements Func0 {

    private final TeamListRow.TeamItem model;
    private final ToastUtils drawableUtils;
    private final Team team;

    NotificationsSuspendedSupplier(TeamListRow.TeamItem model, ToastUtils drawableUtils, Team team) {
        this.model = model;
        this.drawableUtils = drawableUtils;
        this.team = team;
    }

    @Override
    public final Object call() {
        final TeamPrivate teamPrivate = team.getTeamPrivate();
        // The comparison uses the wall clock at call time, so an until time of now plus 60000 ms
        // reads as suspended; a missing TeamPrivate counts as not suspended.
        return ToastUtils.visibilityFromBoolean(teamPrivate != null && teamPrivate.getNotificationsSuspendedUntil() > System.currentTimeMillis());
    }
}
