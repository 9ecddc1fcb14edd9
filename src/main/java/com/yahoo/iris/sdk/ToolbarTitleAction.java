/*
 * Reacts to each session connection state observed from IrisActivity.onStart. For a disconnected
 * state it builds a ConnectivityState, lets the activity pick a toolbar view for it, and announces
 * the state's status text on that view for accessibility. Connected states, a null view or an
 * empty message produce no announcement.
 */
package com.yahoo.iris.sdk;

import android.text.TextUtils;
import android.view.View;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ConnectivityHelper;

final class ToolbarTitleAction implements Action1 {
    private final IrisActivity activity;

    @Override
    public final void call(Object object) {
        Session.ConnectionState state = (Session.ConnectionState) object;
        activity.stateSinkProvider.get();
        if (ConnectivityHelper.isDisconnected(state)) {
            ConnectivityHelper.ConnectivityState connectivityState = new ConnectivityHelper.ConnectivityState(activity, state);
            // Subclasses that override getToolbarView can supply a different view for this state;
            // the default returns the toolbar, which may be null.
            View view = activity.getToolbarView(connectivityState);
            ConnectivityHelper connectivityHelper = activity.stateSinkProvider.get();
            String message = connectivityState.statusText;
            // Announce the connection state message for accessibility
            if (view != null && !TextUtils.isEmpty(message)) {
                connectivityHelper.accessibilityAnnouncer.get();
                AccessibilityAnnouncer.announce(view, message);
            }
        }
    }

    ToolbarTitleAction(IrisActivity activity) {
        this.activity = activity;
    }
}
