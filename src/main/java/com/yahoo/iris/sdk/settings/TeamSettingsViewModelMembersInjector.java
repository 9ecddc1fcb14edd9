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
    private final Provider<PhotoLoader> dataProvider;

    private final Provider<IrisActivity> fragmentProvider;

    private final Provider<ProfileImageFactory> adapterProvider;

    private final Provider<ToastUtils> themeProvider;

    @Override
    public final void injectMembers(Object classInstance) {
        // A wrong type throws ClassCastException here; only a null reference reaches the explicit
        // NullPointerException.
        TeamSettingsFragment.TeamSettingsViewModel classInstance_ = (TeamSettingsFragment.TeamSettingsViewModel) classInstance;
        if (classInstance_ == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets a wrapper around its provider, so nothing is created until the view
        // model first asks for it.
        classInstance_.dialogUtils = dagger.internal.DoubleCheck.lazy(dataProvider);
        classInstance_.fragmentProvider = dagger.internal.DoubleCheck.lazy(fragmentProvider);
        classInstance_.teamViewModelFactory = dagger.internal.DoubleCheck.lazy(adapterProvider);
        classInstance_.appComponent = dagger.internal.DoubleCheck.lazy(themeProvider);
    }

    /**
     * Asserts guard against null providers only when assertions are enabled; reach this through
     * create.
     */
    private TeamSettingsViewModelMembersInjector(Provider<PhotoLoader> dataProvider, Provider<IrisActivity> fragmentProvider, Provider<ProfileImageFactory> adapterProvider, Provider<ToastUtils> themeProvider) {
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert fragmentProvider != null;
        this.fragmentProvider = fragmentProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert themeProvider != null;
        this.themeProvider = themeProvider;
    }

    public static MembersInjector<TeamSettingsFragment.TeamSettingsViewModel> create(Provider<PhotoLoader> dataProvider, Provider<IrisActivity> fragmentProvider, Provider<ProfileImageFactory> adapterProvider, Provider<ToastUtils> themeProvider) {
        return new TeamSettingsViewModelMembersInjector(dataProvider, fragmentProvider, adapterProvider, themeProvider);
    }
}
