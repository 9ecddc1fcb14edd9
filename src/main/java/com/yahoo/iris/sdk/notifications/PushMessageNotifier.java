/*
 * Turns incoming push messages into one Android notification per conversation and handles the
 * actions users take on those notifications. postNotificationIfNeeded decides whether a message is
 * shown, based on foreground state, the open conversation and a preference. It logs a received or
 * discarded event, then continues through the helper's cache with a NotificationUpdater.
 * scheduleBucketPost fetches a large icon asynchronously when needed, and postBucketNotification
 * builds the notification with its style and its reply and mute actions. The notification is
 * tagged with the group id under a fixed id. Intents from those actions come back to
 * NotificationActionBroadcastReceiver, while EventSubscriber tracks the open conversation and
 * foreground state that the suppression check reads.
 */
package com.yahoo.iris.sdk.notifications;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.ScopedObject;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.home.events.ConversationNavigationEvent;
import com.yahoo.iris.sdk.home.events.ConversationResumedEvent;
import com.yahoo.iris.sdk.notifications.NotificationsManager.GroupNotificationBucket;
import com.yahoo.iris.sdk.utils.ApplicationForegroundDetector;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.NoOpHolder;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.RecreateDiskCacheRunnable;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.TwoLevelCache;
import com.yahoo.iris.sdk.utils.BitmapSizer;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedOutEvent;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.injection.UserPreferences;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.snoopy.SnoopyParams;
import com.yahoo.mobile.client.android.snoopy.SnoopyTracker;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.platform.mobile.messaging.analytics.NotificationParams;
import com.yahoo.platform.mobile.messaging.analytics.YwaLogger;
import com.yahoo.platform.mobile.push.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Handler.Callback so that mainHandler delivers its messages to handleMessage on the
 * main thread.
 */
@SuppressWarnings("WeakerAccess")
public final class PushMessageNotifier implements Handler.Callback {

    /**
     * Ten seconds in milliseconds, which is 10000.
     */
    static final long NOTIFICATION_DELAY_MS = TimeUnit.SECONDS.toMillis(10);

    /**
     * Message code that handleMessage requires in msg.what. String.hashCode is specified by the
     * language, so this value is the same on every run.
     */
    static final int largeIconWhat = "postWithLargeIconWhat".hashCode();

    /**
     * The dependencies are dagger.Lazy, so each one is created on its first get() and that same
     * instance is returned afterwards.
     */
    final dagger.Lazy<NotificationsManager> notificationsManagerProvider;
    final Application application;
    final Session session;
    final EventBus eventBus;
    final dagger.Lazy<AccountCredentialsManager.AccountHolder> accountProvider;
    final dagger.Lazy<ScopeUtils> scopeUtilsProvider;
    final dagger.Lazy<GroupHelper> groupHelperProvider;
    final dagger.Lazy<PhotoLoader> photoLoaderProvider;
    final dagger.Lazy<BitmapSizer> bitmapSizerProvider;
    final dagger.Lazy<ThreadUtils> threadUtilsProvider;
    final dagger.Lazy<Handler> handlerProvider;
    final dagger.Lazy<NoOpHolder> noOpHolderProvider;

    private final dagger.Lazy<UserPreferences> preferencesProvider;
    private final dagger.Lazy<ToastUtils> toastUtilsProvider;
    private final dagger.Lazy<PushNotificationHelper> pushNotificationHelperProvider;

    private final Uri defaultSoundUri;

    /**
     * Subscription from observing the session state with a SessionClosedListener. It stays null
     * when sessionState was null.
     */
    private final ScopedObject sessionStateSubscription;

    /**
     * Bound to the main looper with this class as callback, so handleMessage always runs on the UI
     * thread whichever thread sends.
     */
    final Handler mainHandler;

    /**
     * Set by ConversationNavigationEvent. Messages whose groupId equals this value are suppressed
     * while the app is in the foreground.
     */
    private String currentConversationId;
    /**
     * SystemClock.elapsedRealtime() at the last post that set alert defaults or had sound enabled.
     * It drives the 5-second alert throttle.
     */
    private long lastPostTimeMs;
    /**
     * Fed by a sticky event, so it already holds the last foreground status posted before
     * registration.
     */
    private boolean appInForeground;

    /**
     * Holds every running GroupDataFetcher until its completeAction removes it again via
     * pendingTasks::remove.
     */
    final List<Releasable> pendingTasks = new ArrayList<>();
    /**
     * Registered in the constructor for the four notification actions built by createActionIntent.
     */
    private BroadcastReceiver actionReceiver;

    /**
     * Created lazily by getNotificationCompat, which also creates the notification channel on
     * first use.
     */
    private android.support.v4.app.NotificationManagerCompat notificationCompat;

    /**
     * Event carrying the user id that a notification was addressed to.
     */
    public static class NotificationReceivedForWrongUserEvent {
        final String userId;

        NotificationReceivedForWrongUserEvent(String targetedUserId) {
            userId = targetedUserId;
        }
    }

