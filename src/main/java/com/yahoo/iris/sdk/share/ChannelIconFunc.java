/*
 * Supplies the large icon drawable for a channel row, and ChannelRowViewModel binds it as its icon
 * value.
 */
package com.yahoo.iris.sdk.share;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.GroupHelper;

/*package*/
final class ChannelIconFunc implements Func0<Drawable> {
    private final ChannelShareRow.ChannelRowViewModel vm;
    private final Activity activity;
    private final Group group;

    ChannelIconFunc(ChannelShareRow.ChannelRowViewModel vm, Activity activity, Group group) {
        this.vm = vm;
        this.activity = activity;
        this.group = group;
    }

    @Override
    public Drawable call() {
        // Reads the group's type, maps it to an icon resource through the view model's
        // GroupHelper, then loads that resource as a drawable through ToastUtils for this
        // activity. Both lazies are injected in the view model's constructor before this func is
        // bound.
        return vm.shareFactoryProvider.get().getDrawable(activity, vm.groupUtilsProvider.get().getLargeTypeIconRes(GroupHelper.getGroupType(group)));
    }
}
