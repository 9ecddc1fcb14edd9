/*
 * Hands the data-binding framework its ViewBindings through a held dagger.Lazy, so ViewBindings is
 * resolved when getViewBindings is called, not when this component is built.
 */
package com.yahoo.iris.sdk.utils.binding;

/**
 * An implementation for {@link android.databinding.DataBindingComponent}.
 */
public final class ViewBindingComponent implements android.databinding.DataBindingComponent {
    private final dagger.Lazy<ViewBindings> viewProvider;

    public ViewBindingComponent(dagger.Lazy<ViewBindings> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public final ViewBindings getViewBindings() {
        return viewProvider.get();
    }
}
