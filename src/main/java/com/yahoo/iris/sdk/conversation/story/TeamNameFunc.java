/*
 * Returns the team's name for the teamName binding, or null when the story's item had no team.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;

final class TeamNameFunc implements Func0 {
    private final Team group;

    @Override
    public final Object call() {
        return group == null ? null : group.getName();
    }

    TeamNameFunc(Team g) {
        group = g;
    }
}
