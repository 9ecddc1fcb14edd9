/*
 * Builds a member's avatar on demand by asking the model's lazily supplied avatar factory for the
 * user's avatar, sized by the presence image dimension resource.
 */
package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Creates a member's avatar for a presence row model.
 */
final class PresenceAvatarFunc implements Func0 {
    private final PresenceRowViewHolder.PresenceRowModel presenter;
    private final IrisActivity activity;
    private final Member member;

    @Override
    public Object call() {
        // Fields are read at call time, so the model's avatar provider must already be injected
        // when this runs; the pixel size is looked up again on every call.
        return presenter.avatarProvider.get().createUserAvatar(activity, member.getUser(), activity.getResources().getDimensionPixelSize(R.dimen.mischief_presence_image_size_24));
    }

    PresenceAvatarFunc(PresenceRowViewHolder.PresenceRowModel presenter, IrisActivity activity, Member member) {
        this.presenter = presenter;
        this.activity = activity;
        this.member = member;
    }
}
