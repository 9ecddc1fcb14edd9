/*
 * Forwards a tap on the page's root layout to the holder's toggleEnabled, which flips the
 * controls' visibility.
 */
package com.yahoo.iris.sdk.slideshow;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    private final FileRowViewHolder owner;
    ToggleClickListener(FileRowViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toggleEnabled();
    }
}
