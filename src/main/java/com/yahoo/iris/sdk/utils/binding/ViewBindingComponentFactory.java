package com.yahoo.iris.sdk.utils.binding;

/**
 * A factory for {@link ViewBindingComponent}.
 */
public final class ViewBindingComponentFactory implements a.a.c_2<ViewBindingComponent> {

    /**
     * Always true, so the null check never throws.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    private final javax.a.a_2<ViewBindings> viewProvider;

    private ViewBindingComponentFactory(final javax.a.a_2<ViewBindings> vp) {
        super();
        if (!assertionsDisabled && vp == null) {
            throw new AssertionError();
        }
        this.viewProvider = vp;
    }

    public static a.a.c_2<ViewBindingComponent> create(
            final javax.a.a_2<ViewBindings> vp) {
        return new ViewBindingComponentFactory(vp);
    }

    @Override
    public final ViewBindingComponent a() {
        return new ViewBindingComponent(a.a.b_2.b(this.viewProvider));
    }
}
