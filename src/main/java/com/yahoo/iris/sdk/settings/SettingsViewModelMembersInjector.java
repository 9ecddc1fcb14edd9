/*
 * Fills five lazy fields of a SettingsFragment.SettingsViewModel from providers given once to
 * create. create hands its five providers to the private constructor, which stores them. Each
 * later injectMembers call wraps every stored provider in a new DoubleCheck lazy and assigns it to
 * the view model. One injector can serve many view models, and nothing is built until a field's
 * get is first called.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import javax.inject.Provider;

/**
 * Injects the five members of a SettingsViewModel.
 */
public final class SettingsViewModelMembersInjector implements dagger.MembersInjector<SettingsFragment.SettingsViewModel> {
    /**
     * Always true, so the constructor's null checks never throw.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    /**
     * These fields are declared in a different order from the constructor parameters. The
     * constructor assigns them by name, so the order of declaration has no effect.
     */
    private final Provider<AccessibilityAnnouncer> accessibilityAnnouncer;
    private final Provider<IrisActivity> irisActivity;
    private final Provider<ProfileImageFactory> profileImageFactory;
    private final Provider<ToastUtils> toastUtils;
    private final Provider<GlobalPreferences> globalPreferences;

    /**
     * Throws NullPointerException on a null view model before any field is set.
     */
    @Override
    public final void injectMembers(SettingsFragment.SettingsViewModel settingsViewModel) {
        if (settingsViewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The view model's utilsProvider field is wired to the AccessibilityAnnouncer provider.
        // Each assignment pairs one stored provider with one field, one to one, so the mapping is
        // fixed by these lines and not by the names.
        settingsViewModel.utilsProvider = dagger.internal.DoubleCheck.lazy(accessibilityAnnouncer);
        settingsViewModel.profileImageFactoryProvider = dagger.internal.DoubleCheck.lazy(profileImageFactory);
        // Every call makes new lazies, so two view models injected by this injector cache their
        // own results. They share instances only if the provider itself does.
        settingsViewModel.irisActivityProvider = dagger.internal.DoubleCheck.lazy(irisActivity);
        settingsViewModel.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(toastUtils);
        settingsViewModel.globalPreferencesProvider = dagger.internal.DoubleCheck.lazy(globalPreferences);
    }

    /**
     * The argument order here is not the field order. create forwards its arguments in this order.
     */
    private SettingsViewModelMembersInjector(
            Provider<AccessibilityAnnouncer> accessibilityAnnouncer,
            Provider<ProfileImageFactory> profileImageFactory,
            Provider<IrisActivity> irisActivity,
            Provider<ToastUtils> toastUtils,
            Provider<GlobalPreferences> globalPreferences) {
        // This never fires while $assertionsOff stays true.
        if (!$assertionsOff && accessibilityAnnouncer == null) {
            throw new AssertionError();
        }
        this.accessibilityAnnouncer = accessibilityAnnouncer;
        if (!$assertionsOff && profileImageFactory == null) {
            throw new AssertionError();
        }
        this.profileImageFactory = profileImageFactory;
        if (!$assertionsOff && irisActivity == null) {
            throw new AssertionError();
        }
        this.irisActivity = irisActivity;
        if (!$assertionsOff && toastUtils == null) {
            throw new AssertionError();
        }
        this.toastUtils = toastUtils;
        if (!$assertionsOff && globalPreferences == null) {
            throw new AssertionError();
        }
        this.globalPreferences = globalPreferences;
    }

    public static dagger.MembersInjector<SettingsFragment.SettingsViewModel> create(
            Provider<AccessibilityAnnouncer> accessibilityAnnouncer,
            Provider<ProfileImageFactory> profileImageFactory,
            Provider<IrisActivity> irisActivity,
            Provider<ToastUtils> toastUtils,
            Provider<GlobalPreferences> globalPreferences) {
        // The component gets a typed MembersInjector from this factory, which performs no checks
        // of its own. A null provider is stored as given and fails only when its lazy is first
        // used.
        return new SettingsViewModelMembersInjector(
                accessibilityAnnouncer, profileImageFactory, irisActivity, toastUtils, globalPreferences);
    }

}
