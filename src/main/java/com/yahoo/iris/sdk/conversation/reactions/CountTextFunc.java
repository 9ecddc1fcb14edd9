/*
 * Function that turns the result's count into display text on each call; for example, a count of 3
 * becomes "3".
 */
package com.yahoo.iris.sdk.conversation.reactions;

import com.yahoo.iris.lib.ReactionCountsByTypeResult;
import com.yahoo.iris.lib.function.Func0;

final class CountTextFunc implements Func0 {
    private final ReactionCountsByTypeResult result;

    CountTextFunc(ReactionCountsByTypeResult result) {
        this.result = result;
    }
    @Override
    public final Object call() {
        return String.valueOf(result.getCount());
    }
}
