/*
 * Picks a media row's icon from the item's download media type, using the image loader held by
 * MediaUtils.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.MediaUtils;

final class MediaIconFunc implements Func0 {

    private final ConversationItemMediaViewModel viewModel;

    private final ItemMedia media;

    MediaIconFunc(ConversationItemMediaViewModel viewModel, ItemMedia media) {
        this.viewModel = viewModel;
        this.media = media;
    }

    @Override
    public Object call() {
        ItemMedia itemMedia = this.media;

        MediaUtils utils = viewModel.mediaUtilsProvider.get();
        // A null item or null media yields a null type, which is still passed to getIcon rather
        // than skipped.
        Media media = itemMedia != null ? itemMedia.getMedia() : null;
        String type = media != null ? media.getDownloadMediaType() : null;
        return utils.imageLoader.get().getIcon(type, 2);
    }
}
