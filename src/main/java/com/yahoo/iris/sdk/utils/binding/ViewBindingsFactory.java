package com.yahoo.iris.sdk.utils.binding;

import android.app.Application;

import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * A factory for {@link ViewBindings}.
 */
public final class ViewBindingsFactory implements a.a.c_2<ViewBindings> {

    /**
     * Always true, so none of the null checks below ever throw.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled=true;
    }

    /**
     * Runs member injection on each new instance after construction.
     */
    private final a.b_2<ViewBindings> injector;

    private final javax.a.a_2<ToastUtils> tinterProvider;

    private final javax.a.a_2<Application> applicationProvider;

    /**
     * Builds a fresh ViewBindings on every call; the providers are handed on wrapped, not resolved
     * here.
     */
    private ViewBindingsFactory(
            final a.b_2<ViewBindings> ml,
            final javax.a.a_2<ToastUtils> tinter,
            final javax.a.a_2<Application> app) {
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

    public static a.a.c_2<ViewBindings> create(
            final a.b_2<ViewBindings> ml,
            final javax.a.a_2<ToastUtils> tinter,
            final javax.a.a_2<Application> app) {
        return new ViewBindingsFactory(ml, tinter, app);
    }

    @Override
    public final ViewBindings a() {
        // Constructs with lazily wrapped providers, then injects members into the result before
        // returning it.
        return a.a.d_2.a(this.injector,
                new ViewBindings(
                        a.a.b_2.b(tinterProvider),
                        a.a.b_2.b(applicationProvider)));
    }

}
