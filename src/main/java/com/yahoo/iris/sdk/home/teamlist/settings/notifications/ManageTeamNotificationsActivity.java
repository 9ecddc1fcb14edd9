/*
 * Shows the notification settings for one team. start passes the team key as the "teamKey" extra,
 * and onCreate hosts the fragment that TeamKeyCallable builds from that extra. The inner
 * EventSubscriber turns row events into preference changes, analytics taps and toasts, or opens
 * ManageNotificationsActivity. The subscriber is registered on eventBus10 in onCreate and
 * unregistered in onDestroy, so events reach it only between those two calls.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.MenuItem;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.settings.events.ManageAllNotificationsEvent;
import com.yahoo.iris.sdk.settings.notifications.ManageNotificationsActivity;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;
import javax.inject.Inject;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageTeamNotificationsActivity extends IrisActivity {

    @Inject
    Lazy<CommonActions> teamNotificationSettings;

    @Inject
    Lazy<ToastUtils> toaster;

    private final EventSubscriber subscriber = new EventSubscriber();

    @Inject
    Lazy<EventBus> eventBus10;

    public static void start(Activity from, Key teamKey) {
        Intent starter = new Intent(from, ManageTeamNotificationsActivity.class);
        // The extra name must match the one TeamKeyCallable reads back; with a different name
        // getParcelableExtra would return null and the fragment would get a null key.
        starter.putExtra("teamKey", teamKey);
        from.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same subscriber instance must be passed to unregister in onDestroy, which is why it
        // is kept in a final field.
        eventBus10.get().register(subscriber);

        // The adder is given the fragment factory, this activity and the fragment_holder container
        // before build is called.
        ActivityUtils.FragmentAdder builder = new ActivityUtils.FragmentAdder<>();
        builder.fragmentCreator = new TeamKeyCallable(this);
        builder.activity = this;
        builder.containerId = R.id.fragment_holder;
        builder.build();
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final ActivityConfig createActionBarConfig() {
        ActivityConfig.ActivityConfigBuilder builder = new ActivityConfig.ActivityConfigBuilder();
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's home item, shown as the back icon that
        // createActionBarConfig turns on; selecting it closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus10.get().unregister(subscriber);
    }

    // 0 when notifications are enabled, -1 when they are turned off
    private static long getMuteDuration(boolean enabled) {
        if (enabled) {
            return 0L;
        }
        return -1L;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_manage_team_notifications;
    }

    @Override
    public final String getScreenName() {
        return "group_notifications";
    }

    public class EventSubscriber {

        /**
         * ThreadMode.MAIN makes this run on the main thread, so the toast below is shown from the
         * UI thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SetTeamNotificationPreferenceEvent e) {
            analyticsProvider.get();
            AnalyticsTracker.trackTap("notifications_toggle_group", getScreenName(), null);
            // The mute duration follows e.enabled: a team switched off sends -1, and one switched
            // on sends 0.
            teamNotificationSettings.get().setChannelNotificationPreferenceOff(ManageTeamNotificationsActivity.this, e.key, getMuteDuration(e.enabled));

            // The disabled text is chosen when e.enabled is false, and the enabled text otherwise.
            @StringRes int message = !e.enabled ?
                    R.string.mischief_channel_notification_settings_group_notifications_disabled_toast_message :
                    R.string.mischief_channel_notification_settings_group_notifications_enabled_toast_message;

            toaster.get().showNotificationToast(ManageTeamNotificationsActivity.this, e.enabled, message);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SetChannelNotificationPreferenceEvent e) {
            analyticsProvider.get();
            AnalyticsTracker.trackTap("notifications_toggle_room", getScreenName(), null);
            // Same flow as the team handler, but with the room analytics label,
            // setChannelNotificationPreferenceOn and the topic toast texts.
            teamNotificationSettings.get().setChannelNotificationPreferenceOn(ManageTeamNotificationsActivity.this, e.key, getMuteDuration(e.enabled));

            final int message = !e.enabled ?
                    R.string.mischief_channel_notification_settings_topic_notifications_disabled_toast_message :
                    R.string.mischief_channel_notification_settings_topic_notifications_enabled_toast_message;

            toaster.get().showNotificationToast(ManageTeamNotificationsActivity.this, e.enabled, message);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ManageAllNotificationsEvent _e) {
            analyticsProvider.get();
            AnalyticsTracker.trackTap("notifications_manage_all", getScreenName(), null);
            // Only logs the tap and opens ManageNotificationsActivity; no preference is changed
            // here.
            ManageNotificationsActivity.start(ManageTeamNotificationsActivity.this);
        }

    }

}
