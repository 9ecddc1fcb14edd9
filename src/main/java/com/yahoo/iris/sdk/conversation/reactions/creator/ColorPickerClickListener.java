/*
 * Forwards a tap on a color cell to its holder's onColorPicked with the item captured at bind
 * time, and the holder then posts ColorPickedEvent with the color and color index.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.view.View;

final class ColorPickerClickListener implements View.OnClickListener {
    private final ColorPickerHolder.ColorPickerItem item;
    private final ColorPickerHolder holder;

    ColorPickerClickListener(ColorPickerHolder holder, ColorPickerHolder.ColorPickerItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.onColorPicked(item);
    }
}
