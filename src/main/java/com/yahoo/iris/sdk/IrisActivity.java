/*
 * Base activity that ties a screen to the SDK session, event buses, permission flow and toolbar
 * across the Android lifecycle. onCreate hands over the component, tracks the screen, inflates the
 * layout and, while the session is open, observes it and calls onItemsReady. onStart and onStop
 * open and close two observers: one announces connection state through ToolbarTitleAction, and one
 * runs posted actions through ActivityForwardingAction. onResume and onPause bracket
 * EventSubscriber's registration. A save request that lacks storage permission parks its key in
 * pendingMediaKey for PermissionResultAction, and onDestroy closes the scoped items and listeners
 * still held.
 */
package com.yahoo.iris.sdk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.ScopedObject;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.events.ActivityPausedEvent;
import com.yahoo.iris.sdk.events.ActivityResumedEvent;
import com.yahoo.iris.sdk.events.SaveMediaRequestedEvent;
import com.yahoo.iris.sdk.events.UIShutdownOnSessionStateChangeEvent;
import com.yahoo.iris.sdk.events.UnrecoverableActivityErrorEvent;
import com.yahoo.iris.sdk.events.UnrecoverableFragmentErrorEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ActivityComponentManager;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ConnectivityHelper;
import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PermissionSettingsListener;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.SaveAttachmentAction;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.spans.DisposeBag;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.platform.mobile.messaging.analytics.NotificationParams;
import com.yahoo.platform.mobile.messaging.analytics.YwaLogger;
import com.yahoo.platform.mobile.push.Logger;
import com.yahoo.widget.SuperToastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity for the Iris SDK screens.
 */
