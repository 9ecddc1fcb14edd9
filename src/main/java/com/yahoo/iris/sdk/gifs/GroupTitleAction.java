/*
 * Fills a GIF tile's send overlay label with the group's title whenever the bound group title
 * variable supplies a value.
 */
package com.yahoo.iris.sdk.gifs;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.grouplist.GroupTitle;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * An Action to set the group title on a GIF overlay tile.
 */
final class GroupTitleAction implements Action1 {
    private final GifSearchActivity.SendOverlayBinder binder;

    GroupTitleAction(GifSearchActivity.SendOverlayBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void call(Object o) {
        GroupTitle groupTitle = (GroupTitle) o;
        // The formatter is set before the title, so the title is shown through the send-to-group
        // string.
        binder.binding.groupNameText.setStringFormatter(R.string.mischief_gif_send_to_group);
        binder.binding.groupNameText.setGroupTitle(groupTitle);
    }
}
