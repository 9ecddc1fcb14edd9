/*
 * Turns the source's current count into the section's count text; for example, 12 becomes "12",
 * and a negative count keeps its minus sign.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Func0;

final class SubtitleCountFunc implements Func0 {
    @Override
    public final Object call() {
        return String.valueOf(source.getCount());
    }

    SubtitleCountFunc(ConversationDetailsHeader.SectionItem.SectionItemSource source) {
        this.source = source;
    }

    private final ConversationDetailsHeader.SectionItem.SectionItemSource source;
}
