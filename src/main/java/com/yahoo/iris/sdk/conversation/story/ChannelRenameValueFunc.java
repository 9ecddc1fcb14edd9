/*
 * Returns the Variable's current value unchanged, so the title observable shows the same name that
 * the enabled func tests.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class ChannelRenameValueFunc implements Func0 {
    private final Variable variable;

    private ChannelRenameValueFunc(Variable variable) {
        this.variable = variable;
    }

    static Func0 of(Variable variable) {
        return new ChannelRenameValueFunc(variable);
    }

    @Override
    public final Object call() {
        return this.variable.get();
    }
}
