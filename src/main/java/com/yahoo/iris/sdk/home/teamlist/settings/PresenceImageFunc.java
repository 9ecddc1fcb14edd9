/*
 * Builds the avatar state for a member's user through the AvatarFactory that the row model's
 * presenceFormatter field supplies. The size comes from the mischief_presence_image_size_36
 * dimension, converted to pixels for the activity. The factory is fetched from the Lazy on each
 * call, so the holder must be injected before the first call.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

/* package */ final class PresenceImageFunc implements Func0<IrisView.IrisViewState> {

    private final IrisActivity context;

    private final Member member;

    private final MemberPresenceRow.MemberPresenceData holder;

    /* package */ PresenceImageFunc(final MemberPresenceRow.MemberPresenceData holder, final IrisActivity context,
                                                   final Member member) {
        this.holder = holder;
        this.context = context;
        this.member = member;
    }

    @Override
    public final IrisView.IrisViewState call() {
        return holder.presenceFormatter.get().createUserAvatar(context, member.getUser(),
                                                               context.getResources().getDimensionPixelSize(R.dimen.mischief_presence_image_size_36));
    }
}
