/*
 * Produces a media item's caption by passing the optional from the shared source variable to
 * MediaUtils.getFileName.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;

final class MediaCaptionFunc implements Func0 {

    private final ConversationItemMediaViewModel viewModel;

    private final Variable mediaSource;

    MediaCaptionFunc(ConversationItemMediaViewModel viewModel, Variable mediaSource) {
        this.viewModel = viewModel;
        this.mediaSource = mediaSource;
    }

    @Override
    public Object call() {
        // Resolves the lazy MediaUtils dependency; the file name itself comes from the static call
        // below.
        viewModel.mediaUtilsProvider.get();
        CompatOptional source = (CompatOptional) mediaSource.get();
        return MediaUtils.getFileName(source);
    }
}
