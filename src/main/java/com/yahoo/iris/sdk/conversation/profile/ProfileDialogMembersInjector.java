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

/**
 * Fills each Lazy field of ProfileDialog from its Provider. The field names do not always match
 * the provider names.
 */
public final class ProfileDialogMembersInjector implements MembersInjector {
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
        // Always true, so the null checks in the constructor never run.
        assertionsOff = true;
    }

    @Override
    public final void injectMembers(Object object) {
        ProfileDialog profileDialog = (ProfileDialog) object;
        if (profileDialog == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy defers creation until the first get() and then returns that same
        // instance on later calls.
        profileDialog.sessionProvider = DoubleCheck.lazy(this.sessionProvider);
        profileDialog.userProvider = DoubleCheck.lazy(this.userProvider);
        profileDialog.viewBinderProvider = DoubleCheck.lazy(this.viewBinderProvider);
        // settingsBus and messageBus come from separate providers of the same type, so their order
        // in create must match.
        profileDialog.settingsBus = DoubleCheck.lazy(this.settingsBusProvider);
        profileDialog.messageBus = DoubleCheck.lazy(this.messageBusProvider);
        profileDialog.presenterProvider = DoubleCheck.lazy(this.presenterProvider);
        profileDialog.analyticsProvider = DoubleCheck.lazy(this.analyticsProvider);
        profileDialog.photoPickerProvider = DoubleCheck.lazy(this.photoPickerProvider);
    }

    private ProfileDialogMembersInjector(Provider<Session> provider, Provider<ScopeUtils> provider2, Provider<ToastUtils> provider3, Provider<EventBus2> provider4, Provider<EventBus2> provider5, Provider<CommonActions> provider6, Provider<AnalyticsTracker> provider7, Provider<AvatarFactory> provider8) {
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (provider == null) {
                throw new AssertionError();
            }
        }
        this.sessionProvider = provider;
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (provider2 == null) {
                throw new AssertionError();
            }
        }
        this.userProvider = provider2;
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (provider3 == null) {
                throw new AssertionError();
            }
        }
        this.viewBinderProvider = provider3;
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (provider4 == null) {
                throw new AssertionError();
            }
        }
        this.settingsBusProvider = provider4;
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (provider5 == null) {
                throw new AssertionError();
            }
        }
        this.messageBusProvider = provider5;
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (provider6 == null) {
                throw new AssertionError();
            }
        }
        this.presenterProvider = provider6;
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (provider7 == null) {
                throw new AssertionError();
            }
        }
        this.analyticsProvider = provider7;
        if (!ProfileDialogMembersInjector.assertionsOff) {
            if (provider8 == null) {
                throw new AssertionError();
            }
        }
        this.photoPickerProvider = provider8;
    }

    public static MembersInjector<ProfileDialog> create(Provider<Session> provider, Provider<ScopeUtils> provider2, Provider<ToastUtils> provider3, Provider<EventBus2> provider4, Provider<EventBus2> provider5, Provider<CommonActions> provider6, Provider<AnalyticsTracker> provider7, Provider<AvatarFactory> provider8) {
        return new ProfileDialogMembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }
}
