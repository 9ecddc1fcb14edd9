package com.yahoo.iris.sdk.notifications;

import android.app.Application;
import android.os.Handler;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.utils.BitmapSizer;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.NoOpHolder;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.AccountManager2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.UserPreferences;

/**
 * Builds a PushMessageNotifier from its providers.
 */
public final class PushMessageNotifierFactory implements a.a.c_2 {

    private final javax.a.a_2<NotificationsManager> notificationsManager;
    private final javax.a.a_2<Application> application;
    private final javax.a.a_2<Session> session;
    private final javax.a.a_2<EventBus> bus;
    private final javax.a.a_2<Variable<Session.SessionState>> sessionVariable;
    private final javax.a.a_2<UserPreferences> settings;
    private final javax.a.a_2<AccountManager2.AccountHolder> accountProvider;
    private final javax.a.a_2<ScopeUtils> scopeUtilsProvider;
    private final javax.a.a_2<ToastUtils> toastUtilsProvider;
    private final javax.a.a_2<GroupHelper> groupHelperProvider;
    private final javax.a.a_2<PhotoLoader> photoLoaderProvider;
    private final javax.a.a_2<BitmapSizer> bitmapSizerProvider;
    private final javax.a.a_2<ThreadUtils> threadUtilsProvider;
    private final javax.a.a_2<Handler> handler;
    private final javax.a.a_2<NoOpHolder> noOpHolderProvider;
    private final javax.a.a_2<PushNotificationHelper> pushNotificationHelperProvider;

    private PushMessageNotifierFactory(
            javax.a.a_2<NotificationsManager> notificationsManager,
            javax.a.a_2<Application> application,
            javax.a.a_2<Session> session,
            javax.a.a_2<EventBus> bus,
            javax.a.a_2<Variable<Session.SessionState>> sessionVariable,
            javax.a.a_2<UserPreferences> settings,
            javax.a.a_2<AccountManager2.AccountHolder> accountProvider,
            javax.a.a_2<ScopeUtils> scopeUtilsProvider,
            javax.a.a_2<ToastUtils> toastUtilsProvider,
            javax.a.a_2<GroupHelper> groupHelperProvider,
            javax.a.a_2<PhotoLoader> photoLoaderProvider,
            javax.a.a_2<BitmapSizer> bitmapSizerProvider,
            javax.a.a_2<ThreadUtils> threadUtilsProvider,
            javax.a.a_2<android.os.Handler> handler,
            javax.a.a_2<NoOpHolder> noOpHolderProvider,
            javax.a.a_2<PushNotificationHelper> pushNotificationHelperProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider fails
        // later, when a() is called.
        assert notificationsManager != null;
        this.notificationsManager = notificationsManager;
        assert application != null;
        this.application = application;
        assert session != null;
        this.session = session;
        assert bus != null;
        this.bus = bus;
        assert sessionVariable != null;
        this.sessionVariable = sessionVariable;
        assert settings != null;
        this.settings = settings;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert scopeUtilsProvider != null;
        this.scopeUtilsProvider = scopeUtilsProvider;
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert groupHelperProvider != null;
        this.groupHelperProvider = groupHelperProvider;
        assert photoLoaderProvider != null;
        this.photoLoaderProvider = photoLoaderProvider;
        assert bitmapSizerProvider != null;
        this.bitmapSizerProvider = bitmapSizerProvider;
        assert threadUtilsProvider != null;
        this.threadUtilsProvider = threadUtilsProvider;
        assert handler != null;
        this.handler = handler;
        assert noOpHolderProvider != null;
        this.noOpHolderProvider = noOpHolderProvider;
        assert pushNotificationHelperProvider != null;
        this.pushNotificationHelperProvider = pushNotificationHelperProvider;
    }

    public static a.a.c_2<PushMessageNotifier> create(javax.a.a_2<NotificationsManager> notificationsManager,
                                                      javax.a.a_2<Application> application,
                                                      javax.a.a_2<Session> session,
                                                      javax.a.a_2<EventBus> bus,
                                                      javax.a.a_2<Variable<Session.SessionState>> sessionVariable,
                                                      javax.a.a_2<UserPreferences> settings,
                                                      javax.a.a_2<AccountManager2.AccountHolder> accountProvider,
                                                      javax.a.a_2<ScopeUtils> scopeUtilsProvider,
                                                      javax.a.a_2<ToastUtils> toastUtilsProvider,
                                                      javax.a.a_2<GroupHelper> groupHelperProvider,
                                                      javax.a.a_2<PhotoLoader> photoLoaderProvider,
                                                      javax.a.a_2<BitmapSizer> bitmapSizerProvider,
                                                      javax.a.a_2<ThreadUtils> threadUtilsProvider,
                                                      javax.a.a_2<android.os.Handler> handler,
                                                      javax.a.a_2<NoOpHolder> noOpHolderProvider,
                                                      javax.a.a_2<PushNotificationHelper> pushNotificationHelperProvider) {
        return new PushMessageNotifierFactory(notificationsManager, application, session, bus, sessionVariable, settings, accountProvider, scopeUtilsProvider, toastUtilsProvider, groupHelperProvider, photoLoaderProvider, bitmapSizerProvider, threadUtilsProvider, handler, noOpHolderProvider, pushNotificationHelperProvider);
    }

    /**
     * A new notifier is built on every call.
     */
    @Override public final Object a() {
        // Application, session, bus and session variable are resolved now; the other providers are
        // wrapped with a.a.b_2.b and passed on as they are.
        return new PushMessageNotifier(
                a.a.b_2.b(this.notificationsManager),
                this.application.a(),
                this.session.a(),
                this.bus.a(),
                this.sessionVariable.a(),
                a.a.b_2.b(this.settings),
                a.a.b_2.b(this.accountProvider),
                a.a.b_2.b(this.scopeUtilsProvider),
                a.a.b_2.b(this.toastUtilsProvider),
                a.a.b_2.b(this.groupHelperProvider),
                a.a.b_2.b(this.photoLoaderProvider),
                a.a.b_2.b(this.bitmapSizerProvider),
                a.a.b_2.b(this.threadUtilsProvider),
                a.a.b_2.b(this.handler),
                a.a.b_2.b(this.noOpHolderProvider),
                a.a.b_2.b(this.pushNotificationHelperProvider)
        );
    }
}
