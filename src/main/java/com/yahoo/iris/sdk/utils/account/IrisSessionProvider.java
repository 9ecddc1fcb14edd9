/*
 * Owns the single native Session and drives its lifecycle on the main thread. Event-bus messages
 * to open, close or refresh cookies arrive through SessionEventHandler. Opening sets the endpoint
 * and cookie, then starts the native open with a SessionStatusCallback. An open request that
 * arrives while the session is CLOSING is parked in pendingSessionToken. SessionStateListener
 * replays it once the state reaches CLOSED.
 */
package com.yahoo.iris.sdk.utils.account;

import android.app.Application;

import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.lib.ScopedObject;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.lib.internal.Preconditions;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.account.events.CookiesRefreshedEvent;
import com.yahoo.iris.sdk.utils.account.events.SessionCloseRequestedEvent;
import com.yahoo.iris.sdk.utils.account.events.SessionOpenRequestedEvent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class IrisSessionProvider {
    public static final Session.Endpoint DEFAULT_ENDPOINT = Session.Endpoint.PROD;
    /**
     * Lookup from an endpoint's name to the endpoint, filled once by the static block from every
     * value in Session.Endpoint.VALUES. If two endpoints share a name, the later one wins.
     */
    public static final android.support.v4.util.ArrayMap<String, Session.Endpoint> ENDPOINTS_BY_NAME = new android.support.v4.util.ArrayMap<>();

    static {
        for (Session.Endpoint endpoint : Session.Endpoint.VALUES) {
            ENDPOINTS_BY_NAME.put(endpoint.name, endpoint);
        }
    }

    public final Lazy<Application> application;
    private final Lazy<AccountCredentialsManager> credentialsManagerProvider;
    private final Lazy<GlobalPreferences> globalPreferencesProvider;
    public final SessionEventHandler eventHandler;
    public final ReferenceHolder sessionConfig;
    public boolean sessionReady;
    public Variable<Session.SessionState> sessionStateVar;
    public final Lazy<EventBus> eventBus;
    private Session.Endpoint currentEndpoint;
    /**
     * Set by the first stale-content event that enables contact sync. Both stale handlers check
     * it, so contact sync is switched on at most once per provider.
     */
    private boolean staleContentShown;
    public Session session;
    public ScopedObject sessionOptions;
    /**
     * Cookies from an open request that came in during CLOSING. SessionStateListener uses them to
     * open once the state is CLOSED, then clears them.
     */
    String pendingSessionToken;

    public IrisSessionProvider(ReferenceHolder sessionConfig, Lazy<Application> application, Lazy<EventBus> eventBus, Lazy<GlobalPreferences> globalPreferencesProvider, Lazy<AccountCredentialsManager> credentialsManagerProvider) {
        this.application = application;
        this.sessionConfig = sessionConfig;
        this.eventBus = eventBus;
        this.globalPreferencesProvider = globalPreferencesProvider;
        this.credentialsManagerProvider = credentialsManagerProvider;
        this.eventHandler = new SessionEventHandler();
    }

    /**
     * Must run on the main thread while the session is CLOSED with a delegate set, or the
     * precondition checks throw. The endpoint and cookie are applied before nativeOpen, so the
     * open uses them.
     */
    final void openSession(String cookie) {
        // The endpoint is re-resolved on every open, so a changed override or debug preference
        // takes effect on the next session.
        this.currentEndpoint = resolveEndpoint();
        Session session = this.session;
        Session.Endpoint endpoint = this.currentEndpoint;
        Dispatch.main.assertOnThread();
        Preconditions.checkNotNull(endpoint);
        session.nativeSetEndpoint(session.nativeRef, endpoint.name, endpoint.serviceUrl, endpoint.webUrl, endpoint.maxConnections, endpoint.allowInsecure);
        session.setCookie(cookie);
        final Session session2 = this.session;
        final SessionStatusCallback callback = new SessionStatusCallback(this);
        Dispatch.main.assertOnThread();
        Preconditions.checkNotNull(session2.delegate, "Set a delegate before calling open()");
        Preconditions.checkState(session2.getState() == Session.SessionState.CLOSED, "Session must be closed before calling open()");
        // The connection watcher is started before the native open, and closeSession stops it and
        // releases its reachability and subscription.
        session2.connectionWatcher.start();
        // The result arrives in SessionStatusCallback, which posts activation or error events or
        // starts a cookie refresh.
        session2.nativeOpen(session2.nativeRef, callback);
    }

    /**
     * Precedence is the SDK config's endpointOverride, then, in debug or dogfood builds only, the
     * stored preference, and otherwise PROD.
     */
    public final Session.Endpoint resolveEndpoint() {
        Session.Endpoint override = IrisSdk.getInstance().config.endpointOverride;
        if (override != null) {
            return override;
        }
        if (IrisSdk.isDebugOrDogfood()) {
            return this.globalPreferencesProvider.get().getSessionEndpoint();
        }
        return DEFAULT_ENDPOINT;
    }

    /**
     * Points the native session back at the resolved endpoint, for when the endpoint it reports
     * differs from the one this app is set to use. Must run on the main thread.
     */
    public final void resetEndpoint() {
        this.currentEndpoint = resolveEndpoint();
        Session session = this.session;
        Session.Endpoint endpoint = this.currentEndpoint;
        Dispatch.main.assertOnThread();
        session.nativeSetEndpoint(session.nativeRef, endpoint.name, endpoint.serviceUrl, endpoint.webUrl, endpoint.maxConnections, endpoint.allowInsecure);
    }

    public final void setContactSyncEnabled(boolean enabled) {
        // The change is queued through Session.sendCallback instead of being applied here.
        // ContactSyncAction asserts that it runs on the data dispatch thread.
        Session.sendCallback(new ContactSyncAction(this, enabled));
    }

    public final void closeSession() {
        // Closing a session that is not open does nothing, so repeated close requests are
        // harmless.
        if (this.session.isOpen())
        {
            Session session = this.session;
            Dispatch.main.assertOnThread();
            Session.ConnectionWatcher watcher = session.connectionWatcher;
            // Stops the watcher first, then closes and nulls its reachability and subscription, so
            // the next open starts with none left over.
            watcher.stop();
            watcher.reachability.close();
            watcher.reachability = null;
            watcher.subscription.close();
            watcher.subscription = null;
            // No completion callback is given. The change to CLOSED is observed through the
            // session state instead.
            session.nativeClose(session.nativeRef, null);
        }
    }

    /**
     * Runs on the main thread, where the session delegate is told. The cookie refresh is then
     * posted to the account manager's handler rather than run inline.
     */
    final void handleUnauthenticated() {
        AccountCredentialsManager mgr = this.credentialsManagerProvider.get();
        mgr.threadUtilsProvider.get().assertMainThread();
        // Cookie refresh runs on the account manager's handler
        mgr.handlerProvider.get().post(() -> mgr.refreshCookies());
    }

    /**
     * Subscriber methods for greenrobot EventBus, all delivered on the main thread, which the
     * provider's session methods assert.
     */
    public class SessionEventHandler {

        /**
         * Sticky, so an event posted before this handler was registered is still delivered once it
         * registers.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(TelemetryUtils.StaleContentShownEvent e) {
            // Only acts when the SDK config allows contact sync on stale content and it has not
            // already been enabled.
            if (!staleContentShown && IrisSdk.getInstance().config.enableContactSyncOnStaleContent) {
                    staleContentShown = true;
                    IrisSessionProvider.this.setContactSyncEnabled(true);
                }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SessionCloseRequestedEvent event) {
            IrisSessionProvider.this.closeSession();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SessionOpenRequestedEvent event) {
            Session.SessionState state = IrisSessionProvider.this.session.getState();
            // A session still closing cannot be opened yet. The cookies are kept and a later
            // request overwrites earlier pending ones.
            if (state == Session.SessionState.CLOSING) {
                // Reopen once the closing session reports CLOSED
                IrisSessionProvider.this.pendingSessionToken = event.cookies;
                return;
            }
            // Any state other than CLOSED, such as one already open, is reported through
            // checkCondition, and the request is dropped.
            if (!PreconditionUtils.checkCondition(state == Session.SessionState.CLOSED, "User logged in with already open session")) {
                return;
            }
            IrisSessionProvider.this.openSession(event.cookies);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CookiesRefreshedEvent event) {
            // With the session CLOSED, a refresh that produced cookies opens a new session, and
            // one that produced none leaves it closed. Otherwise the live session's cookie is
            // replaced, with null sent as an empty string.
            if (IrisSessionProvider.this.session.getState() == Session.SessionState.CLOSED) {
                if (event.cookies != null) {
                    IrisSessionProvider.this.openSession(event.cookies);
                }
            } else {
                IrisSessionProvider.this.session.setCookie(event.cookies != null ? event.cookies : "");
            }
        }

        /**
         * Same one-time contact-sync enable as the stale-content handler, sharing the same flag.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(IrisSdk.MaxStaleContentTimeExceededEvent e) {
            if (!staleContentShown && IrisSdk.getInstance().config.enableContactSyncOnStaleContent) {
                    staleContentShown = true;
                    IrisSessionProvider.this.setContactSyncEnabled(true);
                }
        }
    }
}
