/*
 * Click handler for a block or unblock button. It records an analytics tap and runs an optional
 * confirm callback, then asks CommonActions to show the block confirmation dialog. The button is
 * handed on wrapped in a DisableButtonAction as the success callback and an EnableButtonAction as
 * the failure callback.
 */
package com.yahoo.iris.sdk.utils;

import static com.yahoo.iris.sdk.utils.PreconditionUtils.checkAllNonNullOfFive;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action0;

public final class BlockButtonClickListener implements View.OnClickListener {
    private final CommonActions actions;
    /**
     * True when a tap means unblock. It picks both the analytics event name here and the dialog
     * wording in showBlockDialog.
     */
    private final boolean blocking;
    private final String analyticsLabel;
    private final Action0 onConfirm;
    private final Session session;
    private final FragmentActivity fragmentManager;
    private final Button button;
    private final String displayName;
    private final Key key;

    public BlockButtonClickListener(final CommonActions actions, boolean blocking, String analyticsLabel, Action0 onConfirm, Session session, FragmentActivity fragmentManager, Button button, String displayName, Key key) {
        this.actions = actions;
        this.blocking = blocking;
        this.analyticsLabel = analyticsLabel;
        this.onConfirm = onConfirm;
        this.session = session;
        this.fragmentManager = fragmentManager;
        this.button = button;
        this.displayName = displayName;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // Resolves the lazy AnalyticsTracker before the static trackTap call; the returned
        // instance is not used.
        actions.analyticsProvider.get();
        AnalyticsTracker.trackTap(
                blocking ? "profile_view_unblock" : "profile_view_block", analyticsLabel, null);
        // The optional onConfirm runs before the null check, so it fires even when the dialog is
        // then skipped.
        if (onConfirm != null) {
            onConfirm.call();
        }
        // If any of the five values is null, this throws on a debug build, or logs and returns
        // false on release, and no dialog is shown.
        if (checkAllNonNullOfFive(session, fragmentManager, button, displayName, key, "All arguments must be non null")) {
            actions.showBlockDialog(session, fragmentManager, key, displayName, blocking, new DisableButtonAction(button), new EnableButtonAction(button));
        }
    }
}
