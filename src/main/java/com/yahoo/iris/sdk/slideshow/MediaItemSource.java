/*
 * Media source used when the slideshow is opened with a single item media key. It builds a
 * deleted-state holder that watches that media. It asks the activity's subclass for the slideshow
 * fragment, passing the sort key and view-message flag through unchanged.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;

final class MediaItemSource implements SlideshowActivity.MediaSource {
    final SlideshowActivity activity;
    final ConversationItemHelper.MediaItemModel itemMediaKey;
    final Key sortKey;
    final boolean showViewMessage;

    MediaItemSource(SlideshowActivity slideshowActivity, ConversationItemHelper.MediaItemModel mediaItem, Key sortKey, boolean showViewMessage) {
        this.activity = slideshowActivity;
        this.itemMediaKey = mediaItem;
        this.sortKey = sortKey;
        this.showViewMessage = showViewMessage;
    }

    @Override
    public final SlideshowActivity.DeletedStateHolder createDeletedState() {
        return new SlideshowActivity.DeletedStateHolder(itemMediaKey);
    }

    @Override
    public final BaseFragment createFragment() {
        return activity.createSlideshowFragment(itemMediaKey, sortKey, showViewMessage);
    }
}
