/*
 * Builds a new ManageGroupMembersFragment from the key stored under the "groupKey" extra of the
 * activity's current intent, so each call returns a fresh fragment. If the extra is absent, the
 * null key is passed to newInstance as is.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.functions.function.Function0;

/* package */ final class GroupKeyProvider implements Function0<ManageGroupMembersFragment> {

    final private ManageGroupMembersActivity activity;

    /* package */ GroupKeyProvider(final ManageGroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ManageGroupMembersFragment call() {
        final Key groupKey = activity.getIntent().getParcelableExtra("groupKey");
        return ManageGroupMembersFragment.newInstance(groupKey);
    }
}
