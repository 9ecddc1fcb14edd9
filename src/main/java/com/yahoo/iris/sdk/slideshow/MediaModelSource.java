/*
 * Media source used when the slideshow is opened with an item key rather than a media key. It
 * watches the item's picture for deletion and shows that item in a single-photo viewer fragment
 * instead of a slideshow fragment.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.photoviewer.ItemPhotoViewerFragment;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;

final class MediaModelSource implements SlideshowActivity.MediaSource {
    final SlideshowActivity activity;
    final ConversationItemHelper.MediaModel itemKey;

    MediaModelSource(SlideshowActivity slideshowActivity, ConversationItemHelper.MediaModel item) {
        this.activity = slideshowActivity;
        this.itemKey = item;
    }

    @Override
    public final SlideshowActivity.DeletedStateHolder createDeletedState() {
        return new SlideshowActivity.DeletedStateHolder(this.itemKey);
    }

    @Override
    public final BaseFragment createFragment() {
        return ItemPhotoViewerFragment.newInstance(this.itemKey);
    }
}
