/*
 * Click listener for a file row's remove button. It posts a delete-pressed event that carries the
 * holder's current adapter position, then hides the button while keeping its space in the layout.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.view.View;
import android.widget.ImageView;

import com.yahoo.iris.sdk.conversation.addMessage.events.MediaThumbnailDeletePressed;

final class ThumbnailDeleteListener implements View.OnClickListener {
    private final FileThumbnailViewHolder holder;
    private final ImageView deleteButton;

    @Override
    public final void onClick(final View v) {
        // The position is read at click time, so it reflects moves since the row was bound. It can
        // be RecyclerView.NO_POSITION while an update is pending.
        holder.eventBusProvider.get().post(new MediaThumbnailDeletePressed(holder.getAdapterPosition()));
        deleteButton.setVisibility(View.INVISIBLE);
    }

    ThumbnailDeleteListener(FileThumbnailViewHolder holder, ImageView deleteButton) {
        this.holder = holder;
        this.deleteButton = deleteButton;
    }
}
