/*
 * Dagger member injector for the view model. create wraps the given Provider, and injectMembers
 * sets resultsProvider to a DoubleCheck.lazy wrapper, so ToastUtils is fetched on the first get()
 * and that instance is reused afterwards.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the lazy field of the new direct message view model.
 */
public final class NewDirectMessageViewModel_MembersInjector implements MembersInjector<NewDirectMessageFragment.NewDirectMessageViewModel> {
    private final Provider<ToastUtils> resultsProvider;

    private NewDirectMessageViewModel_MembersInjector(Provider<ToastUtils> resultsProvider) {
        assert resultsProvider != null;
        this.resultsProvider = resultsProvider;
    }

    public static MembersInjector<NewDirectMessageFragment.NewDirectMessageViewModel> create(Provider<ToastUtils> resultsProvider) {
        return new NewDirectMessageViewModel_MembersInjector(resultsProvider);
    }

    @Override
    public void injectMembers(NewDirectMessageFragment.NewDirectMessageViewModel instance) {
        // A null instance fails at once, before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.resultsProvider = dagger.internal.DoubleCheck.lazy(resultsProvider);
    }
}
