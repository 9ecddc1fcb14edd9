/*
 * Reports whether a team item is the selected one by comparing its stableKey with teamVariable's
 * current value.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

import java.util.Objects;

final class IsCurrentTeamCondition implements Func0 {

    private final TeamListRow.TeamItem model;
    private final Variable teamVariable;

    IsCurrentTeamCondition(TeamListRow.TeamItem model, Variable teamVariable) {
        this.model = model;
        this.teamVariable = teamVariable;
    }

    @Override
    public final Object call() {
        // Objects.equals treats two nulls as equal, so a null stableKey matches when teamVariable
        // holds null.
        return Objects.equals(model.stableKey, teamVariable.get());
    }
}
