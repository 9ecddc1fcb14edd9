/*
 * Decides whether an expand row counts as current. It is true for a keyless row when the team key
 * resolves to a one-on-one group, or for a keyed row whose key equals the selected team.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

import java.util.Objects;

final class IsCurrentOrOneOnOneCondition implements Func0 {

    private final TeamListRow.ExpandRow model;
    private final MutableVariable teamKeyVariable;
    private final Variable selectedTeamVariable;

    IsCurrentOrOneOnOneCondition(TeamListRow.ExpandRow model, MutableVariable teamKeyVariable, Variable selectedTeamVariable) {
        this.model = model;
        this.teamKeyVariable = teamKeyVariable;
        this.selectedTeamVariable = selectedTeamVariable;
    }

    @Override
    public final Object call() {
        final boolean isOneOnOne;
        {
            final Key key = teamKeyVariable != null ? (Key) teamKeyVariable.get() : null;
            final Group group = key != null ? Group.get(key) : null;
            // Requiring model.key == null makes this branch exclusive with isCurrent, so a keyed
            // row is never matched by the one-on-one rule; a null teamKeyVariable or key simply
            // yields false here.
            isOneOnOne = group != null && group.getOneOnOne() && model.key == null;
        }
        final boolean isCurrent;
        {
            // Example: model.key equal to the selected team's key gives true even when the group
            // is one-on-one.
            isCurrent = model.key != null && Objects.equals(model.key, selectedTeamVariable.get());
        }
        return isOneOnOne || isCurrent;
    }
}
