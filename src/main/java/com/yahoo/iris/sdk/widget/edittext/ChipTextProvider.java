/*
 * Supplies a static chip's key from its ChipData value, read anew on each getKey call.
 */
package com.yahoo.iris.sdk.widget.edittext;

import com.yahoo.iris.sdk.utils.listeners.ChipTextSource;

final class ChipTextProvider implements ChipTextSource {

    private final StaticChipSpan span;

    @Override
    public final String getKey() {
        return span.chipData.value;
    }

    ChipTextProvider(StaticChipSpan span) {
        this.span = span;
    }
}
