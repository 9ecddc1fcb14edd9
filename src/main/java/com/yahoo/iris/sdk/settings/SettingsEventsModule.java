/*
 * Holds a lazily resolved event bus and a subscriber that opens the settings screen when a
 * ShowSettingsActivityEvent is posted.
 */
package com.yahoo.iris.sdk.settings;

import dagger.Lazy;

import com.yahoo.iris.sdk.home.events.ShowSettingsActivityEvent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SettingsEventsModule {

    public Lazy<EventBus> eventBus;

    SettingsEventsModule() {
    }

    /**
     * Not static, so each subscriber needs an enclosing module instance.
     */
    public class ShowSettingsSubscriber {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowSettingsActivityEvent showSettingsActivityEvent) {
            SettingsActivity.start(showSettingsActivityEvent.activity);
        }

    }

}
