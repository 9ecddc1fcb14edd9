/*
 * Adds a custom reaction with the stored media when run against an Actions instance, first
 * resolving the key to its team key when fromTeam is set. The new reaction's key then goes to the
 * optional callback.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.lib.function.Action1;

final class AddCustomReactionAction implements Action1 {
    private final CommonActions commonActions;
    private final boolean fromTeam;
    private final Key key;
    private final MediaSource media;
    private final Action1 callback;

    @Override
    public final void call(Object obj) {
        Key key = this.key;
        Actions actions = (Actions) obj;
        if (fromTeam) {
            // Touches the TeamDataHelper provider only to force its creation before the static lookup.
            commonActions.teamDataHelperProvider.get();
            key = TeamDataHelper.getTeamKey(key);
        }
        // Fails fast if the stored key was null or the team lookup gave null, so no reaction is
        // added and the callback never runs.
        if (key == null) {
            throw new IllegalStateException("null key, can't add custom reaction");
        }
        Key key2 = actions.addCustomReaction(key, media).getKey();
        if (callback != null) {
            callback.call(key2);
        }
    }

    AddCustomReactionAction(CommonActions commonActions, boolean fromTeam, Key key, MediaSource mediaSource, Action1 callback) {
        this.commonActions = commonActions;
        this.fromTeam = fromTeam;
        this.key = key;
        this.media = mediaSource;
        this.callback = callback;
    }
}
