/*
 * Returns the user's full display name each time it is called; ProfileViewModel passes this to
 * bindValue to fill fullName.
 */
package com.yahoo.iris.sdk.conversation.profile;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;

final class ProfileFullNameProvider implements Func0 {
    private final User user;

    private ProfileFullNameProvider(User user) {
        this.user = user;
    }

    static Func0 of(User user) {
        return new ProfileFullNameProvider(user);
    }

    @Override
    public final Object call() {
        return user.getFullDisplayName();
    }
}
