/*
 * Supplies a user's full display name for a bound value, or an empty string when the user is null.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;

final class UserDisplayNameSupplier implements Func0 {

    private final User user;

    @Override
    public final Object call() {
        return this.user == null ? "" : this.user.getFullDisplayName();
    }

    UserDisplayNameSupplier(User user) {
        this.user = user;
    }
}
