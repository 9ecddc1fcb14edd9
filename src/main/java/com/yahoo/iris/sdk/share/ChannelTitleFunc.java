/*
 * Supplies a channel row's title by asking the view model's lazily injected GroupHelper for the
 * group's title each time the binding calls it.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;

/*package*/
final class ChannelTitleFunc implements Func0<String> {
    private final ChannelShareRow.ChannelRowViewModel vm;
    private final Group group;

    ChannelTitleFunc(ChannelShareRow.ChannelRowViewModel vm, Group group) {
        this.vm = vm;
        this.group = group;
    }

    @Override
    public String call() {
        return vm.groupUtilsProvider.get().getGroupTitle(group);
    }
}
