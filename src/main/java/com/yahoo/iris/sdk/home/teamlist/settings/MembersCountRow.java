/*
 * A settings row that shows how many members a group has. Its model binds countText to a
 * MembersCountTextFunc built from the group and the application. The row's bind and unbind only
 * attach and detach that model; no click listener is set.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.app.Application;
import android.databinding.ObservableField;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.mischief.R;

public final class MembersCountRow extends BaseSettingsRow {

    public static final class MembersCountData extends BaseSettingsRow.RowModel<MembersCountData> {

        public ObservableField<String> countText;

        /* package */ MembersCountData(final Application application, final Group group) {
            // The count text comes from the group at the time it is computed, not at construction.
            countText = bindValue(new MembersCountTextFunc(group, application));
        }
    }

    /* package */ MembersCountRow(final DataBindingHelper2 dataBindingHelper2, final ViewGroup parent) {
        super(dataBindingHelper2, parent, R.layout.mischief_members_count_row);
    }

    @Override
    protected final void bind(final BaseSettingsRow.RowModel model) {
        bindViewModel((MembersCountData) model);
    }

    @Override
    protected final void unbind() {
        unbindViewModel();
    }
}