    /**
     * Stores the providers, subscribes to the event bus and session state, creates the main-thread
     * handler and registers the action receiver. After construction, events and action broadcasts
     * can reach this instance.
     */
    PushMessageNotifier(dagger.Lazy<NotificationsManager> notificationsManager, Application application, Session session,
                        EventBus eventBus,
                        Variable<Session.SessionState> sessionState,
                        dagger.Lazy<UserPreferences> preferencesHolderProvider,
                        dagger.Lazy<AccountCredentialsManager.AccountHolder> accountHolderProvider,
                        dagger.Lazy<ScopeUtils> scopeUtils,
                        dagger.Lazy<ToastUtils> toastUtils,
                        dagger.Lazy<GroupHelper> groupHelper,
                        dagger.Lazy<PhotoLoader> photoLoader,
                        dagger.Lazy<BitmapSizer> bitmapSizerProvider,
                        dagger.Lazy<ThreadUtils> threadUtilsProvider,
                        dagger.Lazy<Handler> handlerProvider,
                        dagger.Lazy<NoOpHolder> noOpHolder,
                        dagger.Lazy<PushNotificationHelper> pushNotificationHelper) {
        notificationsManagerProvider = notificationsManager;
        this.application = application;
        this.session = session;
        this.eventBus = eventBus;
        // Registering here makes the subscriber live from construction on, and the sticky
        // foreground status is delivered at once.
        this.eventBus.register(new EventSubscriber());
        preferencesProvider = preferencesHolderProvider;
        accountProvider = accountHolderProvider;
        scopeUtilsProvider = scopeUtils;
        toastUtilsProvider = toastUtils;
        groupHelperProvider = groupHelper;
        photoLoaderProvider = photoLoader;
        this.bitmapSizerProvider = bitmapSizerProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.handlerProvider = handlerProvider;
        noOpHolderProvider = noOpHolder;
        pushNotificationHelperProvider = pushNotificationHelper;
        // Uses the android.resource scheme with the app package and a raw resource id, so the
        // platform can resolve the sound without a file path.
        defaultSoundUri = Uri.parse("android.resource://" + application.getPackageName() + "/2131820545");

        // checkNotNull returns false on null, and in that case no observation starts.
        this.sessionStateSubscription = PreconditionUtils.checkNotNull(sessionState, "missing sessionStateWatcher")
                ? sessionState.observe(new SessionClosedListener(this))
                : null;

        mainHandler = new Handler(Looper.getMainLooper(), this);

        // Each action is added both as an action and as a data scheme. Once a filter lists
        // schemes, only intents whose data carries one of them match, which is what
        // createActionIntent produces.
        IntentFilter actionFilter = new IntentFilter();
        addActionFilter(actionFilter, "com.yahoo.mobile.client.android.mischief:deleteNotificationAction");
        addActionFilter(actionFilter, "com.yahoo.mobile.client.android.mischief:likeNotificationAction");
        addActionFilter(actionFilter, "com.yahoo.mobile.client.android.mischief:muteForOneHourNotificationAction");
        addActionFilter(actionFilter, "com.yahoo.mobile.client.android.mischief:inlineReplyNotificationAction");

        actionReceiver = new NotificationActionBroadcastReceiver();
        // From Tiramisu on, the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(actionReceiver, actionFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(actionReceiver, actionFilter);
        }
    }

    /**
     * Calling it loads and initializes this class ahead of the first push.
     */
    static void warmUp() {
    }

    /**
     * Inline reply from the notification needs Android N or later.
     */
    final boolean supportsInlineReply() {
        return android.support.v4.os.BuildCompat.isAtLeastN();
    }

    /**
     * True only on API 21 or later when the user has enabled heads-up display. It selects
     * PRIORITY_HIGH in postBucketNotification.
     */
    final boolean isPeekEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && preferencesProvider.get().showHeadsUp();
    }

    /**
     * Read both for FLAG_ONLY_ALERT_ONCE and as one way to make a new message alert.
     */
    private boolean isAlertEnabled() {
        return preferencesProvider.get().forAllMessages();
    }

    private String getStringById(int stringRes) {
        return application.getString(stringRes);
    }

    /**
     * Decides suppression, logs a received or discarded analytics event for new messages, and then
     * hands non-suppressed messages with text on to the helper's cache. Example: the app is in the
     * foreground, alertWhenOpen is on and conversation g1 is open. A message for g2 is shown, a
     * message for g1 is suppressed, and with alertWhenOpen off both are suppressed.
     * ignoreForeground skips this check entirely.
     */
    final void postNotificationIfNeeded(PostOptions options, PushMessage messageData) {
        boolean suppressedForConversation = !options.ignoreForeground && appInForeground &&
                (!preferencesProvider.get().alertWhenOpen() || messageData.groupId.equals(currentConversationId));
        if (options.isNewMessage && !suppressedForConversation) {
            NotificationParams params = toMessagingEvent(messageData);
            int samplingPercentage = params.samplingPercentage;
            // Logs a warning when the sampling percentage falls outside 0 to 100 and the logger
            // level allows warnings (level 5 or below). The event is still logged afterwards.
            if ((samplingPercentage < 0 || samplingPercentage > 100) && Logger.level <= 5) {
                Logger.logWarn("MessagingYWA", "invalid sampling percentage " + samplingPercentage);
            }
            SnoopyTracker.getInstance().logDirect("msgsdk_received_notification", YwaLogger.getParamsForNotification(params), null);
            if (Logger.level <= 3) {
                Logger.logDebug("MessagingYWA", "logReceiveNotificationEvent(), sampling percentage is 100");
            }
        } else if (options.isNewMessage) { // Not displayed because it is the current conversation or the app is in the foreground
            SnoopyParams discardParams = YwaLogger.getParamsForNotification(toMessagingEvent(messageData));
            // The same error tag is recorded whether the suppression came from the open
            // conversation or from alertWhenOpen being off.
            discardParams.put("msg_err", "applicationInForeground");
            SnoopyTracker.getInstance().logDirect("msgsdk_discarded_notification", discardParams, null);
            if (Logger.level <= 3) {
                Logger.logDebug("MessagingYWA", "logDiscardNotificationEvent()");
            }
        }

        // This return also applies to non-new messages, so an update with empty text posts
        // nothing. The analytics above have already run by this point.
        if (suppressedForConversation || TextUtils.isEmpty(messageData.message)) {
            return;
        }

        PushNotificationHelper helper = pushNotificationHelperProvider.get();
        String userId = messageData.userId;
        // Posting continues in NotificationUpdater, which is given this notifier, the options and
        // the message. PushNotificationHelper::getEmptyArray is the first argument to postResult.
        helper.cacheProvider.get().postResult(
                PushNotificationHelper::getEmptyArray,
                new NotificationUpdater(this, options, messageData));
    }

    /**
     * ORs bit 4 into a fresh WearableExtender and extends the action builder with it, so the flag
     * lands in that action's extras. The same builder is returned for chaining.
     */
    private static android.support.v4.app.NotificationCompat.Action.Builder setHintDisplayInline(android.support.v4.app.NotificationCompat.Action.Builder actionBuilder) {
        android.support.v4.app.NotificationCompat.Action.WearableExtender actionExtender = new android.support.v4.app.NotificationCompat.Action.WearableExtender();
        actionExtender.mFlags |= 4;
        actionExtender.extend(actionBuilder);
        return actionBuilder;
    }

    /**
     * With forWear set, or on Android N and later, the action is a broadcast carrying a
     * RemoteInput, so text can be typed in place. Otherwise it opens the conversation through the
     * content intent. Example: a phone action (forWear false) on API 23 opens HomeActivity, while
     * the wear variant always gets the remote input.
     */
    private android.support.v4.app.NotificationCompat.Action.Builder buildReplyAction(boolean forWear, PushMessage messageData, boolean showMuteAsMute, String[] allRecipients) {
        PendingIntent replyIntent;
        boolean shouldShowInlineReply = forWear || android.support.v4.os.BuildCompat.isAtLeastN();
        if (shouldShowInlineReply) {
            replyIntent = createReplyIntent(messageData, showMuteAsMute, allRecipients);
        } else if (android.support.v4.os.BuildCompat.isAtLeastN()) {
            replyIntent = createReplyIntent(messageData, showMuteAsMute, allRecipients);
        } else {
            replyIntent = createContentIntent(messageData);
        }

        android.support.v4.app.NotificationCompat.Action.Builder actionBuilder = new android.support.v4.app.NotificationCompat.Action.Builder(R.drawable.mischief_ic_reply_16, getStringById(R.string.mischief_notification_reply_action), replyIntent);
        if (shouldShowInlineReply) {
            // The "textReply" key must match the key the receiver reads with getCharSequence in
            // the inline reply case.
            android.support.v4.app.RemoteInput.Builder replyInputBuilder = new android.support.v4.app.RemoteInput.Builder("textReply");
            replyInputBuilder.mLabel = getStringById(R.string.mischief_notification_reply_action);
            // The RemoteInput is built directly from the builder's fields, using the same label as
            // the action title.
            android.support.v4.app.RemoteInput remoteInput = new android.support.v4.app.RemoteInput(
                    replyInputBuilder.mResultKey, replyInputBuilder.mLabel, replyInputBuilder.mChoices, replyInputBuilder.mAllowFreeFormTextInput, replyInputBuilder.mExtras, replyInputBuilder.mAllowedDataTypes);
            // A fresh action builder may hold no list yet, so one is created before the input is
            // added.
            if (actionBuilder.mRemoteInputs == null) actionBuilder.mRemoteInputs = new ArrayList<>();
            actionBuilder.mRemoteInputs.add(remoteInput);
        }
        return actionBuilder;
    }

    /**
     * Uses the inline reply action, so the broadcast lands in the receiver's inline reply case.
     */
    private PendingIntent createReplyIntent(PushMessage messageData, boolean showMuteAsMute, String[] allRecipients) {
        return createActionIntent("com.yahoo.mobile.client.android.mischief:inlineReplyNotificationAction", messageData, showMuteAsMute, allRecipients);
    }

    /**
     * Returns null when the bucket has no notifications, which checkCondition also reports.
     * Otherwise it returns the plural count string, with the count used as both quantity and
     * format argument; for example, three notifications select the plural form for 3 with "3"
     * filled in.
     */
    private String buildFooterText(GroupNotificationBucket bucket) {
        notificationsManagerProvider.get();
        if (!PreconditionUtils.checkCondition(NotificationsManager.hasNotifications(bucket), "groupNotificationsBucket has no notifications when getting footer text")) {
            return null;
        }
        int numNotifications = NotificationsManager.getNotificationCount(bucket);
        return application.getResources()
                .getQuantityString(R.plurals.mischief_notification_count_footer, numNotifications, numNotifications);
    }

    /**
     * Builds analytics parameters from the message. A non-empty messageId is copied, and a
     * non-empty uniqueId becomes the notificationId. Empty ids leave those fields at their
     * defaults.
     */
    static NotificationParams toMessagingEvent(PushMessage messageData) {
        // Decision: no push payload key for a campaign id is known (none in the payload parsing
        // here or in com.yahoo.platform), so PushMessage carries none and cid stays null; the push
        // uuid is the message's own unique id, which only locally built messages have.
        String cid = null;
        String pushUuid = messageData.uniqueId;
        String msgId = messageData.messageId;

        NotificationParams params = new NotificationParams();

        if (!TextUtils.isEmpty(msgId)) {
            params.messageId = msgId;
        }

        if (!TextUtils.isEmpty(pushUuid)) {
            params.notificationId = pushUuid;
        }

        if (!TextUtils.isEmpty(cid) && !TextUtils.isDigitsOnly(cid)) {
            params.notificationId = cid;
        }
        return params;
    }

    /**
     * Created once per instance. On O and later it first creates the high-importance
     * "defaultChannelId" channel, which the builders in postBucketNotification target.
     */
    private android.support.v4.app.NotificationManagerCompat getNotificationCompat() {
        if (notificationCompat == null) {
            notificationCompat = android.support.v4.app.NotificationManagerCompat.from(application);

            // Notifications need a channel on Android O and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
                final NotificationChannel channel = new NotificationChannel(
                        "defaultChannelId",
                        getStringById(R.string.mischief_notification_channel_name),
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
        }
        return notificationCompat;
    }

    /**
     * Opens the message's group in HomeActivity. ReadNotificationExtrasSetter supplies the extras
     * for that launch.
     */
    private PendingIntent createContentIntent(PushMessage messageData) {
        return HomeActivity.createGroupPendingIntent(application, messageData.groupId, new ReadNotificationExtrasSetter(this, messageData));
    }

    /**
     * Broadcast PendingIntent for one notification action, reusing request code 0 for all of them.
     * Because the data Uri differs per action and message, Intent.filterEquals sees different
     * intents, so each pair gets its own PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras
     * when the same pair is rebuilt.
     */
    private PendingIntent createActionIntent(String action, PushMessage messageData, boolean showMuteAsMute, String[] allRecipients) {
        // Falls back to uniqueId for messages without a server message id.
        String messageId = messageData.messageId != null ? messageData.messageId : messageData.uniqueId;
        PreconditionUtils.checkNotNull(messageId, "messageId should not be null");
        // The action doubles as the Uri scheme and the message id as its path,
        // so every message gets its own PendingIntent instead of reusing an existing one
        Uri intentData = new Uri.Builder().scheme(action).appendPath(messageId).build();
        Intent intent = new Intent(action, intentData);
        // These three extras are what NotificationActionBroadcastReceiver reads back.
        intent.putExtra("pushMessage", messageData);
        intent.putExtra("showMuteActionAsMute", showMuteAsMute);
        intent.putExtra("personEndpoints", allRecipients);
        return PendingIntent.getBroadcast(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Registers the action also as a data scheme, matching the Uri scheme that createActionIntent
     * sets.
     */
    private static void addActionFilter(IntentFilter filter, String action) {
        filter.addAction(action);
        filter.addDataScheme(action);
    }

    /**
     * isNewMessage selects alerting and analytics, and ignoreForeground bypasses the foreground
     * and open-conversation suppression.
     */
    static final class PostOptions {
        boolean isNewMessage;
        boolean ignoreForeground;
        // Set by the posters; whether a post alerts follows isNewMessage.
        boolean silent;
    }


    /**
     * Argument bundle for postBucketNotification, sent as Message.obj with what equal to
     * largeIconWhat.
     */
    static final class PendingNotification {
        final PostOptions options;
        final PushMessage messageData;
        final GroupNotificationBucket bucket;
        final String[] personEndpoints;

        PendingNotification(PostOptions options, PushMessage messageData, GroupNotificationBucket bucket, String[] personEndpoints) {
            this.options = options;
            this.messageData = messageData;
            this.bucket = bucket;
            this.personEndpoints = personEndpoints;
        }
    }

    /**
     * New messages, and buckets without a cached large icon, go through an asynchronous group
     * fetch. LargeIconFunction loads the data, LargeIconLoadCallback handles the result and
     * GroupImageErrorCallback handles failure. Any other case posts synchronously. Example: a flag
     * update (isNewMessage false) for a bucket whose icon is already set posts at once with no
     * fetch.
     */
    final void scheduleBucketPost(PostOptions options, PushMessage conversationMessage, GroupNotificationBucket groupNotificationBucket, final String[] personEndpoints) {
        if (options.isNewMessage || groupNotificationBucket.largeIcon == null) {
            // Fetch the conversation image for the large icon before posting
            final String groupId = conversationMessage.groupId;
            GroupHelper.GroupDataFetcher.Builder fetcherBuilder = GroupHelper.GroupDataFetcher
                    .builder(session, application, groupId);
            fetcherBuilder.fetchTag = "PushMessageNotifier_GetConversationImageForLargeIconAndPost";
            fetcherBuilder.dataFunction = new LargeIconFunction(this);
            fetcherBuilder.resultAction = new LargeIconLoadCallback(this, options, conversationMessage, groupNotificationBucket, personEndpoints);
            fetcherBuilder.errorAction = new GroupImageErrorCallback(this, groupId, options, conversationMessage, groupNotificationBucket, personEndpoints);
            fetcherBuilder.completeAction = (ActionCallback<GroupHelper.GroupDataFetcher>) pendingTasks::remove;
            pendingTasks.add(fetcherBuilder.build());
        } else {
            // The large icon has been fetched previously for this group, it's a cache hit
            postBucketNotification(options, conversationMessage, groupNotificationBucket, personEndpoints);
        }
    }

    /**
     * Posts only for messages with the expected what and a PendingNotification obj; anything else
     * is reported by checkCondition and dropped. It always returns true, so Handler never falls
     * back to its own handleMessage.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        if (PreconditionUtils.checkCondition(msg.what == largeIconWhat, "Unexpected message what")
                && PreconditionUtils.checkCondition(msg.obj instanceof PendingNotification, "Unexpected message obj")) {
            PendingNotification pending = (PendingNotification) msg.obj;
            postBucketNotification(pending.options, pending.messageData, pending.bucket, pending.personEndpoints);
        }
        return true;
    }

    /**
     * Builds and shows the conversation notification from the bucket and posts it under the group
     * id as tag. A bucket with zero notifications, or a null message, posts nothing, so a bucket
     * emptied while an icon fetch ran is not shown.
     */
    final void postBucketNotification(PostOptions options, PushMessage conversationMessage, GroupNotificationBucket groupNotificationBucket, String[] personEndpoints) {
        notificationsManagerProvider.get();
        if (NotificationsManager.getNotificationCount(groupNotificationBucket) <= 0) {
            return;
        }
        if (conversationMessage == null) {
            return;
        }

        android.support.v4.app.NotificationCompat.Builder notificationBuilder = null;
        if (PreconditionUtils.checkNotNull(conversationMessage, "no messages in bucket to post")) {
            boolean showMuteAsMute = groupNotificationBucket.showMuteAsMute;

            notificationBuilder = new android.support.v4.app.NotificationCompat.Builder(application, "defaultChannelId");

            // The content intent uses findNotification(false), falling back to
            // conversationMessage. Title and text come from findNotification(true).
            PushMessage messageData = groupNotificationBucket.findNotification(false);
            if (messageData == null) {
                messageData = conversationMessage;
            }
            final PushMessage decryptedMessage = groupNotificationBucket.findNotification(true);

            android.support.v4.app.NotificationCompat.Builder builder = notificationBuilder
                    .setAutoCancel(true)
                    .setContentTitle(decryptedMessage.title)
                    .setContentText(decryptedMessage.message)
                    .setSubText(buildFooterText(groupNotificationBucket))
                    .setTicker(TextUtils.isEmpty(conversationMessage.tickerMessage) ? conversationMessage.message : conversationMessage.tickerMessage)
                    .setWhen(conversationMessage.timestamp);

            builder.mContentIntent = createContentIntent(messageData);
            builder.mCategory = "msg";
            // From API 21 on, use the default priority unless peeking is enabled.
            builder.mPriority = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isPeekEnabled() ? Notification.PRIORITY_DEFAULT : Notification.PRIORITY_HIGH;

            // Alert only once unless the user wants an alert for every message.
            builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, !isAlertEnabled());

            // Swiping the notification away sends the delete action, which cancels it and
            // refreshes the bucket in the receiver.
            builder.mNotification.deleteIntent = createActionIntent("com.yahoo.mobile.client.android.mischief:deleteNotificationAction", conversationMessage, showMuteAsMute, personEndpoints);
            // Updates post silently, with no defaults and no sound, so refreshing the like or mute
            // state does not alert again.
            if (!options.isNewMessage) {
                notificationBuilder.setDefaults(0);
                notificationBuilder.setSound(null);
            } else {
                boolean shouldAlert = false;
                // Alerts only if more than 5000 ms have passed since the last alerting post. For
                // example, a second message 3 s after the first is shown without sound or
                // vibration.
                if (SystemClock.elapsedRealtime() - lastPostTimeMs > 5000) {
                    notificationsManagerProvider.get();
                    shouldAlert = NotificationsManager.hasNotifications(groupNotificationBucket) || isAlertEnabled();
                }
                boolean playSound = preferencesProvider.get().shouldPlaySound();
                int defaults = 0;
                if (shouldAlert) {
                    if (preferencesProvider.get().shouldVibrate()) {
                        defaults |= Notification.DEFAULT_VIBRATE;
                    }
                    if (preferencesProvider.get().shouldBlinkLed()) {
                        defaults |= Notification.DEFAULT_LIGHTS;
                    }
                    if (playSound) {
                        notificationBuilder.setSound(defaultSoundUri);
                    }
                }
                // The window restarts whenever vibrate or lights were set or sound is enabled in
                // preferences. With sound on, a throttled post therefore still pushes the window
                // forward.
                if (defaults != 0 || playSound) {
                    lastPostTimeMs = SystemClock.elapsedRealtime();
                }
                notificationBuilder.setDefaults(defaults);
            }

            android.support.v4.app.NotificationCompat.Style style = null;

            List<PushMessage> notificationsList = groupNotificationBucket.notifications;
            // MessagingStyle is used only when every message in the bucket was parsed. A single
            // unparsed message switches to big text or inbox style.
            boolean useMessagingStyle = true;
            for (PushMessage data : notificationsList) {
                if (!data.messageParsed) {
                    useMessagingStyle = false;
                    break;
                }
            }

            if (useMessagingStyle) {
                android.support.v4.app.NotificationCompat.MessagingStyle messagingStyle = new android.support.v4.app.NotificationCompat.MessagingStyle(application.getString(R.string.mischief_display_name_you));
                // One-on-one chats get no conversation title, so only groups show one.
                if (!conversationMessage.oneOnOne) {
                    messagingStyle.mConversationTitle = conversationMessage.title;
                }

                for (PushMessage submessage : groupNotificationBucket.notifications) {
                    final android.support.v4.app.NotificationCompat.MessagingStyle.Message styleMessage = new android.support.v4.app.NotificationCompat.MessagingStyle.Message(submessage.message, submessage.timestamp,
                            submessage.local ? null : submessage.userName);
                    messagingStyle.mMessages.add(styleMessage);
                    // Keeps at most 25 entries by dropping the oldest; with 30 messages, the last
                    // 25 remain.
                    if (messagingStyle.mMessages.size() > 25) messagingStyle.mMessages.remove(0);
                }

                style = messagingStyle;
            } else {
                String footer = buildFooterText(groupNotificationBucket);
                // One message gets BigTextStyle, and several get InboxStyle with one line per
                // message.
                if (notificationsList.size() == 1) {
                    android.support.v4.app.NotificationCompat.BigTextStyle bigTextStyle = new android.support.v4.app.NotificationCompat.BigTextStyle()
                            .bigText(conversationMessage.message)
                            .setBigContentTitle(conversationMessage.title);
                    if (!TextUtils.isEmpty(footer)) {
                        bigTextStyle.setSummaryText(footer);
                    }
                    style = bigTextStyle;
                } else {
                    android.support.v4.app.NotificationCompat.InboxStyle inboxStyle = new android.support.v4.app.NotificationCompat.InboxStyle()
                            .setBigContentTitle(conversationMessage.title)
                            .setSummaryText(footer);
                    for (PushMessage bucketMessage : groupNotificationBucket.notifications) {
                        inboxStyle.addLine(bucketMessage.message);
                    }

                    style = inboxStyle;
                }
            }
            notificationBuilder.setStyle(style);

            final int colorRes = IrisSdk.getInstance().config.notificationColorRes;
            // A color resource of -1 means none is configured, so the builder's default color
            // stays.
            if (colorRes != -1) {
                toastUtilsProvider.get();
                notificationBuilder.mColor = android.support.v4.content.ContextCompat.getColor(application, colorRes);
            }

            final int smallIcon = IrisSdk.getInstance().config.notificationIconRes;

            notificationsManagerProvider.get();
            Bitmap largeIcon = null;
            if (PreconditionUtils.checkNotNull(groupNotificationBucket, "attempting to fetch a large icon for a missing groupNotificationBucket")) {
                largeIcon = groupNotificationBucket.largeIcon;
            }

            // Without a fetched icon the builder keeps its default and no large icon is shown.
            if (largeIcon != null) {
                notificationBuilder.mLargeIcon = largeIcon;
            }

            notificationBuilder.setSmallIcon(smallIcon);

            // personEndpoints must be non-null here. Each endpoint is added as a person on the
            // notification.
            for (String personEndpoint : personEndpoints) {
                notificationBuilder.mPeople.add(personEndpoint);
            }

            // Reply action on the notification and a quick reply action for wearables
            android.support.v4.app.NotificationCompat.WearableExtender wearableExtender = new android.support.v4.app.NotificationCompat.WearableExtender();
            // The phone gets a reply action (forWear false) on the notification itself. The
            // wearable gets a second reply action with the inline hint, added only to the wearable
            // extender.
            android.support.v4.app.NotificationCompat.Action reply = buildReplyAction(false, conversationMessage, showMuteAsMute, personEndpoints).build();
            notificationBuilder.addAction(reply);
            android.support.v4.app.NotificationCompat.Action quickReply = setHintDisplayInline(buildReplyAction(true, conversationMessage, showMuteAsMute, personEndpoints)).build();
            wearableExtender.addAction(quickReply);

            // Android N and later get the long mute label, and older versions the short one.
            int muteStringId = android.support.v4.os.BuildCompat.isAtLeastN() ?
                    R.string.mischief_notification_mute_for_one_hour_action_long : R.string.mischief_notification_mute_for_one_hour_action_short;

            // A true showMuteAsMute shows the mute icon and label, and false shows the bell with
            // the unmute label. Both send the same mute action, and the receiver reads the extra
            // to know which it was.
            boolean isMuting = showMuteAsMute;
            android.support.v4.app.NotificationCompat.Action.Builder muteHereAction = new android.support.v4.app.NotificationCompat.Action.Builder(showMuteAsMute ? R.drawable.mischief_ic_mute_1hr_white : R.drawable.mischief_ic_notifications_bell,
                    getStringById(isMuting ? muteStringId : R.string.mischief_notification_unmute_action),
                    createActionIntent("com.yahoo.mobile.client.android.mischief:muteForOneHourNotificationAction", conversationMessage, showMuteAsMute, personEndpoints));

            // The return value is not needed because the builder is changed in place.
            setHintDisplayInline(muteHereAction);

            android.support.v4.app.NotificationCompat.Action muteHereUnmuteAction = muteHereAction.build();
            notificationBuilder.addAction(muteHereUnmuteAction);
            wearableExtender.addAction(muteHereUnmuteAction);
            // Extends last, so both wearable actions added above are included.
            wearableExtender.extend(notificationBuilder);
        }
        if (notificationBuilder != null) {
            android.support.v4.app.NotificationManagerCompat notificationManagerCompat = getNotificationCompat();
            // One notification per conversation, keyed by group id under the fixed id
            // Integer.MAX_VALUE. Reposting replaces it, and cancelNotification uses the same tag
            // and id pair.
            String tag = groupNotificationBucket.groupId;
            Notification notification = notificationBuilder.build();
            Bundle extras = android.support.v4.app.NotificationCompat.getExtras(notification);
            // When the built extras request the side channel, the notification is queued there and
            // the platform copy is cancelled. Otherwise it goes straight to the
            // NotificationManager.
            boolean useSideChannel = extras != null && extras.getBoolean("android.support.useSideChannel");
            if (useSideChannel) {
                notificationManagerCompat.pushSideChannelQueue(new NotificationManagerCompat.NotifyTask(notificationManagerCompat.mContext.getPackageName(), tag, notification));
                notificationManagerCompat.mNotificationManager.cancel(tag, Integer.MAX_VALUE);
            } else {
                notificationManagerCompat.mNotificationManager.notify(tag, Integer.MAX_VALUE, notification);
            }

        }
    }

    /**
     * Looks up the group's bucket through getOrCreate and stops if it is absent or empty.
     * Otherwise it calls getBucket with BucketDeleteAction for a non-empty group id.
     */
    private void refreshGroupNotification(String groupId) {
        NotificationsManager notificationsManager = notificationsManagerProvider.get();
        GroupNotificationBucket groupNotificationBucket = (GroupNotificationBucket) notificationsManager.bucketCache.getOrCreate(groupId, null, null).value;

        if (groupNotificationBucket == null || groupNotificationBucket.getNotificationCount() == 0) {
            return;
        }
        if (PreconditionUtils.checkCondition(!TextUtils.isEmpty(groupId), "groupId should not be empty")) {
            notificationsManager.getBucket(groupId, null, BucketDeleteAction.instance);
        }
    }

    /**
     * Stores the like and mute flags on the bucket through getBucket's action. It then reposts
     * silently with ignoreForeground set, so the changed action labels appear even when the
     * conversation is open. If no notification in the bucket equals the message, nothing is
     * reposted.
     */
    final void updateBucketFlags(PushMessage message,
                                 final boolean showLikeAsLike, final boolean showMuteAsMute, final String[] personEndpoints) {
        ActionCallback<GroupNotificationBucket> action = groupNotificationsBucket -> {
            groupNotificationsBucket.showLikeAsLike = showLikeAsLike;
            groupNotificationsBucket.showMuteAsMute = showMuteAsMute;
        };

        GroupNotificationBucket bucket = notificationsManagerProvider.get().getBucket(message.groupId, null, action);
        if (!PreconditionUtils.checkNotNull(bucket, "attempting to update a missing groupNotificationBucket")) {
            return;
        }

        PostOptions options = new PostOptions();
        options.isNewMessage = false;
        options.ignoreForeground = true;
        for (PushMessage pushMessage : bucket.notifications) {
            if (pushMessage.equals(message)) {
                scheduleBucketPost(options, pushMessage, bucket, personEndpoints);
                return;
            }
        }
    }

    /**
     * Must run on the main thread, which assertMainThread checks. The memory cache is emptied at
     * once, and the disk cache is recreated on a background thread under the given wake-lock tag.
     */
    public final void clearNotificationCache() {
        TwoLevelCache cache = notificationsManagerProvider.get().bucketCache;
        ((ThreadUtils) cache.helperProvider.get()).assertMainThread();
        cache.memoryCache.evictAll();
        ((ThreadUtils) cache.helperProvider.get()).runOnBackgroundThread(
                "TwoLevelCache_Clear_WakeLock",
                new RecreateDiskCacheRunnable(cache));
    }

    /**
     * All handlers run on the main thread, and they keep currentConversationId and appInForeground
     * up to date.
     */
    public class EventSubscriber {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(UserLoggedOutEvent event) {
            clearNotificationCache();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ConversationNavigationEvent event) {
            // A null or empty id clears the open conversation, so no message is suppressed by an
            // id match. A real id refreshes that conversation's bucket and removes its
            // notification.
            currentConversationId = event.conversationId;
            if (!TextUtils.isEmpty(currentConversationId)) {
                refreshGroupNotification(currentConversationId);
                PushMessageNotifier.this.cancelNotification(currentConversationId);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ConversationResumedEvent event) {
            // Resuming repeats the refresh and cancel for the conversation remembered from the
            // last navigation.
            if (!TextUtils.isEmpty(currentConversationId)) {
                refreshGroupNotification(currentConversationId);
                PushMessageNotifier.this.cancelNotification(currentConversationId);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(NotificationsManager.NotificationBucketRemovedFromCache event) {
            // The removed bucket's key is a group id, which matches the tag the notification was
            // posted under.
            PushMessageNotifier.this.cancelNotification(event.key);
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(ApplicationForegroundDetector.ApplicationForegroundStatusChange foregroundStatusChange) {
            // Sticky, so the current foreground state also arrives at registration time.
            appInForeground = foregroundStatusChange.foreground;
        }
    }

    /**
     * Returns false for a null group or when starting the suspend throws. A keep-alive lock is
     * held for the sync and suspend, and it is passed to SuspendGroupNotificationsCallback. The
     * lock is closed here only when an exception is thrown.
     */
    final Boolean handleMuteForGroup(boolean shouldMute, ActionCallback handleMuteAction,
                                     final PushMessage messageData, final boolean showLikeAsLike, final String[] personEndpoints, Group group) {
        if (group == null) {
            return false;
        }
        final Key targetGroup = group.getKey();
        KeepAliveService.KeepAliveLock wakeLock = KeepAliveService.acquire(application,
                KeepAliveService.DEFAULT_TIMEOUT, "PushMessageNotifier_HandleMute_GroupDataFetcher_WakeLock", "PushMessageNotifier_HandleMute_GroupDataFetcher_WifiLock");
        try {
            session.syncNow(null);
            // Muting suspends notifications for one hour (3,600,000 ms), and unmuting passes 0.
            session.getActions().suspendGroupNotifications(targetGroup, shouldMute ? TimeUnit.HOURS.toMillis(1) : 0, new SuspendGroupNotificationsCallback(this,
                    handleMuteAction,
                    messageData, showLikeAsLike, shouldMute, personEndpoints, wakeLock));
            return true;
        } catch (Throwable t) {
            wakeLock.close();
            return false;
        }
    }

    /**
     * Cancels the conversation's notification under the same tag and id it was posted with. On
     * KitKat and earlier a cancel is also queued on the side channel.
     */
    private void cancelNotification(String tag) {
        android.support.v4.app.NotificationManagerCompat notificationCompat = getNotificationCompat();
        notificationCompat.mNotificationManager.cancel(tag, Integer.MAX_VALUE);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            notificationCompat.pushSideChannelQueue(new NotificationManagerCompat.CancelTask(notificationCompat.mContext.getPackageName(), tag));
        }
    }

    /**
     * Handles the delete, like, mute and inline reply broadcasts from notification actions. Each
     * action carries the message and flags that createActionIntent put in the intent.
     */
    public class NotificationActionBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Without the message nothing can be resolved, so the intent is only logged as a
            // handled exception.
            PushMessage pushMessage = intent.getParcelableExtra("pushMessage");
            if (pushMessage == null) {
                YCrashManager.logHandledException(new IllegalStateException("Could not find pushMessage in NotificationActionBroadcastReceiver when handling Intent action " + action));
                return;
            }

            String groupId = pushMessage.groupId;
            String itemId = pushMessage.itemId;
            // Both flags default to true when the extra is missing.
            boolean showLikeAsLike = intent.getBooleanExtra("showLikeActionAsLike", true);
            boolean showMuteAsMute = intent.getBooleanExtra("showMuteActionAsMute", true);

            final String[] personEndpoints = intent.getStringArrayExtra("personEndpoints");
            switch (action) {
                // Fetches the group, applies the like with ItemLikeFunction and handles the
                // outcome in LikeResultHandler. Failures go to SendFailureReporter.
                case "com.yahoo.mobile.client.android.mischief:likeNotificationAction": {
                    GroupHelper.GroupDataFetcher.Builder likeBuilder = GroupHelper.GroupDataFetcher
                            .builder(session, application, groupId);
                    likeBuilder.fetchTag = "PushMessageNotifier_HandleLikeAction";
                    likeBuilder.dataFunction = new ItemLikeFunction(PushMessageNotifier.this, itemId, showLikeAsLike);
                    likeBuilder.resultAction = new LikeResultHandler(PushMessageNotifier.this, pushMessage, showLikeAsLike, showMuteAsMute, personEndpoints);
                    likeBuilder.completeAction = (ActionCallback<GroupHelper.GroupDataFetcher>) pendingTasks::remove;
                    likeBuilder.errorAction = new SendFailureReporter(PushMessageNotifier.this, pushMessage, showLikeAsLike);
                    pendingTasks.add(likeBuilder.build());
                    break;
                }
                case "com.yahoo.mobile.client.android.mischief:muteForOneHourNotificationAction": {
                    // One handler object is given to both the group lookup and errorAction.
                    SendFailureLogger muteFailureHandler = new SendFailureLogger(PushMessageNotifier.this,
                            pushMessage, showMuteAsMute);

                    GroupHelper.GroupDataFetcher.Builder muteBuilder = GroupHelper.GroupDataFetcher
                            .builder(session, application, groupId);
                    muteBuilder.fetchTag = "PushMessageNotifier_HandleMuteAction";
                    muteBuilder.dataFunction = new GroupLookupHandler(PushMessageNotifier.this, showMuteAsMute, muteFailureHandler, pushMessage,
                            showLikeAsLike, personEndpoints);
                    // A false lookup result is turned into an IllegalStateException.
                    muteBuilder.resultAction = (ActionCallback<Boolean>) found -> {
                        if (!found) {
                            throw new IllegalStateException("Unable to find group to mute");
                        }
                    };
                    muteBuilder.completeAction = (ActionCallback<GroupHelper.GroupDataFetcher>) pendingTasks::remove;
                    muteBuilder.errorAction = muteFailureHandler;
                    pendingTasks.add(muteBuilder.build());
                    break;
                }
                case "com.yahoo.mobile.client.android.mischief:inlineReplyNotificationAction": {
                    Bundle replyInput;
                    // API 20 and later read the results through the platform RemoteInput. API 16
                    // to 19 unpack them by hand from the clip data, and anything older gets null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        replyInput = RemoteInput.getResultsFromIntent(intent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        replyInput = null;
                        ClipData clipData = intent.getClipData();
                        if (clipData != null) {
                            ClipDescription clipDescription = clipData.getDescription();
                            // Accepts only clip data with the text-intent MIME type and the
                            // remote-input results label. The first item's intent holds the
                            // results bundle.
                            if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_INTENT)
                                    && clipDescription.getLabel().equals("android.remoteinput.results")) {
                                Intent inputIntent = clipData.getItemAt(0).getIntent();
                                if (inputIntent != null) {
                                    replyInput = inputIntent.getExtras().getParcelable("android.remoteinput.resultsData");
                                }
                            }
                        }
                    } else {
                        replyInput = null;
                        Log.w("RemoteInput", "RemoteInput is only supported from API Level 16");
                    }

                    // No results or empty text leaves the broadcast without effect.
                    if (replyInput == null) {
                        break;
                    }

                    CharSequence textInput = replyInput.getCharSequence("textReply");
                    if (TextUtils.isEmpty(textInput)) {
                        break;
                    }

                    GroupHelper.GroupDataFetcher.Builder replyBuilder = GroupHelper.GroupDataFetcher
                            .builder(session, application, groupId);
                    replyBuilder.fetchTag = "PushMessageNotifier_HandleReplyAction";
                    // Sends the typed text to the group via DirectReplyGroupSender. A failure is
                    // handled by DraftSendErrorHandler with the current flags and endpoints.
                    replyBuilder.dataFunction = new DirectReplyGroupSender(PushMessageNotifier.this, textInput);
                    replyBuilder.resultAction = new DirectReplyHandler(PushMessageNotifier.this, pushMessage, textInput);
                    replyBuilder.completeAction = (ActionCallback<GroupHelper.GroupDataFetcher>) pendingTasks::remove;
                    replyBuilder.errorAction = new DraftSendErrorHandler(PushMessageNotifier.this, pushMessage, showLikeAsLike, showMuteAsMute, personEndpoints);
                    pendingTasks.add(replyBuilder.build());
                    break;
                }
                // Cancels the shown notification first and then refreshes the group's bucket.
                case "com.yahoo.mobile.client.android.mischief:deleteNotificationAction":
                    cancelNotification(groupId);
                    refreshGroupNotification(groupId);
                    break;
                default:
                    // Reports an unknown action through checkCondition and does nothing else.
                    PreconditionUtils.checkCondition(false, "Invalid action");
            }
        }
    }

    /**
     * Empty method; calling it only makes sure the class is loaded and initialized.
     */
    public static void init() {
    }
}
