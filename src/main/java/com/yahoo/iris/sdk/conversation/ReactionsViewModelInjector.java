/*
 * Dagger members injector that gives ReactionsViewModel its single Lazy ToastUtils field. The
 * provider is wrapped with DoubleCheck, so the instance is created on the first get() and then
 * reused.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.ToastUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReactionsViewModelInjector implements MembersInjector<ReactionsViewModel> {
    /**
     * This is a constant true, so the constructor's null assertion never runs.
     */
    private static final boolean $assertionsOff = true;
    private final Provider<ToastUtils> bindingsProvider;

    @Override
    public final void injectMembers(ReactionsViewModel instance) {
        if (instance == null) {
            // A null target is rejected before the field is set.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.bindings = dagger.internal.DoubleCheck.lazy(bindingsProvider);
        }
    }

    private ReactionsViewModelInjector(Provider<ToastUtils> itemStateViewModel) {
        if (!$assertionsOff) {
            if (itemStateViewModel == null) {
                throw new AssertionError();
            }
        }
        this.bindingsProvider = itemStateViewModel;
    }

    /**
     * The single provider argument becomes the source for the bindings field.
     */
    public static MembersInjector<ReactionsViewModel> create(Provider<ToastUtils> itemStateViewModel) {
        return new ReactionsViewModelInjector(itemStateViewModel);
    }
}
