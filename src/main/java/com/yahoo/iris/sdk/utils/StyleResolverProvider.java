package com.yahoo.iris.sdk.utils;

import a.a.d_2;

public final class StyleResolverProvider implements a.a.c_2 {
    private static final boolean assertionsOff;
    private final a.b_2<StyleResolver> membersInjector;

    @Override
    public final Object a() {
        // Returns a new, injected StyleResolver for each request, not a shared one.
        return (StyleResolver) d_2.a(this.membersInjector, new StyleResolver());
    }

    private StyleResolverProvider(a.b_2<StyleResolver> membersInjector) {
        if (assertionsOff || membersInjector != null) {
            this.membersInjector = membersInjector;
            return;
        }
        throw new AssertionError();
    }

    static {
        // Always true, so construction never throws even when the injector is null.
        assertionsOff = true;
    }

    public static a.a.c_2<StyleResolver> create(a.b_2<StyleResolver> membersInjector) {
        return new StyleResolverProvider(membersInjector);
    }
}
