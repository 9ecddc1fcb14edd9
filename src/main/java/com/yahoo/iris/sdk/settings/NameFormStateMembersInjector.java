/*
 * Dagger members injector for NameFormState. create keeps the data-binding helper provider, and
 * injectMembers stores a DoubleCheck.lazy wrapper of it in the state's field. NameFormState's
 * constructor triggers this through the component before it reads that field, so the injection has
 * to finish first.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class NameFormStateMembersInjector implements MembersInjector<EditUserNameDialog.NameFormState> {
    private static final boolean assertionsDisabled = true;
    private final Provider<DataBindingHelper2> dataBindingHelperProvider;

    public static MembersInjector<EditUserNameDialog.NameFormState> create(Provider<DataBindingHelper2> dataBindingHelperProvider) {
        return new NameFormStateMembersInjector(dataBindingHelperProvider);
    }

    @Override
    public final void injectMembers(EditUserNameDialog.NameFormState instance) {
        // A null target throws NullPointerException, and nothing is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataBindingHelperProvider = DoubleCheck.lazy(dataBindingHelperProvider);
    }

    private NameFormStateMembersInjector(Provider<DataBindingHelper2> dataBindingHelperProvider) {
        if (!assertionsDisabled && dataBindingHelperProvider == null) {
            throw new AssertionError();
        }
        this.dataBindingHelperProvider = dataBindingHelperProvider;
    }
}
