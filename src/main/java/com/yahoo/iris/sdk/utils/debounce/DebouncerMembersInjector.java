package com.yahoo.iris.sdk.utils.debounce;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.EmptyValue;

public final class DebouncerMembersInjector implements a.b_2<Debouncer> {

    @Override
    public final void a(Debouncer instance) {
        // Injection needs a real instance; null fails fast here rather than later on a field
        // access.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are wrapped on each injection, so every injected Debouncer gets its own
        // wrapper around the shared source providers.
        instance.sessionProvider = a.a.b_2.b(sessionProvider);
        instance.trackerProvider = a.a.b_2.b(trackerProvider);
    }

    private final javax.a.a_2<Session> sessionProvider;
    private final javax.a.a_2<EmptyValue> trackerProvider;

    private DebouncerMembersInjector(javax.a.a_2<Session> sessionProvider, javax.a.a_2<EmptyValue> trackerProvider) {
        // Nulls are caught only when assertions are enabled; the factory itself does not check
        // them.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    public static a.b_2<Debouncer> create(javax.a.a_2<Session> sessionProvider, javax.a.a_2<EmptyValue> trackerProvider) {
        return new DebouncerMembersInjector(sessionProvider, trackerProvider);
    }
}
