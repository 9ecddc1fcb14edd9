/*
 * Wraps a user as a Func0 whose call returns the user's full display name, read anew on each call;
 * create is the only way to build one.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;

final class DisplayNameFunc implements Func0 {
    private final User user;

    private DisplayNameFunc(User user) {
        this.user = user;
    }

    static Func0 create(User user) {
        return new DisplayNameFunc(user);
    }

    @Override
    public final Object call() {
        return this.user.getFullDisplayName();
    }
}
