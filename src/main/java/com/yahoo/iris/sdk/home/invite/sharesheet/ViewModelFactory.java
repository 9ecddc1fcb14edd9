/*
 * Creates the share sheet view model for its fixed activity component and team key whenever the
 * model query calls it, ignoring the argument; it throws IllegalStateException when the key finds
 * no team.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.injection.ActivityComponent;

final class ViewModelFactory implements Func1 {

    private final ActivityComponent component;
    private final Key teamKey;

    ViewModelFactory(ActivityComponent component, Key teamKey) {
        this.component = component;
        this.teamKey = teamKey;
    }

    @Override
    public final Object call(@SuppressWarnings("unused") Object ignored) {
        return TeamInviteShareSheetFragment.createViewModel(component, teamKey);
    }
}
