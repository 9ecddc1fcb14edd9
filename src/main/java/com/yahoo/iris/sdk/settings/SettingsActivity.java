/*
 * Adds a SettingsFragment into the fragment_holder container and listens on the event bus for
 * SwitchThemeEvent. The inner subscriber is a non-static class so it can reach the activity's
 * preferences and recreate(). It is registered in onCreate after the superclass setup and
 * unregistered in onDestroy, so the bus holds no destroyed activity. eventBusLazy must already be
 * set when onCreate continues past super.onCreate.
 */
package com.yahoo.iris.sdk.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.settings.events.SwitchThemeEvent;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.mobile.client.android.mischief.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.Lazy;

/**
 * The app settings screen. It holds a {@link SettingsFragment} and switches the theme when the
 * fragment asks for it.
 */
public class SettingsActivity extends IrisActivity {

    Lazy<GlobalPreferences> themeSetting;
    Lazy<EventBus> eventBusLazy;

    /**
     * One subscriber per activity, so register and unregister act on the same object.
     */
    private final SwitchThemeSubscriber subscriber = new SwitchThemeSubscriber();

    public static void start(Activity from) {
        from.startActivity(new Intent(from, SettingsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole lifetime of the activity, undone in onDestroy.
        eventBusLazy.get().register(subscriber);

        ActivityUtils.FragmentAdder adder = new ActivityUtils.FragmentAdder<>();
        adder.fragmentCreator = SettingsFragment::newInstance;
        adder.activity = this;
        adder.containerId = R.id.fragment_holder;
        adder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBusLazy.get().unregister(subscriber);
    }

    @Override
    public final ActivityConfig createActionBarConfig() {
        ActivityConfig.ActivityConfigBuilder builder = new ActivityConfig.ActivityConfigBuilder();
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_settings;
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final String getScreenName() {
        return "settings";
    }

    /**
     * Flips the stored dark theme setting; the activity is recreated so the new theme applies.
     */
    public class SwitchThemeSubscriber {

        /**
         * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it, so the
         * preference flip and recreate() run there.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SwitchThemeEvent event) {
            final GlobalPreferences preferences = themeSetting.get();
            preferences.setDarkThemeEnabled(!preferences.isDarkThemeEnabled());
            // recreate() destroys and rebuilds the activity, so onDestroy unregisters this
            // subscriber and the new instance registers its own in onCreate.
            recreate();
        }
    }
}
