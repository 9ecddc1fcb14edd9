/*
 * Zero-argument function that reads, from the wrapped result and on every call, whether the
 * current user chose this reaction type; instances come from the static factory of.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import com.yahoo.iris.lib.ReactionCountsByTypeResult;
import com.yahoo.iris.lib.function.Func0;

final class ChosenByMeFunc implements Func0 {
    private final ReactionCountsByTypeResult result;

    private ChosenByMeFunc(ReactionCountsByTypeResult result) {
        this.result = result;
    }

    static Func0 of(ReactionCountsByTypeResult result) {
        return new ChosenByMeFunc(result);
    }

    @Override
    public final Object call() {
        return result.getChosenByMe();
    }
}
