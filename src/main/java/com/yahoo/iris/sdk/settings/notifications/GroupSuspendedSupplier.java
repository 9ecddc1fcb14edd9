/*
 * Reports whether the group's notifications are suspended: true only while the suspended-until
 * time is later than the current wall-clock time in milliseconds, and false once that time has
 * passed.
 */
package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;

final class GroupSuspendedSupplier implements Func0<Boolean> {
    private final Group group;
    private final ChannelViewHolder.ChannelRowModel rowModel;

    @Override
    public final Boolean call() {
        return group.getGroupPrivate().getNotificationsSuspendedUntil() > System.currentTimeMillis();
    }

    GroupSuspendedSupplier(ChannelViewHolder.ChannelRowModel channelRowModel, Group group) {
        this.rowModel = channelRowModel;
        this.group = group;
    }
}
