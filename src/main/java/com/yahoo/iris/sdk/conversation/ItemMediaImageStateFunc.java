/*
 * Builds the preview view state for a media item on demand. Each call fetches MediaUtils from the
 * view model and has it build the preview from mediaSource, using the current activity's
 * resources.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.MediaUtils;

/**
 * Yields the IrisView state for the preview, using the activity's resources.
 */
final class ItemMediaImageStateFunc implements Func0 {

    private final ConversationItemMediaViewModel viewModel;

    private final Variable mediaSource;

    private final ActivityComponent appComponent;

    ItemMediaImageStateFunc(ConversationItemMediaViewModel viewModel, Variable mediaSource,
            ActivityComponent appComponent) {
        this.viewModel = viewModel;
        this.mediaSource = mediaSource;
        this.appComponent = appComponent;
    }

    @Override
    public Object call() {
        // Read through the view model on every call rather than stored at construction.
        MediaUtils utils = viewModel.mediaUtilsProvider.get();
        // Resources come from appComponent.getActivity() at call time, so the result follows
        // whichever activity the component returns then.
        return utils.buildPreviewView(mediaSource,
                appComponent.getActivity().getResources());
    }
}
