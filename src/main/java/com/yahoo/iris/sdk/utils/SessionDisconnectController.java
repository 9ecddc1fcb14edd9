/*
 * Counts resumed activities and fragments from resume and pause events that the greenrobot bus
 * delivers on the main thread to ForegroundEventSubscriber. Each resume turns the session's
 * disconnect allowance off, and the pause that brings the count to 0 turns it back on. The
 * subscriber must be registered on a bus for any of this to run. The Session comes from the
 * injected Lazy and is first resolved on the first change.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.events.ActivityPausedEvent;
import com.yahoo.iris.sdk.events.ActivityResumedEvent;
import com.yahoo.iris.sdk.events.FragmentPausedEvent;
import com.yahoo.iris.sdk.events.FragmentResumedEvent;

import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lets the session disconnect under load while no activity or fragment is resumed.
 */
public final class SessionDisconnectController {
    Lazy<Session> sessionProvider;
    public Lazy<com.yahoo.iris.sdk.utils.eventbus.EventBus> eventSourceProvider;

    // Number of currently resumed activities and fragments.
    int foregroundCount;

    /**
     * Hands the change to Session.dispatchCallback, which runs SetAllowsDisconnectAction; the change is
     * not applied on this thread here.
     */
    public final void setAllowsDisconnectUnderLoad(final boolean allowsDisconnect) {
        final Session session = sessionProvider.get();
        Session.dispatchCallback(new SetAllowsDisconnectAction(session, allowsDisconnect));
    }

    public class ForegroundEventSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ActivityResumedEvent event) {
            onForeground();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(FragmentResumedEvent event) {
            onForeground();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ActivityPausedEvent event) {
            onBackground();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(FragmentPausedEvent event) {
            onBackground();
        }

        /**
         * Allowance is turned off on every resume, not just the first. Example: an activity and
         * then its fragment resume, giving two false dispatches and a count of 2.
         */
        private void onForeground() {
            setAllowsDisconnectUnderLoad(false);
            foregroundCount++;
        }

        /**
         * Example: count 2, one pause gives 1 with no dispatch, and a second pause gives 0 and
         * dispatches true.
         */
        private void onBackground() {
            foregroundCount--;
            if (foregroundCount == 0) {
                setAllowsDisconnectUnderLoad(true);
            }
        }
    }
}
