/*
 * Builds the icon state for one reaction row: a missing reaction gives null, otherwise an IrisView
 * state for the custom reaction's picture, sized to a square.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.ItemReaction;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

final class ReactionIconFunc implements Func0 {
    private final ReactionRowHolder.ReactionRowViewModel viewModel;
    private final IrisActivity context;
    private final ItemReaction reaction;

    ReactionIconFunc(ReactionRowHolder.ReactionRowViewModel viewModel, ItemReaction item, IrisActivity activity) {
        this.viewModel = viewModel;
        this.reaction = item;
        this.context = activity;
    }

    @Override
    public Object call() {
        if (reaction == null) {
            return null;
        } else {
            IrisView.IrisViewState.IrisViewDataBuilder builder = new IrisView.IrisViewState.IrisViewDataBuilder(viewModel.timeFormatter.get());
            builder.media = reaction.getCustomReaction().getPicture();
            // getDimensionPixelSize converts the dimension to whole pixels for this screen, so a
            // 24dp value at density 2 becomes 48 and the target is 48 by 48.
            int dimen = context.getResources().getDimensionPixelSize(R.dimen.mischief_user_activity_feed_reactions_icon_size);
            return builder.setTargetSize(dimen, dimen).build();
        }
    }
}
