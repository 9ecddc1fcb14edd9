/*
 * Exposes a Variable as a Func0 that reads its current value on each call;
 * StoryMemberRemovedViewModel uses it to bind displayText to the formatted-text variable.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class VariableValueFunc implements Func0 {
    private final Variable variable;

    private VariableValueFunc(
        Variable variable) {
        this.variable = variable;
    }

    static Func0 of(Variable v) {
        return new VariableValueFunc(v);
    }

    @Override
    public final Object call() {
        return this.variable.get();
    }
}