public abstract class IrisActivity extends BaseThemedActivity implements Session.SessionObserver,
        PermissionsUtils.PermissionResultCallback {

    /**
     * Immutable action bar options built from ActivityConfigBuilder; setupActionBar reads only
     * showBackIcon, and it is the one field kept package-private.
     */
    public static final class ActivityConfig {
        final boolean showBackIcon;
        public final boolean showActionBar;
        public final boolean visibleShadow;
        public final boolean fullScreen;

        ActivityConfig(ActivityConfigBuilder builder) {
            showBackIcon = builder.showBackIcon;
            showActionBar = builder.showActionBar;
            visibleShadow = builder.visibleShadow;
            fullScreen = builder.fullScreen;
        }

        /**
         * Mutable builder whose defaults give an action bar with no back icon, no shadow and no
         * full screen; build copies the current flags, so later changes to the builder do not
         * alter a config already built.
         */
        public static final class ActivityConfigBuilder {
            public boolean showBackIcon = false;
            public boolean showActionBar = true;
            public boolean visibleShadow = false;
            public boolean fullScreen = false;

            public final ActivityConfig build() {
                return new ActivityConfig(this);
            }
        }
    }

    /**
     * Read from the launching intent's keyIgnoreSessionStateChanged extra in onCreate; when true,
     * onSessionStateChanged never finishes the activity, and createIntent passes the flag on to
     * activities started from here.
     */
    protected boolean ignoreSessionState;

    protected dagger.Lazy<AnalyticsTracker> analyticsProvider;
    /**
     * Bus the activity posts lifecycle and shutdown events to; EventSubscriber is registered on
     * subscriptionBus instead.
     */
    EventBus eventBus;
    protected EventBus subscriptionBus;

    dagger.Lazy<Session> sessionProvider;
    dagger.Lazy<Variable<Session.ConnectionState>> sessionStateVariable;
    dagger.Lazy<ApplicationStateManager> accountProvider;

    dagger.Lazy<ToastUtils> finishHandlerProvider;
    dagger.Lazy<ConnectivityHelper> stateSinkProvider;
    dagger.Lazy<ModelHolder> layoutInflaterProvider;
    dagger.Lazy<CommonActions> mediaSaverProvider;
    dagger.Lazy<PermissionsUtils> permissionsUtilsProvider;
    dagger.Lazy<ConnectivityMonitor> fileProvider;
    dagger.Lazy<ToastUtils> genericHelperProvider;
    dagger.Lazy<ActivityUtils> intentWrapper;
    dagger.Lazy<AccessibilityAnnouncer> appUtilsProvider;
    dagger.Lazy<ErrorDrawableResolver> navIconProvider;
    dagger.Lazy<ScopeUtils> scopeCleaner;
    dagger.Lazy<Variable<Action1<FragmentActivity>>> activityActionVariable;
    dagger.Lazy<MediaUtils> applicationInitializer;

    /**
     * Registered on subscriptionBus only between onResume and onPause, so its handlers run on the
     * main thread and only while the activity is resumed.
     */
    private final EventSubscriber eventSubscriber = new EventSubscriber();

    public class EventSubscriber {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(UnrecoverableFragmentErrorEvent event) {
            showFatalFragmentError(event.errorCode);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(UnrecoverableActivityErrorEvent event) {
            showFatalActivityError(event.errorCode);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PermissionsUtils.RequestPermissionEvent event) {
            requestPermission(event.permission);
        }

        /**
         * A save needs WRITE_EXTERNAL_STORAGE; without it the key waits in pendingMediaKey while
         * the request goes out, and PermissionResultAction finishes the save if the grant comes
         * back.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SaveMediaRequestedEvent event) {
            permissionsUtilsProvider.get();
            if (!PermissionsUtils.hasPermission(getApplication(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // Keep the media key until the permission result arrives.
                pendingMediaKey = event.key;
                requestPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            }
            saveMedia(event.key);
        }
    }

    /**
     * Starts an attachment save through Session.sendCallback. A null key stops after the
     * precondition report, and a closed session is logged and reported to the crash manager as a
     * handled exception instead of saving.
     */
    final void saveMedia(ConversationItemHelper.KeyParcelable key) {
        CommonActions mediaProcessor = mediaSaverProvider.get();
        if (!PreconditionUtils.checkNotNull(key, "Attempting to save media without a key")) {
            return;
        }
        if (!mediaProcessor.session.isOpen()) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error("CommonActions", "Attempting to save media when the session is closed");
            }
            YCrashManager.logHandledException(new IllegalStateException("Attempting to save media when the session is closed"));
            return;
        }
        Session.sendCallback(new SaveAttachmentAction(mediaProcessor, key));
    }

    /**
     * Closes the sink when present; a null sink is reported through PreconditionUtils with errMsg,
     * which names the lifecycle step that found nothing to close.
     */
    private static void closeSink(ScopedObject sink, String errMsg) {
        PreconditionUtils.checkNotNull(errMsg, "errMsg cannot be null");
        if (PreconditionUtils.checkNotNull(sink, errMsg)) {
            sink.close();
        }
    }

    /**
     * Name used for the screen-view event in onCreate; returning null fails a precondition, and
     * "none" skips tracking.
     */
    public abstract String getScreenName();

    /**
     * Two stores of items closed in onDestroy: the list is handed to subclasses through
     * onItemsReady, and the set is filled by addScopedItem and emptied by removeScopedItem.
     */
    private final List<Releasable> scopedItems = new ArrayList<>();
    private final Set<Releasable> scopedItemsSet = new HashSet<>();
    private ApplicationStateManager.ListenerRegistration accountStateSink;
    private ScopedObject yconfigAlertSink;
    private ScopedObject connectionStateSink;
    /**
     * Weak references to attached fragments, pruned on each attach so entries for collected
     * fragments do not pile up.
     */
    private List<WeakReference<Fragment>> fragmentListeners = new ArrayList<>();
    private Toolbar toolbar;
    /**
     * Set at the start of onDestroy; addScopedItem refuses new items once it is true.
     */
    private boolean destroyed;
    /**
     * Hook called from onCreate only when the session is open; items the subclass adds to the list
     * are closed in onDestroy.
     */
    public void onItemsReady(List<Releasable> scopedItems, Bundle savedInstanceState) {}

    /**
     * When false, onCreate still calls onItemsReady for an open session but does not register as a
     * session observer.
     */
    public boolean shouldInitSession() {
        return true;
    }

    /**
     * Receives the cached component at the start of onCreate, before any dagger.Lazy field of this
     * class is read.
     */
    public abstract void setComponent(ActivityComponent component);

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before any dagger.Lazy field is read below; getActivityComponent fetches the
        // component once and caches it.
        setComponent(getActivityComponent());

        ignoreSessionState = getIntent().getBooleanExtra("keyIgnoreSessionStateChanged", false);

        // A null name fails the precondition and "none" opts out, so neither records a screen
        // view; any other name is tracked once per onCreate.
        String screenName = getScreenName();
        if (PreconditionUtils.checkNotNull(screenName, "getScreenNameForLogging() returned null. It must return a String of type Screen") &&
                !"none".equals(screenName)) {
            analyticsProvider.get();
            AnalyticsTracker.trackScreenView(screenName, null);
        }
        ModelHolder layoutInflater = layoutInflaterProvider.get();
        int layoutId = getLayoutId();
        // Inflates the subclass layout with the content frame as parent and attaches it, so the
        // toolbar lookup that follows can find a view inside it.
        ViewDataBinding binding = layoutInflater.model.inflate(
                getLayoutInflater(),
                layoutId,
                (ViewGroup) findViewById(android.R.id.content),
                true);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Layouts without a toolbar id skip this setup; setupActionBar itself also returns early
        // when no action bar exists.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setupActionBar();
        }

        onBindingInflated(binding);

        // The account listener is registered whatever the session state, so a later state change
        // can still finish the activity through onSessionStateChanged.
        accountStateSink = accountProvider.get().addListener(this::onSessionStateChanged);
        PreconditionUtils.checkCondition(Utils.isEmptyList(scopedItems), "scoped items were not cleared and nulled");
        // With a closed session neither the observer nor onItemsReady is set up;
        // sessionListenerRegistered records the registration so onDestroy removes only an observer
        // that was actually added.
        if (isSessionActive()) {
            if (shouldInitSession()) {
                sessionListenerRegistered = true;
                sessionProvider.get().addObserver((Session.SessionObserver) this);
            }
            onItemsReady(scopedItems, savedInstanceState);
        }
    }

    /**
     * Layout resource that onCreate inflates into the content frame.
     */
    public abstract int getLayoutId();

    /**
     * Hook run after the toolbar is set up, with the binding of the inflated layout.
     */
    public <T extends ViewDataBinding> void onBindingInflated(T binding) {}

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // Only a launch whose intent carries LOG_READ_NOTIFICATION_EVENT logs a read-notification
        // event; it fills whichever title, topic, message id and local extras are present and
        // leaves missing ones unset.
        if (intent != null && intent.getBooleanExtra("com.yahoo.platform.mobile.crt.service.push.LOG_READ_NOTIFICATION_EVENT", false)) {
            if (Logger.level <= 3) {
                Logger.logDebug("NotificationYWAHelper", "logReadNotificationEvent(), should log read notification event");
            }
            NotificationParams notification = new NotificationParams();
            if (intent.hasExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_CONTENT_TITLE")) {
                notification.title = intent.getStringExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_CONTENT_TITLE");
            }
            if (intent.hasExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_TOPIC")) {
                notification.topic = intent.getStringExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_TOPIC");
            }
            if (intent.hasExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_MESSAGE_ID")) {
                notification.messageId = intent.getStringExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_MESSAGE_ID");
            }
            if (intent.hasExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_LOCAL")) {
                notification.local = intent.getBooleanExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_LOCAL", false);
            }
            YwaLogger.logEvent("msgsdk_read_notification", true,
                    YwaLogger.getParamsForNotification(notification));

            if (Logger.level <= 3) {
                Logger.logDebug("MessagingYWA", "logReadNotificationEvent()");
            }
        } else {
            if (Logger.level <= 3) {
                Logger.logDebug("NotificationYWAHelper", "logReadNotificationEvent(), should NOT log read notification event");
            }
        }
        // checkCondition returns false while a sink from an earlier onStart is still open, so no
        // second observer is added; onStop clears the field so the next start can open a new one.
        if (PreconditionUtils.checkCondition(connectionStateSink == null, "Resuming already active state sink")) {
            connectionStateSink = sessionStateVariable.get().observe(new ToolbarTitleAction(this));
        }
        // Opened on every start and closed in onStop; each value this observer receives is cast to
        // Action1 and run with this activity.
        yconfigAlertSink = activityActionVariable.get().observe(new ActivityForwardingAction(this));
        applicationInitializer.get().checkDatabaseSize(getApplication());
    }

    private boolean isSessionActive() {
        return sessionProvider.get().isOpen();
    }

    @Override
    public void onStop() {
        super.onStop();
        getToolbarView(null);
        // Both sinks are nulled after closing so the next onStart finds no active sink and opens
        // fresh ones.
        closeSink(connectionStateSink, "Stopping inactive connection state sink");
        connectionStateSink = null;

        closeSink(yconfigAlertSink, "Stopping inactive yconfig alert dialog sink");
        yconfigAlertSink = null;
    }

    /**
     * After onDestroy the precondition fails and the item is returned without being tracked,
     * leaving the caller to close it; before that it joins the set closed on destroy.
     */
    public final <T extends Releasable> T addScopedItem(T item) {
        if (PreconditionUtils.checkCondition(!destroyed, "Trying to add items to be closed on destroy " +
                "after onDestroy has been closed")) {
            scopeCleaner.get();
            ScopeUtils.addScoped(scopedItemsSet, item);
        }
        return item;
    }

    /**
     * Stops tracking an item so onDestroy will not close it; unlike addScopedItem there is no
     * destroyed check.
     */
    public final void removeScopedItem(Releasable item) {
        scopeCleaner.get();
        ScopeUtils.removeScoped(scopedItemsSet, item);
    }

    private boolean sessionListenerRegistered;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Set before closing, so any addScopedItem call made while items close is refused rather
        // than joining a set already processed.
        destroyed = true;

        // Close out all scoped items
        scopeCleaner.get();
        ScopeUtils.closeAll(scopedItems);
        ScopeUtils.closeAll(scopedItemsSet);

        // The flag keeps onDestroy from removing an observer that onCreate never added, as when
        // the session was closed or shouldInitSession returned false.
        if (sessionListenerRegistered) {
            sessionListenerRegistered = false;
            sessionProvider.get().removeObserver(this);
        }

        layoutInflaterProvider.get();

        if (accountStateSink != null) {
            accountStateSink.close();
            accountStateSink = null;
        }

        disposeBag.clear();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            intentWrapper.get();
            // An intent without extras, or with isParentIntent false or absent, replaces the
            // current one, so later getIntent calls read its extras.
            Bundle extras = intent.getExtras();
            // Intents marked as parent intents do not replace the current one
            if (extras == null || !extras.getBoolean("isParentIntent", false)) {
                setIntent(intent);
            }
        }
    }

    @Override
    public Intent getParentActivityIntent() {
        // Parent intents pass through ActivityUtils.markAsParentIntent; a null parent is returned
        // unchanged.
        Intent intent = super.getParentActivityIntent();
        if (intent != null) {
            intentWrapper.get();
            intent = ActivityUtils.markAsParentIntent(intent);
        }
        return intent;
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        // Same marking as getParentActivityIntent, for the support library's up navigation.
        Intent intent = super.getSupportParentActivityIntent();
        if (intent != null) {
            intentWrapper.get();
            intent = ActivityUtils.markAsParentIntent(intent);
        }
        return intent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onAttachFragment(Fragment fragment) {
        // super.onAttachFragment runs twice, once before and once after the listener is recorded.
        // Any change here must keep both calls.
        super.onAttachFragment(fragment);
        fragmentListeners.add(new WeakReference<>(fragment));
        pruneFragmentListeners();
        super.onAttachFragment(fragment);
    }

    /**
     * Rebuilds the list, keeping only references whose fragment is still reachable; for example,
     * three entries with one collected leave two.
     */
    private void pruneFragmentListeners() {
        List<WeakReference<Fragment>> keep = new ArrayList<>(fragmentListeners.size());
        for (WeakReference<Fragment> fragListenerRef : fragmentListeners) {
            if (fragListenerRef.get() != null) {
                keep.add(fragListenerRef);
            }
        }
        fragmentListeners = keep;
    }

    /**
     * Makes a fragment's toolbar this activity's action bar, in place of the one found in the
     * layout; setupActionBar then styles it.
     */
    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
    }

    /**
     * Resolves the back arrow drawable together with its tint attribute through the injected
     * ErrorDrawableResolver; setupActionBar uses it as the up indicator.
     */
    public Drawable getBackIcon() {
        return navIconProvider.get().getErrorDrawable(this, R.drawable.mischief_ic_back_white, R.attr.mischief_style_tint_icon_color_1);
    }

    /**
     * Sets the extra that onCreate reads, so the started activity ignores session state changes.
     */
    public static void markIgnoreSessionState(Intent intent) {
        intent.putExtra("keyIgnoreSessionStateChanged", true);
    }

    /**
     * Finishes the activity when the session state is no longer SESSION_OPEN,
     * unless the activity was started with markIgnoreSessionState().
     *
     * @param state the new application state
     */
    public void onSessionStateChanged(ApplicationStateManager.ApplicationState state) {
        if (!ignoreSessionState && state != ApplicationStateManager.ApplicationState.SESSION_OPEN) {
            eventBus.post(new UIShutdownOnSessionStateChangeEvent());
            finish();
        }
    }

    /**
     * Builds an explicit intent for baseClass and carries the ignore-session flag over when this
     * activity has it.
     */
    public final Intent createIntent(Class<?> baseClass) {
        Intent returnIntent = new Intent(this, baseClass);
        if (ignoreSessionState) {
            markIgnoreSessionState(returnIntent);
        }

        return returnIntent;
    }

    /**
     * Reads the config once, creating it from the overridable createActionBarConfig on first use,
     * and when showBackIcon is set enables up navigation with the resolved back icon; with no
     * action bar nothing is configured.
     */
    protected final void setupActionBar() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (actionBarConfig == null) {
            actionBarConfig = createActionBarConfig();
        }
        if (actionBarConfig.showBackIcon) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable backIcon = getBackIcon();
            android.support.v7.app.ActionBar currentActionBar = getSupportActionBar();
            if (currentActionBar != null) {
                currentActionBar.setHomeAsUpIndicator(backIcon);
            }
        }
    }

    /**
     * Default config built from the builder defaults, so no back icon; subclasses override it to
     * change the flags.
     */
    public ActivityConfig createActionBarConfig() {
        ActivityConfig.ActivityConfigBuilder builder = new ActivityConfig.ActivityConfigBuilder();
        return builder.build();
    }

    private ActivityConfig actionBarConfig;

    /**
     * Fetched from ActivityComponentManager on the first call and cached, so later calls and
     * setComponent share one instance.
     */
    public final ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = ActivityComponentManager.getActivityComponent(this);
        }
        return activityComponent;
    }

    private ActivityComponent activityComponent;

    @Override
    public void onResume() {
        super.onResume();

        // Registering first means the subscriber is already listening when ActivityResumedEvent is
        // posted.
        subscriptionBus.register(eventSubscriber);
        eventBus.post(new ActivityResumedEvent());

        PermissionsUtils permissionsUtils = permissionsUtilsProvider.get();
        PermissionsUtils.PermissionResultCallback callback = this::onPermissionResult;
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        // A permission left pending after a denial gets a dialog leading to the settings
        if (permissionsUtils.requestedPermission != null) {
            // The map of dialog titles and messages is built once, on first need;
            // WRITE_EXTERNAL_STORAGE reuses the READ_EXTERNAL_STORAGE entry, so both show the same
            // text.
            if (permissionsUtils.permissionInfoMap == null) {
                permissionsUtils.permissionInfoMap = new android.support.v4.util.SimpleArrayMap<>();
                permissionsUtils.permissionInfoMap.put("android.permission.READ_CONTACTS",
                        new PermissionsUtils.PermissionInfo(permissionsUtils.application.getString(R.string.mischief_contacts_permissions_dialog_title),
                                permissionsUtils.application.getString(R.string.mischief_contacts_permissions_dialog_message)));
                permissionsUtils.permissionInfoMap.put("android.permission.READ_EXTERNAL_STORAGE",
                        new PermissionsUtils.PermissionInfo(permissionsUtils.application.getString(R.string.mischief_external_storage_permissions_dialog_title),
                                permissionsUtils.application.getString(R.string.mischief_external_storage_permissions_dialog_message)));
                permissionsUtils.permissionInfoMap.put("android.permission.WRITE_EXTERNAL_STORAGE",
                        permissionsUtils.permissionInfoMap.get("android.permission.READ_EXTERNAL_STORAGE"));
                permissionsUtils.permissionInfoMap.put("android.permission.CAMERA",
                        new PermissionsUtils.PermissionInfo(permissionsUtils.application.getString(R.string.mischief_camera_permissions_dialog_title),
                                permissionsUtils.application.getString(R.string.mischief_camera_permissions_dialog_message)));
            }
            PermissionsUtils.PermissionInfo dialogInfo = permissionsUtils.permissionInfoMap.get(permissionsUtils.requestedPermission);
            // A permission missing from the map fails the check and stays in requestedPermission
            // with no dialog; otherwise the field is cleared after showing, so the dialog appears
            // once per pending denial.
            if (PreconditionUtils.checkNotNull(dialogInfo, "Unexpected permission requested")) {
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
                builder.title = dialogInfo.name;
                builder.message = dialogInfo.description;
                AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                        builder.setPositiveButton(R.string.mischief_permissions_dialog_settings));
                String permission = permissionsUtils.requestedPermission;
                // The settings listener gets this activity's onPermissionResult as its callback,
                // along with the permission captured before the field is cleared.
                dialog.buttonListener = new PermissionSettingsListener(permissionsUtils, this, callback, permission);
                dialog.show(fragmentManager, "ThemedDialog");
                permissionsUtils.requestedPermission = null;
            }
        }
        SuperToastManager.getInstance().show(this, false, null);
        // The activity tracker from the SDK config hears of the resume only while the session is
        // open and a tracker is configured.
        if (isSessionActive()) {
            ActivityTracker tracker = IrisSdk.getInstance().config.activityTracker;
            if (tracker != null) {
                tracker.onActivityResumed(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The paused event is posted before the subscriber is unregistered, and the toasts shown
        // for this activity are dismissed.
        eventBus.post(new ActivityPausedEvent());

        subscriptionBus.unregister(eventSubscriber);
        SuperToastManager.getInstance().dismissForActivity(this);
    }

    @Override
    public void onPermissionResult(String permission){}

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish on every finish path, including
        // finishWithError and onSessionStateChanged.
        finishHandlerProvider.get();
        ToastUtils.hideKeyboard(this);
        super.finish();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Appends the activity title to the event text unless it is already the last entry, in
        // which case that entry is set to getTitle again. For text ["Loading"] and title "Inbox"
        // the result is ["Loading", "Inbox"], ["Inbox"] stays one entry, and an empty list gets
        // the title added.
        boolean val = super.dispatchPopulateAccessibilityEvent(event);
        List<CharSequence> sequences = event.getText();
        int length = sequences.size();
        if (length - 1 >= 0 && Utils.equal(sequences.get(length - 1), getTitle())) {
            sequences.set(length - 1, getTitle());
        } else {
            sequences.add(getTitle());
        }
        return val;
    }

    /**
     * Get the view for a toolbar.
     *
     * @param conState Current connection state
     */
    public View getToolbarView(ConnectivityHelper.ConnectivityState conState) {
        // Ignores conState and returns the current toolbar, which may be null; ToolbarTitleAction
        // uses the result as the view for connection announcements.
        return toolbar;
    }

    public void showFatalFragmentError(int errorMessageId) {
        finishWithError(errorMessageId);
    }

    public void showFatalActivityError(int errorMessageId) {
        finishWithError(errorMessageId);
    }

    /**
     * Both fatal error paths end here: a warning toast with the message resource, then finish.
     */
    private void finishWithError(int errorMessageId) {
        finishHandlerProvider.get();
        ToastUtils.showToast(this, getString(errorMessageId), ToastUtils.ToastType.WARNING);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils permissionsUtils = permissionsUtilsProvider.get();
        Action2 action = new PermissionResultAction(this);
        // Only the first permission and its result are used, and only when
        // isExpectedPermissionResult accepts the arrays.
        if (PermissionsUtils.isExpectedPermissionResult(permissions, null)) {
            String permission = permissions[0];
            int grantResult = grantResults[0];
            // The result action runs first, so a pending media save completes or is dropped; a
            // result that calls for a rationale is then kept in requestedPermission for onResume
            // to show the settings dialog.
            action.call(permission, grantResult);
            if (PermissionsUtils.shouldShowRationale(this, grantResult, permission)) {
                permissionsUtils.requestedPermission = permission;
            }
        }
    }

    protected final void requestPermission(String permission) {
        PermissionsUtils permissionsUtils = permissionsUtilsProvider.get();
        permissionsUtils.requestPermission(this, permission);
    }

    /**
     * Package-private so PermissionResultAction can take and clear it when the storage result
     * arrives; it holds one key, so a second request before the result replaces the first.
     */
    ConversationItemHelper.KeyParcelable pendingMediaKey;
    private final DisposeBag disposeBag = new DisposeBag();
}
