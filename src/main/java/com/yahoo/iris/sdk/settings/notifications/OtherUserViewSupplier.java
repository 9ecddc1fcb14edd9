/*
 * Supplies the avatar view state for a channel row. For a one-on-one group it returns an avatar of
 * the group's other user at the given pixel size, built by the row model's avatar factory; for any
 * other group it returns null.
 */
package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

final class OtherUserViewSupplier implements Func0<IrisView.IrisViewState> {
    private final int dimensionPixelSize;
    private final Group group;
    private final IrisActivity activity;
    private final ChannelViewHolder.ChannelRowModel rowModel;

    @Override
    public final IrisView.IrisViewState call() {
        int imageSize = dimensionPixelSize;
        IrisView.IrisViewState irisView;
        // Reads oneOnOne and avatarFactory from the row model, so both must be set before call
        // runs; ChannelRowModel creates this supplier only after setting them.
        if (rowModel.oneOnOne) {
            User defaultGroupOtherUser = group.getDefaultGroupOtherUser();
            irisView = rowModel.avatarFactory.get().createUserAvatar(activity, defaultGroupOtherUser, imageSize);
        } else {
            irisView = null;
        }
        return irisView;
    }

    OtherUserViewSupplier(ChannelViewHolder.ChannelRowModel channelRowModel, IrisActivity irisActivity, Group group, int i) {
        this.rowModel = channelRowModel;
        this.activity = irisActivity;
        this.group = group;
        this.dimensionPixelSize = i;
    }
}
