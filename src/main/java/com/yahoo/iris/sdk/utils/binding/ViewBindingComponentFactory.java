/*
 * Builds a ViewBindingComponent on each get from a stored ViewBindings provider; create is the
 * only entry point because the constructor is private.
 */
package com.yahoo.iris.sdk.utils.binding;

/**
 * A factory for {@link ViewBindingComponent}.
 */
public final class ViewBindingComponentFactory implements dagger.internal.Factory<ViewBindingComponent> {

    private static final boolean assertionsDisabled;

    static {
        // Always true, so the null check in the constructor never throws and a null provider is
        // stored as given.
        assertionsDisabled = true;
    }

    private final javax.inject.Provider<ViewBindings> viewProvider;

    private ViewBindingComponentFactory(final javax.inject.Provider<ViewBindings> vp) {
        super();
        if (!assertionsDisabled && vp == null) {
            throw new AssertionError();
        }
        this.viewProvider = vp;
    }

    public static dagger.internal.Factory<ViewBindingComponent> create(
            final javax.inject.Provider<ViewBindings> vp) {
        return new ViewBindingComponentFactory(vp);
    }

    @Override
    public final ViewBindingComponent get() {
        // DoubleCheck.lazy memoizes the provider per component, so repeated getViewBindings calls
        // on one component share one ViewBindings, while each get here makes a new component.
        return new ViewBindingComponent(dagger.internal.DoubleCheck.lazy(this.viewProvider));
    }
}
