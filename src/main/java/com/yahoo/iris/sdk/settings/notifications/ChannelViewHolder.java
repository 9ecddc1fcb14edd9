/*
 * Binds one group row of the notification settings list and turns clicks on its switch into
 * preference events. ChannelRowModel computes, once per group, the values the row layout reads:
 * fixed ones such as the tint, the type icon and the two visibilities, and observable ones
 * (subtitle, the suspension flags and the avatar) produced by supplier objects that read the
 * group. bind attaches a model and a click listener, and recycle undoes both and clears the icons
 * so a reused holder shows nothing stale. On a click, postPreferenceChange posts the switch's
 * checked state with the group key on the event bus.
 */
package com.yahoo.iris.sdk.settings.notifications;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.teamlist.settings.notifications.SetChannelNotificationPreferenceEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.ViewUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ChannelNotificationSettingsBinding;

import dagger.Lazy;

public final class ChannelViewHolder extends NotificationRowViewHolder<ChannelNotificationSettingsBinding, ChannelViewHolder.ChannelRowModel> {

    /**
     * Set during the constructor's component.inject call; the bus itself is obtained on the first
     * get, in postPreferenceChange.
     */
    Lazy<EventBus2> eventBus;

    public final static class ChannelRowModel extends NotificationRowViewHolder.NotificationRowModel<ChannelRowModel> {

        /**
         * Lazy helpers set by ChannelRowModelInjector; they are still null until inject runs, so
         * inject must come before any line below that reads them.
         */
        Lazy<ErrorDrawableResolver> errorDrawableResolver;
        Lazy<ToastUtils> toastUtils;
        Lazy<GroupHelper> groupHelper;
        Lazy<AvatarFactory> avatarFactory;
        public final int tintColor;
        public final ObservableField<String> subtitle;
        public final ObservableField<IrisView.IrisViewState> teamIcon;
        public final ObservableBoolean suspendedObservable;
        public final ObservableBoolean notSuspendedObservable;
        public final boolean oneOnOne;
        public final Key groupKey;
        public final Drawable groupIcon;
        public final int oneOnOneVisibility;
        public final int groupVisibility;

        public ChannelRowModel(ActivityComponent component, Group group) {
            // View type 2 is the value ManageNotificationsAdapter.onCreateViewHolder maps to
            // ChannelViewHolder.
            super(component, 2);
            component.inject(this);
            groupKey = group.getKey();

            IrisActivity irisActivity = component.getActivity();
            int imageSize = irisActivity.getResources().getDimensionPixelSize(R.dimen.mischief_notifications_settings_row_team_icon_size);

            tintColor = errorDrawableResolver.get().getErrorColor(component.getActivity(), R.attr.mischief_style_settings_icon_tint_color);
            subtitle = bindValue(new GroupTitleSupplier(this, group));
            suspendedObservable = bindBoolean(new GroupSuspendedSupplier(this, group));
            notSuspendedObservable = bindBoolean(new TeamNotSuspendedSupplier(this, group));
            oneOnOne = group.getOneOnOne();

            Drawable iconResId;
            // A one-on-one row shows the other user's avatar instead of a type icon, so no
            // drawable is loaded and groupIcon stays null.
            if (oneOnOne) {
                iconResId = null;
            } else {
                toastUtils.get();
                groupHelper.get();
                iconResId = ToastUtils.getDrawable(irisActivity, GroupHelper.getLargeTypeIconRes(GroupHelper.getGroupType(group)));
            }
            groupIcon = iconResId;

            // The supplier reads oneOnOne and avatarFactory from this model, so it is created only
            // after both have been set.
            teamIcon = bindValue(new OtherUserViewSupplier(this, irisActivity, group, imageSize));

            toastUtils.get();
            // The two visibilities come from opposite booleans, so the layout can show one of two
            // alternatives for each row, chosen by oneOnOne.
            oneOnOneVisibility = ToastUtils.visibilityFromBoolean(oneOnOne);
            toastUtils.get();
            groupVisibility = ToastUtils.visibilityFromBoolean(!oneOnOne);
        }

    }

    /**
     * Takes the height from ViewUtils.getLinesPerScreen for the channel row layout;
     * ManageNotificationsAdapter.getRowHeight multiplies this value by 10.
     */
    public static int getRowHeight(Context context) {
        ComponentHolder.getComponent(context).getViewUtils();
        int settingsRowResource = R.layout.mischief_notification_settings_channel_viewholder;
        return ViewUtils.getLinesPerScreen(context, settingsRowResource);
    }

    public ChannelViewHolder(ActivityComponent component, DataBindingHelper2 dataSource, ViewGroup viewGroup) {
        super(dataSource, viewGroup, R.layout.mischief_notification_settings_channel_viewholder);
        component.inject(this);
    }

    @Override
    public final void recycle() {
        unbindViewModel();
        // Removing the listener keeps a recycled holder from posting an event for the model it was
        // last bound to.
        binding.enabledSwitch.setOnClickListener(null);
        binding.icon.setImageDrawable(null);
        binding.iconView.clear();
    }

    @Override
    public final void bind(ChannelRowModel data) {
        bindViewModel(data);
        // A new listener on each bind captures this row's model, so a click always carries the
        // group key of the row that is bound at that moment.
        binding.enabledSwitch.setOnClickListener(new ChannelClickListener(this, data));
    }

    /**
     * The event carries the switch's checked state at the moment of the click, together with the
     * group key and the oneOnOne flag of the model.
     */
    final void postPreferenceChange(ChannelRowModel data) {
        SetChannelNotificationPreferenceEvent preferenceEvent =
                new SetChannelNotificationPreferenceEvent(data.groupKey, binding.enabledSwitch.isChecked(), data.oneOnOne);
        eventBus.get().post(preferenceEvent);
    }

}
