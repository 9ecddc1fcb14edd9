package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * Pushes avatar state into the IrisView.
 */
final class AvatarSetter implements Action1 {
    private final IrisView avatarView;

    private AvatarSetter(IrisView arg1) {
        this.avatarView = arg1;
    }

    static Action1 of(IrisView arg0) {
        return new AvatarSetter(arg0);
    }

    @Override
    public final void call(Object arg1) {
        avatarView.setRequest((IrisView.IrisViewState) arg1);
    }
}
