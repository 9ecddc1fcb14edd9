/*
 * Computes a section's empty-state visibility from the source's current count. A count of 0 or a
 * negative count gives View.VISIBLE, and a count of 5 gives View.GONE.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.View;

import com.yahoo.iris.lib.function.Func0;

final class EmptyVisibilityFunc implements Func0 {
    @Override
    public final Object call() {
        return source.getCount() <= 0 ? View.VISIBLE : View.GONE;
    }

    EmptyVisibilityFunc(ConversationDetailsHeader.SectionItem.SectionItemSource source) {
        this.source = source;
    }

    private final ConversationDetailsHeader.SectionItem.SectionItemSource source;
}
