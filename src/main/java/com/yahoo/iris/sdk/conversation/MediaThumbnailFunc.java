/*
 * Computes the text bound to the view model's thumbnail field, which is the file-size label that
 * MediaUtils builds from the item.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.MediaUtils;

final class MediaThumbnailFunc implements Func0 {

    private final ConversationItemMediaViewModel viewModel;
    private final IrisActivity activity;
    private final ItemMedia itemMedia;

    MediaThumbnailFunc(ConversationItemMediaViewModel viewModel, IrisActivity activity, ItemMedia itemMedia) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.itemMedia = itemMedia;
    }

    @Override
    public Object call() {

        // Only resolves the lazy MediaUtils dependency; the label comes from the static call
        // below.
        viewModel.mediaUtilsProvider.get();
        // The application, not the activity, is passed as the context.
        return MediaUtils.getFileSizeLabel(activity.getApplication(), itemMedia);
    }
}
