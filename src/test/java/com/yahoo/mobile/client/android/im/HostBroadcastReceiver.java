package com.yahoo.mobile.client.android.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of ordered broadcasts for the launcher: as on a device, each delivery to a
 * receiver gets the result of its own broadcast. Robolectric keeps one instance of each manifest
 * receiver and hands it the result when the broadcast is sent, so two ordered broadcasts sent one
 * after the other (the account SDK asks for its F and FS cookies at start) would both finish the
 * second one; here the results wait in sending order until their delivery runs.
 */
@Implements(BroadcastReceiver.class)
public class HostBroadcastReceiver extends ShadowBroadcastReceiver {

    /**
     * The receiver instance this shadow stands for.
     */
    @RealObject
    private BroadcastReceiver self;

    /**
     * One result per ordered broadcast, oldest first.
     */
    private final ArrayDeque<BroadcastReceiver.PendingResult> orderedResults = new ArrayDeque<>();
    /** A plain broadcast's result was set for the delivery that comes next. */
    private boolean plainResultSet;

    @Implementation
    protected void setPendingResult(BroadcastReceiver.PendingResult result) {
        // The field is set before isOrderedBroadcast is asked, since that answer comes from the
        // pending result just set.
        ReflectionHelpers.setField(BroadcastReceiver.class, self, "mPendingResult", result);
        if (result != null && self.isOrderedBroadcast()) {
            orderedResults.add(result);
        }
        // A null result or an ordered one clears the flag.
        plainResultSet = result != null && !self.isOrderedBroadcast();
    }

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        // A plain broadcast sets its result right before its delivery; an ordered one takes the
        // oldest result still waiting.
        if (!plainResultSet && !orderedResults.isEmpty()) {
            // Replaces the result the latest send just set with the oldest one still waiting.
            ReflectionHelpers.setField(BroadcastReceiver.class, self, "mPendingResult", orderedResults.poll());
        }
        // Cleared so the next delivery does not count a plain result already used.
        plainResultSet = false;
        super.onReceive(context, intent, abort);
    }
}
