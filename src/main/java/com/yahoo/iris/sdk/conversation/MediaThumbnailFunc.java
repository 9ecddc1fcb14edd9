package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.MediaUtils;

final class MediaThumbnailFunc implements Func0 {

    private final ConversationItemMediaViewModel viewModel;
    private final IrisActivity activity;
    private final ItemMedia media;

    MediaThumbnailFunc(ConversationItemMediaViewModel viewModel, IrisActivity activity, ItemMedia media) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.media = media;
    }

    /**
     * Builds the lazy MediaUtils, then formats the size label using the application context.
     */
    @Override
    public Object call() {
        ItemMedia itemMedia = this.media;

        viewModel.viewFactoryProvider.get();
        return MediaUtils.getFileSizeLabel(activity.getApplication(), itemMedia);
    }
}
