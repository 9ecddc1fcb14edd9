package com.yahoo.iris.sdk.new_team;

import android.content.Context;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;

/**
 * Runner class that allows to run group/ team creation logic
 */
public final class GroupActionRunner {

    // Initial params
    final Session session;
    final Contact[] members;
    final String title;
    final MediaSource avatar;
    final Context context;

    // Handlers
    Action1<GroupActionResult> onSuccess;
    Action1<Exception> onError;

    // State
    boolean started;
    private boolean committed;
    private boolean cancelled;

    /**
     * Creates a GroupActionRunner with provided values
     */
    public GroupActionRunner(
            Context context,
            Session session,
            MediaSource avatar) {
        this.session = session;
        this.members = null;
        this.title = null;
        this.avatar = avatar;
        this.context = context;
    }

    /** Encapsulate the payload of a successful call to runInBackground */
    public final static class GroupActionResult {

        public final Key key;

        /** Package private constructor for GroupActionRunner instances**/
        GroupActionResult(Key key) {
            this.key = key;
        }
    }

    /**
     * Reads the cancelled flag under the same lock that tryCommit uses, so a reader never sees a
     * half-finished commit decision.
     */
    final boolean isCancelled() {
        synchronized (this) {
            return cancelled;
        }
    }

    /**
     * Try to commit this action. If the action is cancelled, committing is not allowed and the
     * action will thus be cancelled.
     */
    final boolean tryCommit() {
        synchronized (this) {
            if (cancelled) { return false; }
            committed = true;
            return true;
        }
    }
}
