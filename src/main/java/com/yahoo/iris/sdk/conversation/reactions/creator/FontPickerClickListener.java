/*
 * Handles a tap on a font row by posting LabelFontPickedEvent with that row's font id on the
 * holder's event bus. It does not change the shared selection itself.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.view.View;

import com.yahoo.iris.sdk.conversation.reactions.creator.events.LabelFontPickedEvent;

final class FontPickerClickListener implements View.OnClickListener {
    private final FontPickerHolder.FontPickerItem item;
    private final FontPickerHolder holder;

    FontPickerClickListener(FontPickerHolder holder, FontPickerHolder.FontPickerItem item) {
        this.holder = holder;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        holder.eventBusProvider.get().post(new LabelFontPickedEvent(item.fontId));
    }
}
