/*
 * Builds the preview view state behind ConversationMediaViewModel's label binding. It hands
 * mediaUtils.buildPreviewView the media variable itself, rather than its current value, together
 * with the activity's resources.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.injection.ActivityComponent;

final class MediaLabelFunc implements Func0 {

    private final ConversationMediaViewModel viewModel;
    private final Variable variable;
    private final ActivityComponent screen;
    MediaLabelFunc(ConversationMediaViewModel viewModel, Variable variable,
                      ActivityComponent screen) {
        this.viewModel = viewModel;
        this.variable = variable;
        this.screen = screen;
    }

    @Override
    public final Object call() {
        return viewModel.mediaUtils.get().buildPreviewView(variable, screen.getActivity().getResources());
    }
}
