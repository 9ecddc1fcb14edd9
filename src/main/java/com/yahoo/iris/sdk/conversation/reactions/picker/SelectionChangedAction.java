/*
 * Observes a shared selection variable. It shows a tile's selected indicator only when the
 * selected model is that tile's own view model.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.reactions.BaseReactionHolder;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class SelectionChangedAction implements Action1 {
    private final ReactionPickerItem.ReactionItemViewModel viewModel;

    @Override
    public final void call(Object o) {
        BaseReactionHolder.ViewModel selectedViewModel = (BaseReactionHolder.ViewModel) o;
        android.databinding.ObservableInt indicator = viewModel.selectedIndicator;
        ToastUtils utils = viewModel.utilsProvider.get();
        boolean selected = true;
        // The comparison is by identity. Another model, or null when nothing is selected, counts
        // as not selected and sets the false visibility.
        if (selectedViewModel != viewModel) {
            selected = false;
        }
        indicator.set(utils.visibilityFromBoolean(selected));
    }

    SelectionChangedAction(ReactionPickerItem.ReactionItemViewModel reactionItemViewModel) {
        this.viewModel = reactionItemViewModel;
    }
}
