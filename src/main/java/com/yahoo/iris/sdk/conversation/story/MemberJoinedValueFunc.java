/*
 * Returns the Variable's current value as it is, so the title shows the same formatted name that
 * both visibility funcs test for emptiness.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class MemberJoinedValueFunc implements Func0 {
    private final Variable variable;

    private MemberJoinedValueFunc(Variable variable) {
        this.variable = variable;
    }

    static Func0 of(Variable variable) {
        return new MemberJoinedValueFunc(variable);
    }

    @Override
    public final Object call() {
        return this.variable.get();
    }
}
