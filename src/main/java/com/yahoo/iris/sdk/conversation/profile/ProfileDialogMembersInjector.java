/*
 * Dependency injector for ProfileDialog. create builds one instance from eight providers.
 * injectMembers then wraps each provider in a lazy wrapper and assigns it to the matching
 * package-visible field, so no dependency is created until the dialog first calls get on it. The
 * constructor's null assertions depend on a flag that is always true, so they never run.
 */
package com.yahoo.iris.sdk.conversation.profile;

import javax.inject.Provider;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

public final class ProfileDialogMembersInjector implements MembersInjector {
    /**
     * Set to true in the static block and never changed, so every null check in the constructor is
     * skipped and null providers are accepted.
     */
    private static final boolean assertionsOff;
    private final Provider<Session> sessionProvider;
    private final Provider<ScopeUtils> userProvider;
    private final Provider<ToastUtils> viewBinderProvider;
    private final Provider<EventBus2> settingsBusProvider;
    private final Provider<EventBus2> messageBusProvider;
    private final Provider<CommonActions> presenterProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<AvatarFactory> photoPickerProvider;

    static {
        assertionsOff = true;
    }

    @Override
    public final void injectMembers(Object object) {
        // Casting null succeeds, so a null argument reaches the explicit check below and throws
        // NullPointerException; an object of another type throws ClassCastException here.
        ProfileDialog profileDialog = (ProfileDialog) object;
        if (profileDialog == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy returns a Lazy that calls the provider on its first get and returns
        // that same instance on later calls.
        profileDialog.sessionProvider = DoubleCheck.lazy(this.sessionProvider);
        profileDialog.userProvider = DoubleCheck.lazy(this.userProvider);
        profileDialog.viewBinderProvider = DoubleCheck.lazy(this.viewBinderProvider);
        // settingsBus and messageBus are both EventBus2 but come from separate providers, so which
        // bus fills which field depends on the argument order given to create.
        profileDialog.settingsBus = DoubleCheck.lazy(this.settingsBusProvider);
        profileDialog.messageBus = DoubleCheck.lazy(this.messageBusProvider);
        profileDialog.presenterProvider = DoubleCheck.lazy(this.presenterProvider);
        profileDialog.analyticsProvider = DoubleCheck.lazy(this.analyticsProvider);
        profileDialog.photoPickerProvider = DoubleCheck.lazy(this.photoPickerProvider);
    }

    /**
     * Private, so instances come only from create; each provider is stored in its own field after
     * its skipped assertion.
     */
    private ProfileDialogMembersInjector(Provider<Session> sessionProvider, Provider<ScopeUtils> userProvider, Provider<ToastUtils> viewBinderProvider, Provider<EventBus2> settingsBusProvider, Provider<EventBus2> messageBusProvider, Provider<CommonActions> presenterProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AvatarFactory> photoPickerProvider) {
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (sessionProvider == null) {
                throw new AssertionError();
            }
        }
        this.sessionProvider = sessionProvider;
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (userProvider == null) {
                throw new AssertionError();
            }
        }
        this.userProvider = userProvider;
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (viewBinderProvider == null) {
                throw new AssertionError();
            }
        }
        this.viewBinderProvider = viewBinderProvider;
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (settingsBusProvider == null) {
                throw new AssertionError();
            }
        }
        this.settingsBusProvider = settingsBusProvider;
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (messageBusProvider == null) {
                throw new AssertionError();
            }
        }
        this.messageBusProvider = messageBusProvider;
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (presenterProvider == null) {
                throw new AssertionError();
            }
        }
        this.presenterProvider = presenterProvider;
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (analyticsProvider == null) {
                throw new AssertionError();
            }
        }
        this.analyticsProvider = analyticsProvider;
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (photoPickerProvider == null) {
                throw new AssertionError();
            }
        }
        this.photoPickerProvider = photoPickerProvider;
    }

    /**
     * Argument order matters because two providers share the EventBus2 type: swapping them would
     * still compile and would exchange the two buses.
     */
    public static MembersInjector<ProfileDialog> create(Provider<Session> sessionProvider, Provider<ScopeUtils> userProvider, Provider<ToastUtils> viewBinderProvider, Provider<EventBus2> settingsBusProvider, Provider<EventBus2> messageBusProvider, Provider<CommonActions> presenterProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AvatarFactory> photoPickerProvider) {
        return new ProfileDialogMembersInjector(sessionProvider, userProvider, viewBinderProvider, settingsBusProvider, messageBusProvider, presenterProvider, analyticsProvider, photoPickerProvider);
    }
}
