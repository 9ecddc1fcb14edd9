/*
 * Formats the group's member count as a localized plural string and reads the count again on each
 * call. The count is both the plural selector and the format argument. For example, with 3 members
 * the quantity-3 form is chosen and 3 is filled into it.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.app.Application;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.android.mischief.R;

/* package */ final class MembersCountTextFunc implements Func0<String> {

    private final Application application;

    private final Group group;

    /* package */ MembersCountTextFunc(final Group group, final Application application) {
        this.group = group;
        this.application = application;
    }

    @Override
    public final String call() {
        final int memberCount = group.getMemberCount();
        return application.getResources().getQuantityString(
                R.plurals.mischief_view_members_number_of_members,
                memberCount,
                memberCount);

    }

}
