/*
 * Formats the creation time of the item held in the variable as a live timestamp string, or yields
 * null while the variable is empty.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.TimeStampHelper;

final class CreatedTimeCallable implements Func0 {

    private final Variable variable;
    private final TimeStampHelper.LiveTimeStamp liveTimeStamp;

    CreatedTimeCallable(Variable variable, TimeStampHelper.LiveTimeStamp liveTimeStamp) {
        this.variable = variable;
        this.liveTimeStamp = liveTimeStamp;
    }

    @Override
    public final Object call() {
        // The null check guards both the cast and the getCreatedTime call, so an empty variable is
        // never formatted.
        if (variable.get() != null) {
            return liveTimeStamp.formatTimeStamp(((Item) variable.get()).getCreatedTime(), false);
        }
        return null;
    }
}
