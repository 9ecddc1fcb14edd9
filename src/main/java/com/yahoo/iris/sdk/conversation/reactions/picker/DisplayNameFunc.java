/*
 * Supplies the display name for a custom reaction's creator, falling back to a localized string
 * resource when the reaction has no creator.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.mischief.R;

final class DisplayNameFunc implements Func0<String> {
    private final User createdBy;
    private final ActivityComponent activityComponent;

    DisplayNameFunc(User createdBy, ActivityComponent activityComponent) {
        this.createdBy = createdBy;
        this.activityComponent = activityComponent;
    }

    @Override
    public String call() {
        // A null creator selects the system-reaction string, which is read from the activity
        // context on every call.
        if (createdBy != null) {
            return createdBy.getFullDisplayName();
        } else {
            return activityComponent.getContext().getString(R.string.mischief_manage_reactions_system_reaction_display_name);
        }
    }
}
