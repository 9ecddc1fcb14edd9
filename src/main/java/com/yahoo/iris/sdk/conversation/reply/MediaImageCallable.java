/*
 * Builds the image view state for the held item, passing the reply card view model as the reactive
 * builder so the helper can create its media variable there.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

final class MediaImageCallable implements Func0 {

    private final ReplyCardViewModel viewModel;
    private final ReplyItemHelper helper;
    private final IrisActivity activity;
    private final Variable variable;

    MediaImageCallable(ReplyCardViewModel viewModel, ReplyItemHelper helper, IrisActivity activity, Variable variable) {
        this.viewModel = viewModel;
        this.helper = helper;
        this.activity = activity;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        // A null item returns a null view state from the helper.
        return helper.getMediaImage(viewModel, activity, (Item) variable.get());

    }
}
