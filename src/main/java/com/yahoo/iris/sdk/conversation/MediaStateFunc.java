/*
 * Yields the value behind ConversationMediaViewModel's mediaState float binding by asking the item
 * helper's sendStateAlpha for the activity and the current first media. The helper is reached
 * through a DoubleCheck lazy, so its provider is called on the first evaluation rather than at
 * construction.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;

final class MediaStateFunc implements Func0 {

    private final ConversationMediaViewModel viewModel;
    private final ActivityComponent screen;
    private final Variable variable;
    MediaStateFunc(ConversationMediaViewModel viewModel, ActivityComponent screen,
                      Variable variable) {
        this.viewModel = viewModel;
        this.screen = screen;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        // An empty CompatOptional is passed on as null, so getMediaState has to handle having no media.
        return viewModel.itemHelper.get().sendStateAlpha(screen.getActivity(),
                (ItemMedia) ((CompatOptional) variable.get()).orElse(null));
    }
}
