/*
 * Builds the click payload for a direct message row made from a single user.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.new_team.events.NewDirectMessageContactClickedEvent;

/*package*/
final class NewDirectMessageClickedFunc implements Func0<Object> {
    private final DirectMessageRow.DirectMessageRowViewModel vm;
    private final User user;

    NewDirectMessageClickedFunc(DirectMessageRow.DirectMessageRowViewModel vm, User user) {
        this.vm = vm;
        this.user = user;
    }

    @Override
    public Object call() {
        // A new event and a new lookup, made by the view model's DirectMessageCreator, are built
        // on each call.
        return new NewDirectMessageContactClickedEvent(vm.userUtilsProvider.get().createUserLookup(user));
    }
}
