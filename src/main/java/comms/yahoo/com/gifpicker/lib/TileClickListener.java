/*
 * Toggles a tile's gif in the shared GifCache on click and posts an item-picked event, which
 * EventHandler instances use to refresh checkmarks or overlays.
 */
package comms.yahoo.com.gifpicker.lib;

import android.view.View;

import comms.yahoo.com.gifpicker.lib.util.GifEventBus;

/**
 * toggles the holder's gif in the GifCache on click and notifies the GifEventBus
 */
final class TileClickListener implements View.OnClickListener {
    final GifTileViewHolder holder;
    TileClickListener(final GifTileViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public final void onClick(final View view) {
        // Membership is read before any clearing. In single-select, clicking the selected tile A
        // clears the cache and leaves nothing picked, while clicking B clears A and then adds B.
        final boolean wasSelected = GifCache.getInstance().contains(holder.item);

        if (!holder.multiSelect) {
            GifCache.getInstance().clear();
        }

        if (!wasSelected) {
            GifCache.getInstance().add(holder.item);
        } else {
            GifCache.getInstance().removeByUri(holder.item.previewUri);
        }

        GifEventBus.post(GifEventBus.EventType.GIF_ITEM_PICKED_EVENT,
                new GifEventBus.ItemPickedEvent(holder.item, !wasSelected));
    }
}
