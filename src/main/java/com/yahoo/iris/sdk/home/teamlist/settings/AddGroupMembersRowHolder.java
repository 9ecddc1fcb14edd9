/*
 * Binds a settings row whose label, icon and click action depend on whether the group is private.
 * AddGroupMembersRowModel is built from the activity component. It injects itself and picks its
 * text and icon. Private groups get the add-members text and add icon, other groups the invite
 * text and add-people icon. It also wraps the group and team keys in an AddMembersClickListener.
 * The holder attaches that listener to the row's container in bind and detaches it in unbind, so a
 * recycled holder does not keep an earlier row's action.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.TeamSettingsItemBinding;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

public final class AddGroupMembersRowHolder extends SettingsRowHolder {
    Lazy<EventBus2> trackerProvider;

    public static final class AddGroupMembersRowModel extends SettingsRowHolder.RowItem<AddGroupMembersRowModel> {
        public final Drawable icon;
        public final String buttonText;
        public final View.OnClickListener clickListener;
        Lazy<EventBus2> trackerProvider;

        AddGroupMembersRowModel(ActivityComponent injector, Key groupKey, Key teamKey, boolean isPrivate) {
            injector.inject(this);
            IrisActivity activity = injector.getActivity();
            this.buttonText = isPrivate ? activity.getString(R.string.mischief_manage_channel_members_add_members) : activity.getString(R.string.mischief_manage_channel_members_invite_members);
            this.icon = isPrivate ? activity.getDrawable(R.drawable.mischief_ic_add) : activity.getDrawable(R.drawable.mischief_ic_add_people);
            this.clickListener = new AddMembersClickListener(this, isPrivate, groupKey, teamKey);
        }
    }

    AddGroupMembersRowHolder(DataBindingHelper2 dataBindingHelper, ViewGroup parent, ActivityComponent injector) {
        super(dataBindingHelper, parent, R.layout.mischief_add_group_members_row);
        injector.inject(this);
    }

    @Override
    protected final void bind(SettingsRowHolder.RowItem item) {
        AddGroupMembersRowModel model = (AddGroupMembersRowModel) item;
        // setItem receives the model as a plain Object; clearItem in unbind undoes it.
        setItem((Object) model);
        ((TeamSettingsItemBinding) this.binding).container.setOnClickListener(model.clickListener);
    }

    @Override
    protected final void unbind() {
        clearItem();
        ((TeamSettingsItemBinding) this.binding).container.setOnClickListener(null);
    }
}
