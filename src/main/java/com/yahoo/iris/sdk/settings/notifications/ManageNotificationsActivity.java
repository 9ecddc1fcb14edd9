/*
 * Hosts ManageNotificationsFragment in its fragment holder and turns switch events into stored
 * mute settings. onCreate registers one NotificationPreferenceListener on the injected event bus
 * before adding the fragment, and onDestroy unregisters it, so events are handled only while the
 * activity lives. Each event is tracked, saved through CommonActions with a duration from
 * getMuteDuration, and confirmed with a toast.
 */
package com.yahoo.iris.sdk.settings.notifications;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.teamlist.settings.notifications.SetChannelNotificationPreferenceEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.notifications.SetTeamNotificationPreferenceEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.Lazy;

/**
 * Screen for the notification settings of all teams and channels. The switches of the
 * {@link ManageNotificationsFragment} rows arrive through the event bus and are stored by the
 * inner listener.
 */
public class ManageNotificationsActivity extends IrisActivity {

    /**
     * These three lazies are set by component.inject in setComponent. eventBus is read in onCreate
     * right after super.onCreate, so injection has to be complete by then.
     */
    Lazy<CommonActions> commonActionsLazy;
    Lazy<ToastUtils> toaster;
    Lazy<EventBus> eventBus;

    /**
     * One instance is created with the activity, so the object registered in onCreate is the same
     * object unregistered in onDestroy.
     */
    private final NotificationPreferenceListener listener = new NotificationPreferenceListener();

    /**
     * Uses a plain explicit intent with no extras, so the screen needs no arguments to start.
     */
    public static void start(Activity from) {
        from.startActivity(new Intent(from, ManageNotificationsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is registered before the fragment is added, so it is in place by the time
        // any row can post a switch event.
        eventBus.get().register(listener);

        ActivityUtils.FragmentAdder adder = new ActivityUtils.FragmentAdder<>();
        adder.fragmentCreator = ManageNotificationsFragment::newInstance;
        adder.activity = this;
        adder.containerId = R.id.fragment_holder;
        adder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same listener object is removed here. Without this the bus would keep a reference to
        // the activity through the inner class's link to its outer instance.
        eventBus.get().unregister(listener);
    }

    @Override
    public final ActivityConfig createActionBarConfig() {
        ActivityConfig.ActivityConfigBuilder builder = new ActivityConfig.ActivityConfigBuilder();
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_manage_notifications;
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final String getScreenName() {
        return "notifications";
    }

    // 0 when notifications are enabled, -1 when they are turned off
    private static long getMuteDuration(boolean enabled) {
        return enabled ? 0L : -1L;
    }

    /**
     * Stores each switch change as a mute duration and confirms it with a toast.
     */
    public class NotificationPreferenceListener {

        /**
         * Delivered on the main thread whichever thread posted the event, so the toast and
         * activity calls here run on the UI thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SetTeamNotificationPreferenceEvent e) {
            analyticsProvider.get();
            AnalyticsTracker.trackTap("notifications_toggle_group", getScreenName(), null);
            // Suspends the notifications of the whole team.
            commonActionsLazy.get().setChannelNotificationPreferenceOff(ManageNotificationsActivity.this, e.key, getMuteDuration(e.enabled));
            // For example, a team switch turned off arrives with enabled false. It is stored with
            // duration -1 and confirmed with the disabled message, and the same false flag goes to
            // the toast.
            final int message = !e.enabled
                    ? R.string.mischief_channel_notification_settings_group_notifications_disabled_toast_message
                    : R.string.mischief_channel_notification_settings_group_notifications_enabled_toast_message;
            toaster.get();
            ToastUtils.showNotificationToast(ManageNotificationsActivity.this, e.enabled, message);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SetChannelNotificationPreferenceEvent e) {
            analyticsProvider.get();
            AnalyticsTracker.trackTap("notifications_toggle_room", getScreenName(), null);
            // Suspends the notifications of one channel.
            commonActionsLazy.get().setChannelNotificationPreferenceOn(ManageNotificationsActivity.this, e.key, getMuteDuration(e.enabled));
            // Same steps as the team handler, but with the topic strings and its own analytics tap
            // name.
            final int message = !e.enabled
                    ? R.string.mischief_channel_notification_settings_topic_notifications_disabled_toast_message
                    : R.string.mischief_channel_notification_settings_topic_notifications_enabled_toast_message;
            toaster.get();
            ToastUtils.showNotificationToast(ManageNotificationsActivity.this, e.enabled, message);
        }
    }
}
