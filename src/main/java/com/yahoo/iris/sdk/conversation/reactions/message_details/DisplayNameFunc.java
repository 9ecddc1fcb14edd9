/*
 * Supplies the name shown on a reaction row: the user's full display name, or a fixed string
 * resource when the reaction has no user.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

final class DisplayNameFunc implements Func0 {
    private final IrisActivity activity;
    private final User user;

    DisplayNameFunc(User user, IrisActivity irisActivity) {
        this.user = user;
        this.activity = irisActivity;
    }

    @Override
    public final Object call() {
        if (user != null) {
            return user.getFullDisplayName();
        }
        // Reached only when user is null; the string is read through the activity, so it follows
        // that activity's resources and locale.
        return activity.getString(R.string.mischief_manage_reactions_system_reaction_display_name);
    }
}
