/*
 * Wraps a Variable as a Func0 that returns the value read at each call rather than at wrapping
 * time. Instances come only from fromVariable.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class VariableValueFunc implements Func0 {
    private final Variable variable;

    private VariableValueFunc(Variable variable) {
        this.variable = variable;
    }

    static Func0 fromVariable(Variable variable) {
        return new VariableValueFunc(variable);
    }

    @Override // com.yahoo.iris.lib.function.Func0
    public final Object call() {
        return this.variable.get();
    }
}
