/*
 * Supplies the view model's presence text as a zero-argument function. MemberPresenceData binds it
 * to subtitle, which therefore shows whatever getPresenceText returns on each call.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Func0;

/* package */ final class SubtitleFunc implements Func0<CharSequence> {

    private final MemberPresenceViewModel source;

    private SubtitleFunc(final MemberPresenceViewModel source) {
        this.source = source;
    }

    /* package */ static Func0<CharSequence> create(final MemberPresenceViewModel source) {
        return new SubtitleFunc(source);
    }

    @Override
    public final CharSequence call() {
        return source.getPresenceText();
    }
}
