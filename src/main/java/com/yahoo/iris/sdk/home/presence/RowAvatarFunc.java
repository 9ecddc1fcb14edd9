/*
 * Builds a member's avatar for a RowItem's shared avatar variable by asking the item's lazily
 * supplied avatar factory for the user's avatar at the presence image size.
 */
package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

final class RowAvatarFunc implements Func0 {
    private final PresenceViewHolder.RowItem item;
    private final IrisActivity activity;
    private final Member member;


    @Override
    public Object call() {
        // avatarProvider is read at call time, so this relies on RowItem injecting itself before
        // it creates this function.
        return item.avatarProvider.get().createUserAvatar(
                activity, member.getUser(), activity.getResources().getDimensionPixelSize(R.dimen.mischief_presence_image_size_24));
    }

    RowAvatarFunc(PresenceViewHolder.RowItem item, IrisActivity activity, Member member) {
        this.item = item;
        this.activity = activity;
        this.member = member;
    }
}
