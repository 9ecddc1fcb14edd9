/*
 * Builds the image request for a reaction row. It starts from the row's photo loader, takes the
 * media from the reaction type's picture, and sets a square target size from a dimension resource.
 * The row's photoLoader is read when call runs, so the row must already be injected by then.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import com.yahoo.iris.lib.ReactionCountsByTypeResult;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

final class PictureFunc implements Func0 {
    private final ReactionRowModel row;
    private final ReactionCountsByTypeResult result;
    private final ActivityComponent component;

    PictureFunc(ReactionRowModel row, ReactionCountsByTypeResult result, ActivityComponent component) {
        this.row = row;
        this.result = result;
        this.component = component;
    }
    @Override
    public final Object call() {
        IrisView.IrisViewState.IrisViewDataBuilder builder =
                new IrisView.IrisViewState.IrisViewDataBuilder(row.photoLoader.get());
        builder.media = result.getType().getPicture();
        int size = component.getContext().getResources().getDimensionPixelSize(R.dimen.mischief_reaction_row_item_size);
        return builder.setTargetSize(size, size).build();
    }
}
