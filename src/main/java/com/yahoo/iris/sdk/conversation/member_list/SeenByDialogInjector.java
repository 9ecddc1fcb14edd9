package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Injects both ToastUtils lazies of the seen-by dialog.
 */
public final class SeenByDialogInjector implements MembersInjector {
    /**
     * Always true, so the null check on the provider is skipped.
     */
    private static final boolean assertionsOff;
    private final Provider<ToastUtils> presenterProvider;

    static {
        assertionsOff = true;
    }

    @Override
    public final void injectMembers(Object arg1f) {
        SeenByDialogFragment arg2 = (SeenByDialogFragment) arg1f;
        if (arg2 == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        arg2.inflater = DoubleCheck.lazy(presenterProvider);
        // Both fields get their own lazy over the same provider.
        arg2.itemSource = DoubleCheck.lazy(presenterProvider);
    }

    private SeenByDialogInjector(Provider<ToastUtils> paramProvider) {
        if (!assertionsOff && paramProvider == null) {
            throw new AssertionError();
        }
        presenterProvider = paramProvider;
    }

    public static MembersInjector<SeenByDialogFragment> create(Provider<ToastUtils> paramProvider) {
        return new SeenByDialogInjector(paramProvider);
    }
}
