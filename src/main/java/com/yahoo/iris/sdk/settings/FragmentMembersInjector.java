package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import javax.a.a_2;

/**
 * Injects the five members of a SettingsViewModel.
 */
public final class FragmentMembersInjector implements a.b_2<SettingsFragment.SettingsViewModel> {
    /**
     * Always true, so the constructor's null checks never throw.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final a_2<AccessibilityAnnouncer> accessibilityAnnouncer;
    private final a_2<IrisActivity> irisActivity;
    private final a_2<ProfileImageFactory> profileImageFactory;
    private final a_2<ToastUtils> toastUtils;
    private final a_2<GlobalPreferences> globalPreferences;

    /**
     * Throws NullPointerException on a null view model before any field is set.
     */
    @Override
    public final void a(SettingsFragment.SettingsViewModel settingsViewModel) {
        if (settingsViewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        settingsViewModel.accessibilityAnnouncer = a.a.b_2.b(accessibilityAnnouncer);
        settingsViewModel.profileImageFactory = a.a.b_2.b(profileImageFactory);
        settingsViewModel.irisActivity = a.a.b_2.b(irisActivity);
        settingsViewModel.toastUtils = a.a.b_2.b(toastUtils);
        settingsViewModel.globalPreferences = a.a.b_2.b(globalPreferences);
    }

    /**
     * The argument order here is not the field order. create forwards its arguments in this order.
     */
    private FragmentMembersInjector(
            a_2<AccessibilityAnnouncer> accessibilityAnnouncer,
            a_2<ProfileImageFactory> profileImageFactory,
            a_2<IrisActivity> irisActivity,
            a_2<ToastUtils> toastUtils,
            a_2<GlobalPreferences> globalPreferences) {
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

    public static a.b_2<SettingsFragment.SettingsViewModel> create(
            a_2<AccessibilityAnnouncer> accessibilityAnnouncer,
            a_2<ProfileImageFactory> profileImageFactory,
            a_2<IrisActivity> irisActivity,
            a_2<ToastUtils> toastUtils,
            a_2<GlobalPreferences> globalPreferences) {
        return new FragmentMembersInjector(
                accessibilityAnnouncer, profileImageFactory, irisActivity, toastUtils, globalPreferences);
    }

}
