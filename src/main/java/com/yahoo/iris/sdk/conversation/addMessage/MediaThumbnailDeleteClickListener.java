/*
 * On click, posts a MediaThumbnailDeletePressed event carrying the row's current adapter position
 * to the holder's event bus. It then clears the thumbnail image and hides the delete button;
 * INVISIBLE keeps the button's layout space.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.view.View;
import android.widget.ImageView;

import com.yahoo.iris.sdk.conversation.addMessage.events.MediaThumbnailDeletePressed;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;

final class MediaThumbnailDeleteClickListener implements View.OnClickListener {
    private final MediaThumbnailViewHolder holder;
    private final ImageView thumbnailView;
    private final ImageView deleteButton;

    @Override
    public final void onClick(View v) {
        // The position is read at click time, so it reflects moves since binding; RecyclerView
        // reports NO_POSITION (-1) for a holder no longer in the adapter.
        holder.eventBusProvider.get().post(new MediaThumbnailDeletePressed(holder.getAdapterPosition()));
        ImageLoader.display(thumbnailView, null);
        deleteButton.setVisibility(View.INVISIBLE);
    }

    MediaThumbnailDeleteClickListener(MediaThumbnailViewHolder holder, ImageView thumbnailView, ImageView deleteButton) {
        this.holder = holder;
        this.thumbnailView = thumbnailView;
        this.deleteButton = deleteButton;
    }
}
