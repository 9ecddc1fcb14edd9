package com.yahoo.iris.sdk.conversation.addMessage;

import android.net.Uri;

/**
 * Interface for callback when there's a
 * pick or drop from the media picker.
 */

public interface MediaSelectionListener {

    /**
     * Attempts to select the media at the given position.
     * @param uri uri of the media
     * @param position to insert into
     * @return true if successfully selected
     */
    boolean trySelect(Uri uri, int position);

    /**
     * Selects the media at the given position.
     * @param uri uri of the media
     * @param position position of the media
     */
    void select(Uri uri, int position);

    /**
     * Is the media currently selected?
     * @param uri uri of the media
     * @return true if it's selected
     */
    boolean isSelected(Uri uri);
}
