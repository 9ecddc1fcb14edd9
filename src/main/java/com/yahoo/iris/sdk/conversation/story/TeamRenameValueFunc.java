/*
 * Passes the Variable's current value through unchanged, so the title matches the name the enabled
 * func checks.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class TeamRenameValueFunc implements Func0 {
    private final Variable variable;

    private TeamRenameValueFunc(Variable variable) {
        this.variable = variable;
    }

    static Func0 of(Variable variable) {
        return new TeamRenameValueFunc(variable);
    }

    @Override
    public final Object call() {
        return this.variable.get();
    }
}
