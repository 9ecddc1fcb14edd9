package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Func0;

final class SubtitleFunc2 implements Func0 {

    private final MemberPresenceViewModel item;

    @Override
    public final Object call() {
        // Supplies the secondaryText field.
        return item.getPresenceColor();
    }

    private SubtitleFunc2(MemberPresenceViewModel item) {
        this.item = item;
    }

    static Func0 of(MemberPresenceViewModel item) {
        return new SubtitleFunc2(item);
    }
}
