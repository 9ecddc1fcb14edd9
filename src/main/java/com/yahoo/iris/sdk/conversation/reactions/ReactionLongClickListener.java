/*
 * A long press on a reaction posts a ViewMessageDetailsEvent for the item that owns it; returning
 * true consumes the press, so no ordinary click follows.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import android.view.View;

import com.yahoo.iris.sdk.home.events.ViewMessageDetailsEvent;

final class ReactionLongClickListener implements View.OnLongClickListener {
    private final ReactionRowHolder holder;
    private final ReactionRowModel model;

    ReactionLongClickListener(ReactionRowHolder holder, ReactionRowModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final boolean onLongClick(View view) {
        holder.eventBus.get().post(new ViewMessageDetailsEvent(model.itemKey));
        return true;
    }
}
