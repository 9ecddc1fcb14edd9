/*
 * Supplies a user-based direct message row's title by reading the user's full display name on each
 * call. Instances come only from create.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;

/*package*/
final class UserDisplayNameFunc implements Func0<String> {
    private final User user;

    private UserDisplayNameFunc(User user) {
        this.user = user;
    }

    static Func0<String> create(User user) {
        return new UserDisplayNameFunc(user);
    }

    @Override
    public String call() {
        return user.getFullDisplayName();
    }
}
