/*
 * Supplies the avatar state for a direct message row built from a User rather than from a Group.
 */
package com.yahoo.iris.sdk.share;

import android.app.Activity;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.widget.IrisView;

/*package*/
final class DirectMessageAvatarFunc implements Func0<IrisView.IrisViewState> {
    private final DirectMessageRow.DirectMessageRowViewModel vm;
    private final Activity activity;
    private final User user;

    DirectMessageAvatarFunc(DirectMessageRow.DirectMessageRowViewModel vm, Activity activity, User user) {
        this.vm = vm;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public IrisView.IrisViewState call() {
        // Asks the view model's AvatarFactory for the user's avatar, sized in pixels by the
        // dimension that getIconSize reads, so both kinds of direct message row use one icon size.
        return vm.dmFactoryProvider.get().createUserAvatar(activity, user, DirectMessageRow.DirectMessageRowViewModel.getIconSize(activity));
    }
}
