/*
 * Returns the same fixed string on every call, for team rows built from a plain name.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.lib.function.Func0;

/*package*/
final class ConstantStringFunc implements Func0<String> {
    private final String team;

    ConstantStringFunc(String team) {
        this.team = team;
    }

    @Override
    public String call() {
        return team;
    }
}
