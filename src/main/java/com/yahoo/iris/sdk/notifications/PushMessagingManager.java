/*
 * Keeps this device's push topic registered for the signed-in user and turns incoming push
 * payloads into notifications. AccountEventListener reacts to account, cookie and foreground
 * events on the bus. It builds a topic from the session endpoint, service host and device id, then
 * either observes it through a PushInfoRegistrar or asks the push service to unsubscribe it.
 * PushJsonHandler queues pushes until UserAccountInitializedEvent marks it ready. It then checks
 * the user, message id, open session and group id before passing each push to PushMessageNotifier.
 */
package com.yahoo.iris.sdk.notifications;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.lib.ScopedObject;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.iris.sdk.utils.ApplicationForegroundDetector;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentials;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.account.events.CookiesRefreshedEvent;
import com.yahoo.iris.sdk.utils.account.events.UserAccountInitializedEvent;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedInEvent;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedOutEvent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.platform.mobile.crt.service.push.PushService;
import com.yahoo.platform.mobile.crt.service.push.ErrorCode;

import java.util.LinkedList;
import java.util.Queue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public final class PushMessagingManager implements StringConsumer {
    /**
     * Holds the last id given to accept by the GCM registration receiver, and is null until one
     * arrives.
     */
    String registrationId;
    /**
     * True only after a successful subscribe result. The foreground handler registers again while
     * it is false.
     */
    boolean subscribed;
    /**
     * Closed quietly and cleared by reset.
     */
    ActionRunner<Void> pendingRequest;

    public final PushJsonHandler pushHandler;
    final Session session;
    public final Application application;
    public final PushMessageNotifier notifier;
    public final dagger.Lazy<GlobalPreferences> foregroundDetector;
    public final dagger.Lazy<PushService> pushService;
    final dagger.Lazy<AccountCredentialsManager.AccountHolder> accountProvider;

    /**
     * Observer of the current topic Variable. Every handler closes the old one before replacing
     * it, so at most one registrar stays live.
     */
    private ScopedObject cookieSubscription;
    /**
     * Session-state observer made in accept. A new registration id closes the previous observer
     * first.
     */
    private ScopedObject loginSubscription;

    private final EventBus eventBus;
    private final dagger.Lazy<Variable<Session.SessionState>> sessionVariable;
    private final dagger.Lazy<ScopeUtils> scopeUtils;
    /**
     * Passed to every Variable.create that computes a topic.
     */
    private final ReferenceHolder lock;

    PushMessagingManager(EventBus eventBus,
                         Session session,
                         Application application,
                         PushMessageNotifier notifier,
                         dagger.Lazy<PushService> pushService,
                         dagger.Lazy<Variable<Session.SessionState>> sessionVariable,
                         dagger.Lazy<ScopeUtils> scopeUtils,
                         dagger.Lazy<AccountCredentialsManager.AccountHolder> accountProvider,
                         dagger.Lazy<GlobalPreferences> foregroundDetector) {
        this.eventBus = eventBus;
        // Subscribes the AccountEventListener handlers below to the bus.
        this.eventBus.register(new AccountEventListener());
        this.session = session;
        this.application = application;
        this.notifier = notifier;
        PushMessageNotifier.warmUp();
        this.pushService = pushService;
        this.sessionVariable = sessionVariable;
        this.scopeUtils = scopeUtils;
        this.accountProvider = accountProvider;
        this.pushHandler = new PushJsonHandler();
        this.lock = new ReferenceHolder();
        this.foregroundDetector = foregroundDetector;
    }

    /**
     * Asks the push service to unsubscribe the given topic. The result goes to a
     * PushRemoveCallback that holds this manager and the subscription.
     */
    private void sendSubscription(PushService.UserTopicSubscription subscription) {
        pushService.get().unsubscribe(subscription, new PushRemoveCallback(this, subscription));
    }

    final PushService.UserTopicSubscription buildTopic(String ytCookie, String yahooId) {
        String endpoint = session.nativeGetEndpointName(session.nativeRef);
        String sdkHostPort = android.net.Uri.parse(Session.getConfig().serviceUrl).getAuthority();

        // Must run on the main thread. The account handlers that call this method are all
        // delivered on ThreadMode.MAIN.
        Dispatch.main.assertOnThread();
        String deviceId = session.utilsHelper.deviceId.get();
        String topic = "iris/" + endpoint + "/" + sdkHostPort + "/" + deviceId;
        return new PushService.UserTopicSubscription("hyperion", ytCookie, yahooId, topic);
    }

    final void onSubscriptionResult(PushService.UserTopicSubscription subscription, ErrorCode code, boolean isSubscribing) {
        // Any error, and any unsubscribe result, leaves subscribed false. A later foreground event
        // with cookie credentials then registers again.
        subscribed = isSubscribing && code == ErrorCode.ERR_OK;
        final String action = isSubscribing ? "subscribe" : "unsubscribe";
        // Outcomes are only logged: on success at debug level, and on error when the log level
        // allows warnings.
        if (code == ErrorCode.ERR_OK) {
            if (Log.logLevel <= android.util.Log.DEBUG) {
                Log.debug("PushMessagingManager", String.format("push %s successful for topic %s", action, subscription.topic));
            }
        } else {
            if (Log.logLevel <= android.util.Log.WARN) {
                Log.debug("PushMessagingManager", String.format("push %s error for topic %s. Error: %s.", action, subscription.topic, code.message));
            }
        }
    }

    @Override
    public final void accept(String newRegistrationId) {
        // Stores the new GCM id, then swaps the session observer. The old observer is closed
        // first, so only one SessionOpenListener watches the session.
        registrationId = newRegistrationId;
        if (Log.logLevel <= android.util.Log.DEBUG) {
            Log.debug("PushMessagingManager", "GCM registrationId received");
        }
        if (loginSubscription != null) {
            loginSubscription.close();
        }
        loginSubscription = sessionVariable.get().observe(new SessionOpenListener(this));
    }

    /**
     * Drops any in-flight request by closing it quietly and forgetting it.
     */
    final void reset() {
        scopeUtils.get();
        ScopeUtils.closeQuietly(pendingRequest);
        pendingRequest = null;
    }

    /**
     * Receives notifications from the Push Service. Queues them until
     * the user account is initialized, then processes them.
     */
    public final class PushJsonHandler implements PushService.NotificationListener {

        /**
         * False until UserAccountInitializedEvent arrives. While it is false, pushes are queued
         * instead of processed.
         */
        boolean ready;

        /**
         * Created on the first queued push, and drained in arrival order once the account is
         * initialized.
         */
        Queue<JSONObject> queue;

        private PushJsonHandler() {
        }

        /**
         * Posts a push message (notification) to Android so it can be displayed
         *
         * @param pushJSON json blob for the push notification
         */
        final void processPush(JSONObject pushJSON) {
            PushMessageNotifier notifier = PushMessagingManager.this.notifier;
            // A null payload is skipped.
            if (PreconditionUtils.checkNotNull(pushJSON, "pushJSON should not be null")) {
                boolean authenticatedCorrectUser = false;
                //Check that the notification is for the current signed user
                final String targetYahooId = PushMessage.getYahooId(pushJSON);
                // A payload without a target Yahoo id leaves the flag false. It is dropped without
                // the wrong-user event.
                if (targetYahooId != null) {
                    final String currentYahooId = notifier.accountProvider.get().getUserId();
                    // An empty current id, or a different one, posts
                    // NotificationReceivedForWrongUserEvent. The listener below answers that event
                    // by unsubscribing that user's topic.
                    if (!TextUtils.isEmpty(currentYahooId) && currentYahooId.equals(targetYahooId)) {
                        authenticatedCorrectUser = true;
                    } else {
                        notifier.eventBus.post(new PushMessageNotifier.NotificationReceivedForWrongUserEvent(targetYahooId));
                    }
                }

                // Only pushes for the signed-in user that carry a message id become PushMessage
                // objects, and only while the session is open.
                if (authenticatedCorrectUser && PushMessage.getMessageId(pushJSON) != null && Session.getInstance().isOpen()) {
                    PushMessage message = new PushMessage(pushJSON);

                    // Check that the push is valid
                    if (!TextUtils.isEmpty(message.groupId)) {
                        // The keep-alive lock is held just while the notification is posted.
                        // Try-with-resources closes it on return or on an exception.
                        try (KeepAliveService.KeepAliveLock keepAliveLock = KeepAliveService.acquire(notifier.application,
                                KeepAliveService.DEFAULT_TIMEOUT, "PushMessageNotifier_PostNotification_WakeLock")) {
                            PushMessageNotifier.PostOptions postOptions = new PushMessageNotifier.PostOptions();
                            // Pushes from the service are marked as not silent and as new
                            // messages.
                            postOptions.silent = false;
                            postOptions.isNewMessage = true;
                            notifier.postNotificationIfNeeded(postOptions, message);
                        }
                    }
                }
            }
        }

        @Override
        public final void onNotification(String type, String topic, JSONObject pushObj) {
            // Before the account is ready, payloads are only stored. The initialization handler
            // processes them later.
            if (!ready) {
                if (queue == null) {
                    queue = new LinkedList<>();
                }
                queue.add(pushObj);
            } else {
                Session session = Session.getInstance();

                // The wake and Wi-Fi lock is not closed here. The lock and the session go to a
                // SessionCloseAction sent through Session.sendCallback.
                KeepAliveService.KeepAliveLock keepAliveLock = KeepAliveService.acquireWithWifi(application, KeepAliveService.DEFAULT_TIMEOUT, "PushMessageNotifier_GCM_OnNotify_WakeLock", "PushMessageNotifier_GCM_OnNotify_WifiLock");
                Session.sendCallback(new SessionCloseAction(session, keepAliveLock));

                processPush(pushObj);
            }
        }
    }

    public class AccountEventListener {

        /**
         * The login, cookie and initialization handlers share one pattern. Each closes the old
         * topic observer. With empty cookies, it unsubscribes using the fixed fakeYTCookie value
         * if a yid exists; otherwise it observes a new topic Variable.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(UserLoggedInEvent event) {
            if (cookieSubscription != null) cookieSubscription.close();
            if (TextUtils.isEmpty(event.cookies)) {
                if (!TextUtils.isEmpty(event.yid)) {
                    String fakeCookie = "fakeYTCookie";
                    sendSubscription(buildTopic(fakeCookie, event.yid));
                }
                return;
            }
            // The topic Variable is built from this event's cookies and yid under the shared lock.
            // The observer handle is kept so the next event can close it.
            Variable<PushService.UserTopicSubscription> topic = Variable.create(lock, () -> buildTopic(event.cookies, event.yid));
            cookieSubscription = topic.observe(new PushInfoRegistrar(PushMessagingManager.this));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(UserLoggedOutEvent event) {
            // Logging out always unsubscribes the topic of the yid that is logging out, whatever
            // cookies were held.
            String fakeCookie = "fakeYTCookie";
            sendSubscription(buildTopic(fakeCookie, event.yid));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final UserAccountInitializedEvent accountInitEvent) {
            PushJsonHandler pushHandler = PushMessagingManager.this.pushHandler;
            // Marks the handler ready and drains queued pushes in arrival order, whether or not
            // the account initialized.
            pushHandler.ready = true;
            if (pushHandler.queue != null) {
                while (!pushHandler.queue.isEmpty()) {
                    pushHandler.processPush(pushHandler.queue.remove());
                }
            }

            // Topic registration runs only for an initialized account.
            if (accountInitEvent.initialized) {
                if (cookieSubscription != null) cookieSubscription.close();
                if (TextUtils.isEmpty(accountInitEvent.cookies)) {
                    if (!TextUtils.isEmpty(accountInitEvent.yid)) {
                        String fakeCookie = "fakeYTCookie";
                        sendSubscription(buildTopic(fakeCookie, accountInitEvent.yid));
                    }
                    return;
                }
                Variable<PushService.UserTopicSubscription> topic = Variable.create(lock, () -> buildTopic(accountInitEvent.cookies, accountInitEvent.yid));
                cookieSubscription = topic.observe(new PushInfoRegistrar(PushMessagingManager.this));
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CookiesRefreshedEvent cookieEvent) {
            if (cookieSubscription != null) cookieSubscription.close();
            if (TextUtils.isEmpty(cookieEvent.cookies)) {
                if (!TextUtils.isEmpty(cookieEvent.yid)) {
                    String fakeCookie = "fakeYTCookie";
                    sendSubscription(buildTopic(fakeCookie, cookieEvent.yid));
                }
                return;
            }
            Variable<PushService.UserTopicSubscription> topic = Variable.create(lock, () -> buildTopic(cookieEvent.cookies, cookieEvent.yid));
            cookieSubscription = topic.observe(new PushInfoRegistrar(PushMessagingManager.this));
        }

        /**
         * Sticky delivery also hands this handler the latest foreground status when the listener
         * registers.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(ApplicationForegroundDetector.ApplicationForegroundStatusChange event) {
            AccountCredentialsManager.AccountHolder accountHolder = accountProvider.get();
            AccountCredentials credentials = accountHolder.getUser();
            // Registers again only when the user has cookies and no subscribe has succeeded. A
            // successful subscribe sets subscribed and stops the repeats.
            if (credentials != null && !TextUtils.isEmpty(credentials.cookies) && !subscribed) {
                if (cookieSubscription != null) cookieSubscription.close();
                if (TextUtils.isEmpty(credentials.cookies)) {
                    if (!TextUtils.isEmpty(credentials.yid)) {
                        String fakeCookie = "fakeYTCookie";
                        sendSubscription(buildTopic(fakeCookie, credentials.yid));
                    }
                    return;
                }
                Variable<PushService.UserTopicSubscription> topic = Variable.create(lock, () -> buildTopic(credentials.cookies, credentials.yid));
                cookieSubscription = topic.observe(new PushInfoRegistrar(PushMessagingManager.this));
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PushMessageNotifier.NotificationReceivedForWrongUserEvent notificationReceivedForWrongUserEvent) {
            if (Log.logLevel <= android.util.Log.WARN) {
                Log.debug("PushMessagingManager", "Received a notification for the wrong user");
            }
            String fakeCookie = "fakeYTCookie";
            // Unsubscribes the topic for the yid that the stray push targeted, using the fixed
            // fakeYTCookie value.
            sendSubscription(buildTopic(fakeCookie, notificationReceivedForWrongUserEvent.userId));
        }
    }

    public static final class GCMRegistrationReceiver extends BroadcastReceiver {
        private final StringConsumer listener;

        public GCMRegistrationReceiver(StringConsumer listener) {
            this.listener = listener;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Other broadcast actions are ignored.
            if ("com.yahoo.platform.mobile.messaging.GCM_REGISTRATION_RESULT".equals(action)) {
                String registrationId = intent.getStringExtra("gcm_registration_id");
                // A present id goes to the listener. Without one, the error message is logged, and
                // the service-unavailable case is worded separately.
                if (registrationId != null) {
                    listener.accept(registrationId);
                } else {
                    String errorMessage = intent.getStringExtra("gcm_registration_error_message");
                    if ("SERVICE_NOT_AVAILABLE".equals(errorMessage)) {
                        if (Log.logLevel <= android.util.Log.WARN) {
                            Log.debug("PushMessagingManager", "Unable to get GCM registration id because GCM service is unavailable: " + errorMessage);
                        }
                    } else {
                        if (Log.logLevel <= android.util.Log.WARN) {
                            Log.debug("PushMessagingManager", "Unable to get GCM registration id: " + errorMessage);
                        }
                    }
                }
            }
        }
    }
}
