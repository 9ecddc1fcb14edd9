/*
 * Sets the helper field of a ViewBindings after it has been constructed, wrapping the stored
 * ThreadUtils provider in a new DoubleCheck lazy on each injectMembers call. ViewBindingsFactory
 * applies it to every ViewBindings it builds, so each instance gets its own memoized helper.
 */
package com.yahoo.iris.sdk.utils.binding;

import com.yahoo.iris.sdk.utils.ThreadUtils;

/**
 * A members injector for {@link ViewBindings}.
 */
public final class ViewBindingsMembersInjector implements dagger.MembersInjector {

    private static final boolean assertionsDisabled;

    static {
        // Always true, so the constructor's null check on the provider never runs.
        assertionsDisabled = true;
    }

    private final javax.inject.Provider<ThreadUtils> helperProvider;

    @Override
    public final void injectMembers(Object instance) {
        // The interface is used raw, so any object can be passed; null gets this explicit message
        // and a non-ViewBindings fails at the cast below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ViewBindings target = (ViewBindings) instance;
        target.helper = dagger.internal.DoubleCheck.lazy(this.helperProvider);
    }

    private ViewBindingsMembersInjector(javax.inject.Provider<ThreadUtils> ti) {
        super();
        if (!assertionsDisabled && ti == null) {
            throw new AssertionError();
        }
        this.helperProvider = ti;
    }

    public static dagger.MembersInjector<ViewBindings> create(javax.inject.Provider<ThreadUtils> ti) {
        return new ViewBindingsMembersInjector(ti);
    }

}
