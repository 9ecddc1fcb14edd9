/*
 * Holds a group and its row model and works out the title only when call runs, so the result
 * reflects the group at that moment rather than at construction.
 */
package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.GroupHelper;

/**
 * Supplies the group title as the row subtitle.
 */
final class GroupTitleSupplier implements Func0<String> {
    private final Group group;
    private final ChannelViewHolder.ChannelRowModel rowModel;

    @Override
    public final String call() {
        // Obtains the helper before the static call; the returned instance is not used.
        rowModel.groupHelper.get();
        // Uses the group fixed in the constructor, so a later change to the row model does not
        // change which group is read.
        return GroupHelper.getGroupTitle(group);
    }

    GroupTitleSupplier(ChannelViewHolder.ChannelRowModel channelRowModel, Group group) {
        this.rowModel = channelRowModel;
        this.group = group;
    }
}
