/*
 * Dagger members injector for the seen-by fragment. The parent's inflater field and the fragment's
 * itemSource field are both filled from the one ToastUtils provider, each through its own
 * DoubleCheck lazy.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class SeenByDialogInjector implements MembersInjector {
    /**
     * Set to true in the static block, so the constructor skips its null check on the provider.
     */
    private static final boolean assertionsOff;
    private final Provider<ToastUtils> presenterProvider;

    static {
        assertionsOff = true;
    }

    @Override
    public final void injectMembers(Object target) {
        SeenByDialogFragment fragment = (SeenByDialogFragment) target;
        // A null target is rejected before either field is assigned.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        fragment.inflater = DoubleCheck.lazy(presenterProvider);
        fragment.itemSource = DoubleCheck.lazy(presenterProvider);
    }

    private SeenByDialogInjector(Provider<ToastUtils> presenterProvider) {
        if (!assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SeenByDialogFragment> create(Provider<ToastUtils> presenterProvider) {
        return new SeenByDialogInjector(presenterProvider);
    }
}
