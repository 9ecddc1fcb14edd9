/*
 * Supplies a group-based direct message row's title by asking the view model's lazily injected
 * GroupHelper for the group's title on each call.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;

/*package*/
final class DirectMessageTitleFunc implements Func0<String> {
    private final DirectMessageRow.DirectMessageRowViewModel vm;
    private final Group group;

    DirectMessageTitleFunc(DirectMessageRow.DirectMessageRowViewModel vm, Group group) {
        this.vm = vm;
        this.group = group;
    }

    @Override
    public String call() {
        return vm.groupUtilsProvider.get().getGroupTitle(group);
    }
}
