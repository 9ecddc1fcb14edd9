/*
 * Forwards a click on any view it is attached to into the holder's onProfilePhotoClicked,
 * whichever view was clicked.
 */
package com.yahoo.iris.sdk.conversation.story;

import android.view.View;

final class MemberJoinedClickListener implements View.OnClickListener {
    private final StoryMemberJoinedHolder holder;

    MemberJoinedClickListener(StoryMemberJoinedHolder storyMemberJoinedHolder) {
        this.holder = storyMemberJoinedHolder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.onProfilePhotoClicked();
    }
}
