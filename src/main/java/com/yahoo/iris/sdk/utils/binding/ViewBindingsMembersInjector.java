package com.yahoo.iris.sdk.utils.binding;

import com.yahoo.iris.sdk.utils.ThreadUtils;

/**
 * A members injector for {@link ViewBindings}.
 */
public final class ViewBindingsMembersInjector implements a.b_2 {

    /**
     * Always true, so the constructor null check never fires.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    private final javax.a.a_2<ThreadUtils> helperProvider;

    @Override
    public final void a(Object instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ViewBindings target = (ViewBindings) instance;
        target.helper = a.a.b_2.b(this.helperProvider);
    }

    private ViewBindingsMembersInjector(javax.a.a_2<ThreadUtils> ti) {
        super();
        if (!assertionsDisabled && ti == null) {
            throw new AssertionError();
        }
        this.helperProvider = ti;
    }

    public static a.b_2<ViewBindings> create(javax.a.a_2<ThreadUtils> ti) {
        return new ViewBindingsMembersInjector(ti);
    }

}
