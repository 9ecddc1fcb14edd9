package com.yahoo.iris.sdk.utils.binding;

/**
 * An implementation for {@link android.databinding.f}.
 */
public final class ViewBindingComponent implements android.databinding.f {
    /**
     * The provider is asked on every call, so whether the same instance comes back depends on it.
     */
    private final a.a_2<ViewBindings> viewProvider;

    public ViewBindingComponent(a.a_2<ViewBindings> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public final ViewBindings a() {
        return viewProvider.a();
    }
}
