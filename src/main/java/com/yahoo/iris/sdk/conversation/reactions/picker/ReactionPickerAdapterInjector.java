/*
 * Sets the adapter's pickerProvider field to a DoubleCheck lazy over the DataBindingHelper2
 * provider. The helper is then fetched when the first view holder is created and reused for later
 * holders.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

/**
 * A static factory for creating MembersInjectors for ReactionPickerAdapter.
 */
public final class ReactionPickerAdapterInjector
        implements dagger.MembersInjector<ReactionPickerAdapter> {
    /**
     * The static block fixes this at true, so the constructor's null check is skipped.
     */
    private final static boolean assertionsOff;
    private final javax.inject.Provider<DataBindingHelper2> pickerProvider;

    private ReactionPickerAdapterInjector(
            javax.inject.Provider<DataBindingHelper2> pickerProvider) {
        if (!assertionsOff) {
            if (pickerProvider == null) { throw new AssertionError(); }
        }
        this.pickerProvider = pickerProvider;
    }

    @Override
    public final void injectMembers(ReactionPickerAdapter instance) {
        // A null adapter raises NullPointerException before anything is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.pickerProvider =
                dagger.internal.DoubleCheck.lazy(this.pickerProvider);
    }

    public static dagger.MembersInjector<ReactionPickerAdapter> create(
            javax.inject.Provider<DataBindingHelper2> pickerProvider) {
        return
                new ReactionPickerAdapterInjector(
                        pickerProvider);
    }

    static {
        assertionsOff = true;

    }

}
