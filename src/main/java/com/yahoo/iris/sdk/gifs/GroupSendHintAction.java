package com.yahoo.iris.sdk.gifs;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.grouplist.GroupTitle;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * An Action to set the accessibility description for sending a GIF to the group on a GIF overlay tile.
 */
final class GroupSendHintAction implements Action1 {
    private final GifSearchActivity.SendOverlayBinder binder;

    GroupSendHintAction(GifSearchActivity.SendOverlayBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void call(Object o) {
        GroupTitle groupTitle = (GroupTitle) o;
        // The description is placed on the binding's root view, so this binding must not be
        // cleared while the query is still emitting.
        binder.accessibilityAnnouncerProvider.get().setDescription(binder.binding.getRoot(),
                binder.application.getString(R.string.mischief_gif_press_to_send_gif_to_group, groupTitle.formattedNames));
    }
}
