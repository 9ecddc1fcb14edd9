/*
 * Returns the formatted creation time of the item held in the variable, gated on a separate
 * captured item. It returns null when that captured item is null. Otherwise it returns the
 * formatter's output for the variable item's created time, passing false as the second argument.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.TimeStampHelper;

/**
 * Formats the source item's creation time, but only when the reply item itself exists.
 */
final class SourceCreatedTimeFunc implements Func0<CharSequence> {
    private final Item item;
    private final TimeStampHelper.LiveTimeStamp formatter;
    /**
     * Read at call time, so the time shown follows whatever item the variable holds then.
     */
    private final Variable itemVariable;

    @Override
    public final CharSequence call() {
        // A missing source item formats time 0 rather than returning null. This keeps the field
        // non-null whenever the reply item is present.
        return (item != null) ? formatter.format(itemVariable.get() != null ? ((Item) itemVariable.get()).getCreatedTime() : 0L, false) : null;
    }

    SourceCreatedTimeFunc(Item item, TimeStampHelper.LiveTimeStamp formatter, Variable itemVariable) {
        this.item = item;
        this.formatter = formatter;
        this.itemVariable = itemVariable;
    }
}
