/*
 * Supplies the avatar state for a direct message row built from an existing group. The avatar
 * shown is the group's default other user.
 */
package com.yahoo.iris.sdk.share;

import android.app.Activity;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.widget.IrisView;

/*package*/
final class DirectMessageIconFunc implements Func0<IrisView.IrisViewState> {
    private final DirectMessageRow.DirectMessageRowViewModel vm;
    private final Activity activity;
    private final Group group;

    DirectMessageIconFunc(DirectMessageRow.DirectMessageRowViewModel vm, Activity activity, Group group) {
        this.vm = vm;
        this.activity = activity;
        this.group = group;
    }

    @Override
    public IrisView.IrisViewState call() {
        AvatarFactory avatarFactory = vm.dmFactoryProvider.get();
        // forces the lazy dependency to be created
        vm.dmUtilsProvider.get();
        // Makes the same createUserAvatar call, at the same size from getIconSize, that
        // DirectMessageAvatarFunc uses for a plain User.
        return avatarFactory.createUserAvatar(activity, group.getDefaultGroupOtherUser(), DirectMessageRow.DirectMessageRowViewModel.getIconSize(activity));
    }
}
