/*
 * Dagger members injector for DefaultPhotoViewModel: create captures a ToastUtils provider, and
 * injectMembers wraps it in a fresh DoubleCheck lazy for each instance, so each view model
 * resolves its value on first get() and then reuses it.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultPhotoViewModel_MembersInjector
        implements MembersInjector<NewTeamDefaultPhotoRowViewHolder.DefaultPhotoViewModel> {
    private final Provider<ToastUtils> resourcesProvider;

    private DefaultPhotoViewModel_MembersInjector(Provider<ToastUtils> resourcesProvider) {
        // Skipped while $assertionsDisabled is true, which the static block sets.
        if (!$assertionsDisabled && resourcesProvider == null) {
            throw new AssertionError();
        }
        this.resourcesProvider = resourcesProvider;
    }

    public static MembersInjector<NewTeamDefaultPhotoRowViewHolder.DefaultPhotoViewModel> create(
            Provider<ToastUtils> resourcesProvider) {
        return new DefaultPhotoViewModel_MembersInjector(resourcesProvider);
    }

    @Override
    public void injectMembers(NewTeamDefaultPhotoRowViewHolder.DefaultPhotoViewModel instance) {
        // A null view model is rejected before its field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.resourcesProvider = dagger.internal.DoubleCheck.lazy(resourcesProvider);
    }

    private static final boolean $assertionsDisabled;

    static {
        $assertionsDisabled = true;
    }
}
