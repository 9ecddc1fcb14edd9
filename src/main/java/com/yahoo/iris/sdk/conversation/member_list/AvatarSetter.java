/*
 * Observer action that pushes each new avatar view state into the IrisView it was made for; any
 * value that is not an IrisViewState fails the cast.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.widget.IrisView;

final class AvatarSetter implements Action1 {
    private final IrisView avatarView;

    private AvatarSetter(IrisView avatarView) {
        this.avatarView = avatarView;
    }

    static Action1 of(IrisView avatarView) {
        return new AvatarSetter(avatarView);
    }

    @Override
    public final void call(Object viewState) {
        avatarView.setRequest((IrisView.IrisViewState) viewState);
    }
}
