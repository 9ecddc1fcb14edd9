package com.yahoo.iris.sdk.home.teamlist;

import android.support.v7.widget.RecyclerView;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.home.teamlist.settings.SettingsRowViewHolder;

/**
 * Drops the view model and detaches the text, click listeners, rows and adapter from the views.
 */
final class ClearViewsAction implements Action0 {
    private final ConversationDetailsFragment f;

    @Override
    public final void call() {
        this.f.viewModel = null;
        this.f.binding.channelNameText.setText(null);
        this.f.binding.editNameText.setOnClickListener(null);
        this.f.binding.channelNameText.setOnClickListener(null);
        // Dropping the adapter recycles only recyclable rows; the members row is not one, so it is
        // unbound here, or it would stay on the activity's bus after its details are gone.
        RecyclerView list = this.f.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (!holder.isRecyclable()) {
                ((SettingsRowViewHolder) holder).unbind();
            }
        }
        this.f.binding.recyclerView.setAdapter(null);
    }

    ClearViewsAction(ConversationDetailsFragment fragment) {
        this.f = fragment;
    }
}
