package com.yahoo.iris.sdk.utils;

import a.a.d_2;

public final class ContentAgeCheckerFactory implements a.a.c_2<ContentAgeChecker> {
    private final a.b_2<ContentAgeChecker> membersInjector;

    private ContentAgeCheckerFactory(a.b_2<ContentAgeChecker> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public final ContentAgeChecker a() {
        // Fields are filled in by the members injector; the constructor alone leaves
        // configProvider null.
        return (ContentAgeChecker) d_2.a(membersInjector, new ContentAgeChecker());
    }

    public static a.a.c_2<ContentAgeChecker> create(
            a.b_2<ContentAgeChecker> membersInjector) {
        return new ContentAgeCheckerFactory(membersInjector);
    }
}
