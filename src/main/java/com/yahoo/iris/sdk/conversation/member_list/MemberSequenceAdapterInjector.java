/*
 * Dagger members injector for MemberSequenceAdapter. It keeps one DataBindingHelper2 provider and,
 * on injection, stores a DoubleCheck.lazy wrapper of it in the adapter's viewHolderFactory.
 * injectMembers takes a raw Object and casts it, while create returns the injector typed for
 * MemberSequenceAdapter.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Fills the adapter's view holder factory lazy.
 */
public final class MemberSequenceAdapterInjector implements MembersInjector {
    /**
     * Always true, so the null check on the provider is skipped.
     */
    private static final boolean assertionsOff;
    private final Provider<DataBindingHelper2> itemProvider;

    static {
        assertionsOff = true;
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast runs before the null check. A null passes the cast and reaches the
        // NullPointerException below, while an object of any other type throws ClassCastException
        // here.
        MemberSequenceAdapter adapter = (MemberSequenceAdapter) instance;
        if (adapter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        adapter.viewHolderFactory = DoubleCheck.lazy(itemProvider);
    }

    private MemberSequenceAdapterInjector(Provider<DataBindingHelper2> itemProvider) {
        // assertionsOff is set to true in the static block, so this condition is never met and a
        // null provider is stored as given.
        if (!assertionsOff && itemProvider == null) {
            throw new AssertionError();
        }
        this.itemProvider = itemProvider;
    }

    public static MembersInjector<MemberSequenceAdapter> create(Provider<DataBindingHelper2> itemProvider) {
        return new MemberSequenceAdapterInjector(itemProvider);
    }
}
