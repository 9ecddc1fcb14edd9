package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;

/**
 * A static factory for creating MembersInjectors for ReactionsPickerFragment.ReactionsPickerModel.
 */
public final class ReactionPickerBindingInjector
        implements a.b_2<ReactionsPickerFragment.ReactionsPickerModel> {
    /**
     * Always true after class init, which turns off the constructor's null checks.
     */
    private final static boolean assertionsOff;
    private final javax.a.a_2<ErrorDrawableResolver> selectionProvider;
    private final javax.a.a_2<PhotoLoader> imageContextProvider;

    private ReactionPickerBindingInjector(
            javax.a.a_2<ErrorDrawableResolver> selectionProvider,
            javax.a.a_2<PhotoLoader> imageContextProvider) {
        if (!assertionsOff) {
            if (selectionProvider == null) { throw new AssertionError(); }
        }
        this.selectionProvider = selectionProvider;
        if (!assertionsOff) {
            if (imageContextProvider == null) { throw new AssertionError(); }
        }
        this.imageContextProvider = imageContextProvider;
    }

    /**
     * A null instance throws NullPointerException; otherwise both model fields are overwritten
     * with wrapped providers.
     */
    @Override
    public final void a(ReactionsPickerFragment.ReactionsPickerModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.utilsProvider =
                a.a.b_2.b(this.selectionProvider);
        instance.dataProvider =
                a.a.b_2.b(this.imageContextProvider);
    }

    /**
     * The only way to build this injector; argument order must match the constructor.
     */
    public static a.b_2<ReactionsPickerFragment.ReactionsPickerModel> create(
            javax.a.a_2<ErrorDrawableResolver> selectionProvider,
            javax.a.a_2<PhotoLoader> imageContextProvider) {
        return
                new ReactionPickerBindingInjector(
                        selectionProvider,
                        imageContextProvider);
    }

    static {
        assertionsOff = true;

    }

}
