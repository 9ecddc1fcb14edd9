/*
 * Adapts a Variable to Func0 so each call returns its current value. SettingsViewModel uses it to
 * give the profile image factory the picture.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class VariableValueGetter implements Func0 {
    private final Variable variable;

    private VariableValueGetter(Variable variable) {
        this.variable = variable;
    }

    static Func0 create(Variable variable) {
        return new VariableValueGetter(variable);
    }

    @Override
    public final Object call() {
        return this.variable.get();
    }
}
