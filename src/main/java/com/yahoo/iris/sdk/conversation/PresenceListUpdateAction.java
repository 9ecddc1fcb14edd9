/*
 * Action1 callback that pushes each delivered list of presence RowItems into a
 * HeaderPresenceAdapter and then redraws it, so the adapter's items always match the last list
 * delivered. Instances come from create, which wraps the private constructor.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.home.presence.HeaderPresenceAdapter;
import com.yahoo.iris.sdk.home.presence.PresenceViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts each new list of recent members into the presence bar's adapter.
 */
final class PresenceListUpdateAction implements Action1<List<PresenceViewHolder.RowItem>> {
    private final HeaderPresenceAdapter adapter;

    private PresenceListUpdateAction(HeaderPresenceAdapter adapter) {
        this.adapter = adapter;
    }

    static PresenceListUpdateAction create(HeaderPresenceAdapter adapter) {
        return new PresenceListUpdateAction(adapter);
    }

    @Override
    public final void call(List<PresenceViewHolder.RowItem> rows) {
        // The adapter keeps the list by reference, so it gets its own copy.
        adapter.items = rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        // A full refresh, since no per-row change set is computed; a null rows value leaves the
        // adapter with an empty list.
        adapter.notifyDataSetChanged();
    }
}
