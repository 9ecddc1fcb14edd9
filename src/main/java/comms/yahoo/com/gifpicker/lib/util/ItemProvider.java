package comms.yahoo.com.gifpicker.lib.util;

import comms.yahoo.com.gifpicker.lib.GifItem;

/**
 * Provides gif items by position
 */
public interface ItemProvider {
    GifItem getItem(int position);
}
