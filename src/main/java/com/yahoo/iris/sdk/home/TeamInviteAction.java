package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action2;

/**
 * Binds the has-teams flag of the globals model to the create/join redirect of the home screen.
 */
final class TeamInviteAction implements Action2 {

    private final HomeActivity activity;

    /*package*/ TeamInviteAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object p1, Object p2) {
        // The binding passes true as its last argument, like the bindings in HomeLoadAction.
        ((ModelQuery) p1).bindVariable(((HomeActivity.GlobalsViewModel) p2).isEnabled, new CreateJoinGroupRedirect(activity), true);
    }
}
