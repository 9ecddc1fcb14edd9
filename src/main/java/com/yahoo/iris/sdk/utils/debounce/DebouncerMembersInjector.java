/*
 * Dagger members injector that fills Debouncer's two package-private provider fields, which is why
 * it sits in Debouncer's package. create wraps the given providers in an injector. injectMembers
 * then turns each Provider into a DoubleCheck lazy, which asks the provider only on its first get
 * and returns that same value afterwards.
 */
package com.yahoo.iris.sdk.utils.debounce;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.EmptyValue;

public final class DebouncerMembersInjector implements dagger.MembersInjector<Debouncer> {

    @Override
    public final void injectMembers(Debouncer instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.sessionProvider = dagger.internal.DoubleCheck.lazy(sessionProvider);
        instance.emptyValueProvider = dagger.internal.DoubleCheck.lazy(emptyValueProvider);
    }

    private final javax.inject.Provider<Session> sessionProvider;
    private final javax.inject.Provider<EmptyValue> emptyValueProvider;

    private DebouncerMembersInjector(javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<EmptyValue> emptyValueProvider) {
        // These asserts are checked only when the JVM runs with assertions enabled.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert emptyValueProvider != null;
        this.emptyValueProvider = emptyValueProvider;
    }

    public static dagger.MembersInjector<Debouncer> create(javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<EmptyValue> emptyValueProvider) {
        return new DebouncerMembersInjector(sessionProvider, emptyValueProvider);
    }
}
