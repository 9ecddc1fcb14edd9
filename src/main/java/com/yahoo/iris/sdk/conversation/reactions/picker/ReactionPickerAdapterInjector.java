package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

/**
 * A static factory for creating MembersInjectors for ReactionPickerAdapter.
 */
public final class ReactionPickerAdapterInjector
        implements a.b_2<ReactionPickerAdapter> {
    /**
     * Always true, so a null pickerProvider is not rejected.
     */
    private final static boolean assertionsOff;
    private final javax.a.a_2<DataBindingHelper2> pickerProvider;

    private ReactionPickerAdapterInjector(
            javax.a.a_2<DataBindingHelper2> pickerProvider) {
        if (!assertionsOff) {
            if (pickerProvider == null) { throw new AssertionError(); }
        }
        this.pickerProvider = pickerProvider;
    }

    /**
     * A null instance throws; the provider is stored wrapped.
     */
    @Override
    public final void a(ReactionPickerAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.pickerProvider =
                a.a.b_2.b(this.pickerProvider);
    }

    /**
     * Only entry point for building this injector.
     */
    public static a.b_2<ReactionPickerAdapter> create(
            javax.a.a_2<DataBindingHelper2> pickerProvider) {
        return
                new ReactionPickerAdapterInjector(
                        pickerProvider);
    }

    static {
        assertionsOff = true;

    }

}
