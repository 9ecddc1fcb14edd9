/*
 * Dagger members injector for TeamSettingsFragment.TeamSettingsViewModel. create passes four
 * providers to the private constructor. Each injectMembers call casts its Object argument and
 * gives every view model field a new DoubleCheck lazy over the matching provider.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector for TeamSettingsFragment.TeamSettingsViewModel. It sets four package-visible
 * fields and touches no base-class members.
 */
public final class TeamSettingsViewModelMembersInjector implements MembersInjector {
    /**
     * The injector holds providers, not their values, so it keeps no instances of its own between
     * calls.
     */
    private final Provider<PhotoLoader> photoLoaderProvider;

    private final Provider<IrisActivity> irisActivityProvider;

    private final Provider<ProfileImageFactory> profileImageFactoryProvider;

    private final Provider<ToastUtils> toastUtilsProvider;

    @Override
    public final void injectMembers(Object classInstance) {
        // A wrong type throws ClassCastException here; only a null reference reaches the explicit
        // NullPointerException.
        TeamSettingsFragment.TeamSettingsViewModel classInstance_ = (TeamSettingsFragment.TeamSettingsViewModel) classInstance;
        // This is the only guard, and no field is set when it throws.
        if (classInstance_ == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets a wrapper around its provider, so nothing is created until the view
        // model first asks for it.
        classInstance_.photoLoader = dagger.internal.DoubleCheck.lazy(photoLoaderProvider);
        // Every call builds new lazies, so each view model caches its own results, and sharing
        // depends only on how the provider is scoped.
        classInstance_.irisActivity = dagger.internal.DoubleCheck.lazy(irisActivityProvider);
        classInstance_.profileImageFactory = dagger.internal.DoubleCheck.lazy(profileImageFactoryProvider);
        classInstance_.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    }

    /**
     * Asserts guard against null providers only when assertions are enabled; reach this through
     * create.
     */
    private TeamSettingsViewModelMembersInjector(Provider<PhotoLoader> photoLoaderProvider, Provider<IrisActivity> irisActivityProvider, Provider<ProfileImageFactory> profileImageFactoryProvider, Provider<ToastUtils> toastUtilsProvider) {
        assert photoLoaderProvider != null;
        this.photoLoaderProvider = photoLoaderProvider;
        assert irisActivityProvider != null;
        this.irisActivityProvider = irisActivityProvider;
        assert profileImageFactoryProvider != null;
        this.profileImageFactoryProvider = profileImageFactoryProvider;
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
    }

    /**
     * The class implements the raw MembersInjector, and this factory returns it typed as
     * MembersInjector<TeamSettingsViewModel> for callers.
     */
    public static MembersInjector<TeamSettingsFragment.TeamSettingsViewModel> create(Provider<PhotoLoader> photoLoaderProvider, Provider<IrisActivity> irisActivityProvider, Provider<ProfileImageFactory> profileImageFactoryProvider, Provider<ToastUtils> toastUtilsProvider) {
        // The parameter order matches the constructor's, and all four provider types differ, so a
        // misordered call would not compile.
        return new TeamSettingsViewModelMembersInjector(photoLoaderProvider, irisActivityProvider, profileImageFactoryProvider, toastUtilsProvider);
    }
}
