/*
 * Reports whether the group's team is free of a notification suspension: true when the group has
 * no team, the team has no private part, or the team's suspended-until time is not later than now
 * in milliseconds.
 */
package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.TeamPrivate;
import com.yahoo.iris.lib.function.Func0;

final class TeamNotSuspendedSupplier implements Func0<Boolean> {
    private final Group group;
    private final ChannelViewHolder.ChannelRowModel rowModel;

    @Override
    public final Boolean call() {
        Team team = group.getTeam();
        TeamPrivate teamPrivate = null;
        // The null checks on both links make a group without a team count as not suspended instead
        // of throwing.
        if (team != null) {
            teamPrivate = team.getTeamPrivate();
        }
        return !(teamPrivate != null && teamPrivate.getNotificationsSuspendedUntil() > System.currentTimeMillis());
    }

    TeamNotSuspendedSupplier(ChannelViewHolder.ChannelRowModel channelRowModel, Group group) {
        this.rowModel = channelRowModel;
        this.group = group;
    }
}
