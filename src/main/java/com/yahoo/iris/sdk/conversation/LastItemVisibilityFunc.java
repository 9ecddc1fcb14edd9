/*
 * Computes the typing row's visibility from the typing-member sequence and the group's last item
 * id.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Func0;

final class LastItemVisibilityFunc implements Func0 {

    private final TypingIndicatorViewHolder.TypingIndicatorViewState viewModel;
    private final Sequence sequence;
    private final Group group;

    LastItemVisibilityFunc(TypingIndicatorViewHolder.TypingIndicatorViewState viewModel, Sequence sequence, Group group) {
        this.viewModel = viewModel;
        this.sequence = sequence;
        this.group = group;
    }

    @Override
    public Object call() {
        // Recording the last item id while members are typing lets the empty case tell whether new
        // items have arrived since.
        if (!sequence.isEmpty()) {
            viewModel.lastItemId = group.getLastItemId();
            return View.VISIBLE;
        }

        // Example: typing with last item 42 stores 42 and gives VISIBLE; typing stops with the
        // last item still 42, giving INVISIBLE; item 43 arrives, giving GONE.
        return group.getLastItemId() == viewModel.lastItemId ? View.INVISIBLE : View.GONE;
    }
}
