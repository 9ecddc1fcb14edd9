/*
 * Reports whether the given user is blocked. ProfileViewModel wraps this with bindBoolean to fill
 * isBlocked, and each call reads the user's current blocked flag.
 */
package com.yahoo.iris.sdk.conversation.profile;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;

final class ProfileBlockedProvider implements Func0 {
    private final User user;

    private ProfileBlockedProvider(User user) {
        this.user = user;
    }

    static Func0 of(User user) {
        return new ProfileBlockedProvider(user);
    }

    @Override
    public final Object call() {
        return user.getBlocked();
    }
}
