package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;

/**
 * Supplies the caption text, taken as the display name of the optional media.
 */
final class MediaSelectionFunc implements Func0 {

    private final ConversationMediaViewModel viewModel;
    private final Variable variable;
    MediaSelectionFunc(ConversationMediaViewModel viewModel, Variable variable) {
        this.viewModel = viewModel;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        // The CompatOptional is passed as it is, so an empty one is handled by getDisplayName.
        return viewModel.mediaUtils.get().getFileName((CompatOptional) variable.get());
    }
}
