/*
 * When run, wraps the holder's current item in a one-element list and posts it on GifEventBus as a
 * GIF_SEND_ITEM_EVENT. holder.item is read at run time, not when the runnable is built.
 */
package comms.yahoo.com.gifpicker.lib;

import java.util.ArrayList;

import comms.yahoo.com.gifpicker.lib.util.GifEventBus;

/**
 * posts a send event for the holder's gif
 */
final class SendGifRunnable implements Runnable {
    final GifTileViewHolder holder;
    SendGifRunnable(final GifTileViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public final void run() {
        // The list is sized for exactly one item because a send from a tile carries only that
        // tile's gif.
        final ArrayList<GifItem> item = new ArrayList<>(1);
        item.add(holder.item);
        GifEventBus.post(GifEventBus.EventType.GIF_SEND_ITEM_EVENT,
                new GifEventBus.SendItemEvent(item));
    }
}
