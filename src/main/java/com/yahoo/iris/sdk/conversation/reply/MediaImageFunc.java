/*
 * Reads the source item from the variable at call time. It forwards the item, with the stored
 * ReactiveBuilder and activity, to ReplyItemHelper.getMediaImage and returns the helper's view
 * state as is.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * Builds the media image state of the source item. It passes the builder so the helper can create
 * further reactive values.
 */
final class MediaImageFunc implements Func0<IrisView.IrisViewState> {
    private final ReplyItemHelper helper;
    /**
     * Kept from construction, so every call hands the helper the same builder.
     */
    private final ReactiveBuilder builder;
    private final IrisActivity activity;
    /**
     * A value other than an Item or null fails the cast in call with ClassCastException.
     */
    private final Variable itemVariable;

    @Override
    public final IrisView.IrisViewState call() {
        // The source item may be null here; the helper receives it as is.
        return helper.getMediaImage(builder, activity, (Item) itemVariable.get());
    }

    MediaImageFunc(ReplyItemHelper helper, ReactiveBuilder builder, IrisActivity activity, Variable itemVariable) {
        this.helper = helper;
        this.builder = builder;
        this.activity = activity;
        this.itemVariable = itemVariable;
    }
}
