/*
 * Handles a tap on a blocked person's unblock button. It records a tap event and collects the
 * session, host activity, display name, user key and button from the owning view holder and the
 * row state. It then asks CommonActions to change the block state, passing actions that disable
 * and re-enable that same button.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;
import android.widget.TextView;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.DisableViewAction;
import com.yahoo.iris.sdk.utils.EnableViewAction;
import com.yahoo.iris.sdk.utils.PreconditionUtils;

final class BlockedUserClickListener implements View.OnClickListener {
    private final BlockedPersonViewHolder owner;
    private final BlockedPersonViewHolder.BlockedPersonState blockedUser;

    @Override
    public final void onClick(View view) {
        owner.analytics.get();
        AnalyticsTracker.trackTap("blocked_list_unblock", "blocked_list", null);
        CommonActions commonActions = owner.commonActions;
        Session session = owner.session;
        IrisActivity irisActivity = owner.fragment;
        // The name is read from the row's variable at tap time, so it reflects the current value
        // rather than the one held when the listener was made.
        String name = blockedUser.nameVariable.get();
        Key key = blockedUser.key;
        TextView textView = owner.binding.unblockButton;
        // If any of the five values is null, nothing happens beyond the tap event already tracked.
        if (PreconditionUtils.checkAllNonNullOfFive(session, irisActivity, name, key, textView, "All arguments must be non null")) {
            commonActions.toggleBlockUser(session, irisActivity, name, key, false, new DisableViewAction(textView), new EnableViewAction(textView));
        }
    }

    BlockedUserClickListener(BlockedPersonViewHolder blockedPersonViewHolder, BlockedPersonViewHolder.BlockedPersonState blockedPersonState) {
        this.owner = blockedPersonViewHolder;
        this.blockedUser = blockedPersonState;
    }
}
