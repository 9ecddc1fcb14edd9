/*
 * Adapts a section source to a Func0 whose call() asks SectionItemSource.getClickListener() for a
 * listener each time it runs. SectionItem hands it to newVariable to back its clickListener
 * Variable.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Func0;

final class ClickListenerFunc implements Func0 {
    @Override
    public final Object call() {
        return source.getClickListener();
    }

    private ClickListenerFunc(ConversationDetailsHeader.SectionItem.SectionItemSource source) {
        this.source = source;
    }

    /**
     * The constructor is private, so this factory is how SectionItem builds one.
     */
    static Func0 create(ConversationDetailsHeader.SectionItem.SectionItemSource e) {
        return new ClickListenerFunc(e);
    }

    private final ConversationDetailsHeader.SectionItem.SectionItemSource source;
}
