/*
 * Builds ViewBindings instances: each get wraps the ToastUtils and Application providers in
 * DoubleCheck lazies, constructs a new ViewBindings with them, then runs the members injector on
 * it before returning it. The constructor is private, so create is the only way to obtain a
 * factory. The three providers are stored once and reused for every get, and every get returns a
 * fresh ViewBindings rather than a shared one.
 */
package com.yahoo.iris.sdk.utils.binding;

import android.app.Application;

import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * A factory for {@link ViewBindings}.
 */
public final class ViewBindingsFactory implements dagger.internal.Factory<ViewBindings> {

    private static final boolean assertionsDisabled;

    static {
        // Always true, so none of the constructor's null checks ever throws and null providers are
        // stored unchecked.
        assertionsDisabled=true;
    }

    private final dagger.MembersInjector<ViewBindings> injector;

    private final javax.inject.Provider<ToastUtils> tinterProvider;

    private final javax.inject.Provider<Application> applicationProvider;

    private ViewBindingsFactory(
            final dagger.MembersInjector<ViewBindings> ml,
            final javax.inject.Provider<ToastUtils> tinter,
            final javax.inject.Provider<Application> app) {
        super();
        if (!assertionsDisabled && ml == null) {
            throw new AssertionError();
        }
        this.injector = ml;
        if (!assertionsDisabled && tinter == null) {
            throw new AssertionError();
        }
        this.tinterProvider = tinter;

        if (!assertionsDisabled && app == null) {
            throw new AssertionError();
        }

        this.applicationProvider = app;
    }

    public static dagger.internal.Factory<ViewBindings> create(
            final dagger.MembersInjector<ViewBindings> ml,
            final javax.inject.Provider<ToastUtils> tinter,
            final javax.inject.Provider<Application> app) {
        return new ViewBindingsFactory(ml, tinter, app);
    }

    @Override
    public final ViewBindings get() {
        // Order matters: the ViewBindings constructor runs first, including its own component
        // injection, and only then does the members injector set the helper field on the finished
        // object.
        return dagger.internal.MembersInjectors.injectMembers(this.injector,
                new ViewBindings(
                        dagger.internal.DoubleCheck.lazy(tinterProvider),
                        dagger.internal.DoubleCheck.lazy(applicationProvider)));
    }

}
