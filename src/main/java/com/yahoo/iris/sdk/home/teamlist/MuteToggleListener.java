/*
 * On tap, logs a mute-toggle event tagged with the conversation type, then asks the block service
 * to set the channel's notification preference from the flag captured at construction.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.utils.GroupUtils;

final class MuteToggleListener implements View.OnClickListener {

    private final ConversationDetailsFragment fragment;
    private final ConversationDetailsFragment.ConversationDetailsViewModel row;
    private final Boolean muted;

    @Override
    public final void onClick(View view) {
        fragment.trackerProvider.get()
                .trackTap("conversation_settings_mute_toggle", "conversation_settings",
                        new GroupUtils.PropertiesBuilder().put("convType", row.conversationType).properties);
        // The flag chooses the value sent: true sends 0 and false sends -1. The flag is never
        // re-read, because MuteIconAction installs a new listener on each change.
        fragment.blockServiceProvider.get().setChannelNotificationPreferenceOn(fragment.getActivity(),
                row.channelKey, muted ? 0L : -1L);
    }

    MuteToggleListener(ConversationDetailsFragment fragment,
            ConversationDetailsFragment.ConversationDetailsViewModel row,
            Boolean muted) {
        this.fragment = fragment;
        this.row = row;
        this.muted = muted;
    }
}
