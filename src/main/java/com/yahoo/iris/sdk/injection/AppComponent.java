/*
 * Wires the process-wide object graph by hand. initialize() creates every provider and members
 * injector once, in dependency order, so each factory is handed provider fields that are already
 * assigned; after that, the getters and inject methods only read those fields. Bindings wrapped in
 * DoubleCheck are built on their first get() and reused from then on, so every caller in the
 * process shares one ToastUtils, one Session and so on. Two dependency cycles are closed with
 * DelegateFactory placeholders, which are pointed at their real providers partway through
 * initialize(). createActivityComponent() builds an inner component on each call; it reads this
 * graph through AppComponent.this and adds its own activity, its own event buses and the injectors
 * that need them.
 */
package com.yahoo.iris.sdk.injection;

/**
 * The process-wide component, written the way Dagger 2 generates it: each binding is a provider
 * built from its factory (a DoubleCheck provider, since the graph holds one instance of each), and
 * each inject method hands its argument to the class's MembersInjector. Activity components are
 * subcomponents that add the activity (from its ModuleHolder) and the screen's own event bus to this
 * graph; the injectors that take that bus are built in the activity component.
 */
public final class AppComponent implements ApplicationComponent {
  /**
   * Module given to the Builder. build() refuses to construct without it, so it is non-null for
   * the component's whole life. Every configuration-driven factory reads this same instance:
   * application, account, push service, retry interceptor, both interceptor lists, client action,
   * Context, thumbnail cache and HTTP client. Activity components reach it only through those
   * providers.
   */
  final com.yahoo.iris.sdk.di.factory.AppModule module;

  /**
   * Provider of the Application held by the module. It is assigned first in initialize() because
   * nearly every later factory takes it. A factory handed this field before it was assigned would
   * capture null.
   */
  private javax.inject.Provider<android.app.Application> applicationProvider;
  /**
   * Handler from MainHandlerFactory. It has the same declared type as handlerProvider2, so
   * swapping the two in a create() call still compiles. Check the position each factory expects;
   * ThreadUtilsFactory, for example, takes this handler second and the background handler third.
   */
  private javax.inject.Provider<android.os.Handler> handlerProvider;
  /**
   * Handler from BackgroundHandlerFactory. ThreadUtils, the SDK account controller, the
   * credentials manager, the camera file manager, the image-loading dependencies and the config
   * manager all receive this one instance, so any work they post lands on a single handler.
   */
  private javax.inject.Provider<android.os.Handler> handlerProvider2;
  /**
   * ThreadUtils built from the application and both handlers. More factories take it than almost
   * any other binding, and getUtilsProvider() also hands it out lazily.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ThreadUtils> threadUtilsProvider;
  /**
   * Memoized ActivityComponentManager built from the application and ThreadUtils; it is reachable
   * from outside only through getActivityComponentManager().
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.injection.ActivityComponentManager> activityComponentManagerProvider;
  /**
   * The process-wide EventBus from BusProviderFactory, returned by getEventBus().
   * ActivityComponentImpl declares a field with the same name and type that holds a separate bus
   * for each activity. Inside that class the bare name means the activity's bus, and
   * AppComponent.this.eventBusProvider means this one.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus> eventBusProvider;
  /**
   * Field injector for ViewBindings, built from ThreadUtils alone. The ViewBindings factory runs
   * it on the instances it creates, and injectViewBindings() runs it on instances created
   * elsewhere.
   */
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.binding.ViewBindings> viewBindingsMembersInjector;
  /**
   * Placeholder that lets ViewBindings be built before ToastUtils exists. ToastUtils needs
   * DataBindingHelper2, which needs ViewBindingComponent, which needs ViewBindings, which needs
   * ToastUtils again. initialize() points this delegate at toastUtilsProvider right after that
   * provider is assigned. A get() on the delegate before then throws IllegalStateException, and a
   * second assignment does too.
   */
  private dagger.internal.DelegateFactory<com.yahoo.iris.sdk.utils.ToastUtils> toastUtilsDelegate = new dagger.internal.DelegateFactory<>();
  /**
   * ViewBindings built from its members injector, the ToastUtils delegate and the application. It
   * is the first link of the chain that ends in DataBindingHelper2.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.binding.ViewBindings> viewBindingsProvider;
  /**
   * ViewBindingComponent wrapping the single ViewBindings; DataBindingHelper2 is its only
   * consumer.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.binding.ViewBindingComponent> viewBindingComponentProvider;
  /**
   * The shared DataBindingHelper2, also returned by getDataBindingHelper(). Nearly every adapter
   * injector and every fragment injector in this file receives this instance.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.DataBindingHelper2> dataBindingHelper2Provider;
  /**
   * The real ToastUtils, memoized and built from the application and DataBindingHelper2. It is the
   * most widely injected object in the graph, and toastUtilsDelegate forwards to it once set.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ToastUtils> toastUtilsProvider;
  /**
   * AccountController of the shared client-library account package, taken from the module. It is a
   * different type from accountControllerProvider2 and is used only as an input to that binding.
   */
  private javax.inject.Provider<com.yahoo.mobile.client.share.account.AccountController> accountControllerProvider;
  /**
   * GlobalPreferences built from the application alone. Account code, push messaging, image
   * loading, reminders and many screens read the same instance.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.injection.GlobalPreferences> globalPreferencesProvider;
  /**
   * The SDK's own AccountController, built from ThreadUtils, the background handler, ToastUtils,
   * the module's account controller and global preferences. The application object and the account
   * broadcast receiver are injected with it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.account.AccountController> accountControllerProvider2;
  /**
   * AccountHolder from a factory that takes no inputs. User preferences, cookies, auth retry,
   * push, downloads, the document-pad starter and several screens all read account state through
   * this one holder.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.account.AccountCredentialsManager.AccountHolder> accountHolderProvider;
  /**
   * UserPreferences built from the application and the account holder, so it has to be created
   * after the holder.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.injection.UserPreferences> userPreferencesProvider;
  /**
   * Members injector for the filetype ImageLoaderHolder, created by
   * MimeIconProviderMembersInjector with the application. Only imageLoaderHolderProvider uses it.
   */
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder> imageLoaderHolderMembersInjector;
  /**
   * The filetype ImageLoaderHolder, returned by getImageLoaderHolder() and passed to MediaUtils,
   * search results, file thumbnails and several activity-level injectors. It is a different class
   * from the conversation ImageLoaderHolder held in imageLoaderHolderProvider2.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder> imageLoaderHolderProvider;
  /**
   * Placeholder for MediaUtils. MediaUtils needs PhotoLoader, while BitmapUtils and PhotoLoader's
   * fields need MediaUtils. Both receive this delegate, and initialize() points it at
   * mediaUtilsProvider once that exists. The same rule as the ToastUtils delegate applies: get()
   * fails before it is set, and it can be set only once.
   */
  private dagger.internal.DelegateFactory<com.yahoo.iris.sdk.utils.MediaUtils> mediaUtilsDelegate = new dagger.internal.DelegateFactory<>();
  /**
   * BitmapUtils built from the MediaUtils delegate and the application. Photo loading, image
   * requests, GIF frames, transforms, photo capture and the reaction creator all use it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.bitmap.BitmapUtils> bitmapUtilsProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.PhotoLoader> photoLoaderMembersInjector;
  /**
   * PhotoLoader, whose object comes from a factory that only runs the field injector. Its
   * MediaUtils field therefore resolves through the delegate.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.PhotoLoader> photoLoaderProvider;
  /**
   * The real MediaUtils, built from ThreadUtils, user preferences, the filetype ImageLoaderHolder
   * and PhotoLoader. getMediaUtils() returns it, and every activity injector in this file receives
   * it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.MediaUtils> mediaUtilsProvider;
  /**
   * ReferenceHolder from a factory with no inputs. Telemetry, the session provider, the config
   * manager and the connection-state variable share it.
   */
  private javax.inject.Provider<com.yahoo.iris.lib.ReferenceHolder> referenceHolderProvider;
  /**
   * EventBus2 built by BusFactory from the process-wide EventBus. Fragment injectors in the
   * activity component take it as their fifth argument and the activity's own EventBus2 as their
   * second. Both have this type, so only the position tells them apart.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventBus2Provider;
  /**
   * TelemetryUtils built from the reference holder, the main handler and the app-wide EventBus2.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.TelemetryUtils> telemetryUtilsProvider;
  /**
   * UserSearchPreferences built from the application. Its members injector is a no-op, and the
   * credentials manager and search store read it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.injection.UserSearchPreferences> userSearchPreferencesProvider;
  /**
   * AccountCredentialsManager, whatever the field name suggests. It is built from the background
   * handler, ThreadUtils, all three preference stores, the app-wide bus and the account holder.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.account.AccountCredentialsManager> accountManager2Provider;
  /**
   * IrisSessionProvider built from the reference holder, the application, the app-wide bus, global
   * preferences and the credentials manager. The Session binding, the session-state variable and
   * the welcome activity all take it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.account.IrisSessionProvider> irisSessionProviderProvider;
  /**
   * Session obtained through the session provider and then cached by DoubleCheck. Every injector
   * therefore receives the object returned by the first get(); if the session provider later
   * returns a different Session, this binding keeps the cached one.
   */
  private javax.inject.Provider<com.yahoo.iris.lib.Session> sessionProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.download.MediaDownloader> mediaDownloaderMembersInjector;
  /**
   * CameraFileManager built from the application, ThreadUtils, MediaUtils and the background
   * handler. Media downloads, photo capture and media thumbnails share it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.camera.CameraFileManager> cameraFileManagerProvider;
  /**
   * MediaDownloader whose injected field comes from the account holder; it is also constructed
   * with the application, the camera file manager and ToastUtils.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.download.MediaDownloader> mediaDownloaderProvider;
  /**
   * AnalyticsTracker from a factory with no inputs. It is the one tracker behind getAnalytics() on
   * every activity component and behind every screen injector that records events.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.AnalyticsTracker> analyticsTrackerProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.TeamDataHelper> teamDataHelperMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.TeamDataHelper> teamDataHelperProvider;
  /**
   * CommonActions built from the Session, the application, the downloader, ToastUtils, the tracker
   * and the team data helper. PermissionsUtils depends on it, so it is created first.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.CommonActions> commonActionsProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.PermissionsUtils> permissionsUtilsProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.settings.SettingsEventsModule> settingsEventsModuleMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.settings.SettingsEventsModule> settingsEventsModuleProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.IrisApplicationBase> irisApplicationBaseMembersInjector;
  /**
   * Gson from a factory with no inputs; only NotificationsManager receives it.
   */
  private javax.inject.Provider<com.google.gson.Gson> gsonProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.notifications.NotificationsManager> notificationsManagerProvider;
  /**
   * Variable of Session.SessionState, built by SessionVariableFactory from the session provider
   * and used by the push notifier and push messaging manager. It is not the connection-state
   * variable held in variableSessionConnectionStateProvider.
   */
  private javax.inject.Provider<com.yahoo.iris.lib.Variable<com.yahoo.iris.lib.Session.SessionState>> variableSessionSessionStateProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ScopeUtils> scopeUtilsProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.GroupHelper> groupHelperProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.BitmapSizer> bitmapSizerMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.BitmapSizer> bitmapSizerProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.NoOpHolder> noOpHolderProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.notifications.PushNotificationHelper> pushNotificationHelperProvider;
  /**
   * PushMessageNotifier, the binding with the widest factory in this class: sixteen providers,
   * covering notifications, session, preferences, images, threading and push helpers.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.notifications.PushMessageNotifier> pushMessageNotifierProvider;
  private javax.inject.Provider<com.yahoo.platform.mobile.crt.service.push.PushService> pushServiceProvider;
  /**
   * PushMessagingManager built on the notifier and on the push service from the module; IrisSdk is
   * injected with it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.notifications.PushMessagingManager> pushMessagingManagerProvider;
  /**
   * AppContext built from the application. Only the foreground detector takes it. It is not
   * contextProvider, which is an android Context taken from the module.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.AppContext> appContextProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ApplicationForegroundDetector> applicationForegroundDetectorProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ApplicationInteractiveStateDetector> applicationInteractiveStateDetectorProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.image_loading.glide.IrisGlideModule.GlideDependencies> glideDependenciesProvider;
  /**
   * ApplicationStateManager built from the app-wide bus and the account holder. Every activity
   * injector receives it, and the failure activity and the base activity injectors use it as well.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.account.ApplicationStateManager> applicationStateManagerProvider;
  /**
   * ConfigManager built from the reference holder, the app-wide bus, the background handler and
   * the application. Content-age checks, team invites, the Action1 variable and the settings
   * fragment read it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.config.ConfigManager> configManagerProvider;
  /**
   * One OkHttp ConnectionPool, shared by the client action and the fields of IrisSdk.
   */
  private javax.inject.Provider<okhttp3.ConnectionPool> connectionPoolProvider;
  private javax.inject.Provider<com.yahoo.mobile.client.share.network.LoggingInterceptor> loggingInterceptorProvider;
  private javax.inject.Provider<com.yahoo.mobile.client.share.telemetry.Telemetry> telemetryProvider;
  /**
   * RetryInterceptor built from the module and the telemetry binding; it is one member of the
   * first interceptor list.
   */
  private javax.inject.Provider<com.yahoo.mobile.client.share.network.RetryInterceptor> retryInterceptorProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.http.CookieHelper> cookieHelperProvider;
  /**
   * CookieInterceptor built from the shared CookieHelper and the account holder.
   * AuthRetryInterceptor takes the same CookieHelper, so both see one cookie state.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.http.CookieInterceptor> cookieInterceptorProvider;
  private javax.inject.Provider<com.yahoo.mobile.client.share.network.UserAgentInterceptor> userAgentInterceptorProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.http.AuthRetryInterceptor> authRetryInterceptorProvider;
  /**
   * Interceptor list built by InterceptorListFactory from the module and the logging, retry,
   * cookie, user-agent and auth-retry interceptors.
   */
  private javax.inject.Provider<java.util.List<okhttp3.Interceptor>> listInterceptorProvider;
  /**
   * A second interceptor list taken from the module alone. It has the same type as
   * listInterceptorProvider, so ClientActionFactory tells the two apart only by position; this one
   * is its last argument.
   */
  private javax.inject.Provider<java.util.List<okhttp3.Interceptor>> listInterceptorProvider2;
  /**
   * Action from ClientActionFactory, built from the module, ThreadUtils, the connection pool and
   * both interceptor lists; IrisSdk is injected with it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.functions.action.Action> actionProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.SessionDisconnectController> sessionDisconnectControllerMembersInjector;
  /**
   * SessionDisconnectController, whose fields are the Session and the app-wide bus. IrisSdk is
   * injected with it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.SessionDisconnectController> sessionDisconnectControllerProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.IrisSdk> irisSdkMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ActivityUtils> activityUtilsProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.AirplaneModeReceiver> airplaneModeReceiverMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.account.AccountBroadcastReceiver> accountBroadcastReceiverMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.AccessibilityAnnouncer> accessibilityAnnouncerProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ResourceUtils> resourceUtilsProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ConversationItemHelper> conversationItemHelperProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.SpanFormatter> spanFormatterMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.SpanFormatter> spanFormatterProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.addMessage.ComposeEditText.SavedState> savedStateMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.addMessage.MentionsManager> mentionsManagerMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.DocsPadStarter> docsPadStarterProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.docspad.MischiefDocsPadActivity> mischiefDocsPadActivityMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.AvatarFactory> avatarFactoryMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.AvatarFactory> avatarFactoryProvider;
  /**
   * The conversation ImageLoaderHolder, built from AvatarFactory. Only the typing-indicator state
   * injector takes it; it is unrelated to imageLoaderHolderProvider.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.conversation.ImageLoaderHolder> imageLoaderHolderProvider2;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.TypingIndicatorViewHolder.TypingIndicatorViewState> typingIndicatorViewStateMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.member_list.MemberViewHolder.MemberViewModel> memberViewModelMembersInjector;
  private javax.inject.Provider searchParserProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.search.SearchStoreFragment> searchStoreFragmentMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.ContentAgeChecker> contentAgeCheckerMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ContentAgeChecker> contentAgeCheckerProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.ConnectivityStateView> connectivityStateViewMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.presence.PresenceView> presenceViewMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.ConversationSettingsAdapter> conversationSettingsAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.settings.ApplicationFailureActivity> applicationFailureActivityMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.settings.PrivacyLoginDialog> privacyLoginDialogMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.ActionWithCallbackRunner.PendingDialog> pendingDialogMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment> alertDialogFragmentMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.EmptyValue> emptyValueProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.debounce.Debouncer> debouncerMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.image_loading.ImageLoader.ImageRequestBuilder> imageRequestBuilderMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.image_loading.gif.GifFrameDrawer> gifFrameDrawerMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.widget.IrisView> irisViewMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.EmptyHolder> emptyHolderProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.widget.MenuIcon> menuIconMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.widget.TouchInterceptingDrawerLayout> touchInterceptingDrawerLayoutMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.widget.edittext.ClearableEditText> clearableEditTextMembersInjector;
  /**
   * UserLookupCache created by a lambda with no arguments and memoized. Every RecipientChipSpan
   * therefore shares one cache.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.new_group.UserLookupCache> userLookupCacheProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.widget.edittext.RecipientChipSpan> recipientChipSpanMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.widget.photocropper.PhotoCropperView> photoCropperViewMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar> simpleFujiProgressBarMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.widget.progressbar.ThemedFujiProgressBar> themedFujiProgressBarMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.widget.video.IrisMediaController> irisMediaControllerMembersInjector;
  /**
   * TimeStampHelper built by a lambda that reads the Application only on the first get(), and
   * memoized after that.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.TimeStampHelper> timeStampHelperProvider;
  /**
   * Not wrapped in DoubleCheck: every get() calls newLiveTimeStamp() on the one shared
   * TimeStampHelper, so nothing is cached at this level.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.TimeStampHelper.LiveTimeStamp> liveTimeStampProvider;
  /**
   * ConnectivityMonitor from a factory with no inputs. Every activity, photo capture, the base
   * activity and both share-sheet fragments read the same monitor.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ConnectivityMonitor> connectivityMonitorProvider;
  private dagger.MembersInjector<com.yahoo.mobile.client.android.im.BaseIrisActivity> baseIrisActivityMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ViewUtils> viewUtilsProvider;
  /**
   * android Context taken from the module by AppContextFactory. The round and top-crop transforms
   * are built from it.
   */
  private javax.inject.Provider<android.content.Context> contextProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.image_loading.glide.RoundTransform> roundTransformProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.image_loading.glide.TopCropTransform> topCropTransformProvider;
  /**
   * SparseArray of RoundCornersTransform from ThumbnailCacheFactory. Because it is memoized,
   * getRoundCornersTransforms() hands every caller the same mutable array, and entries one caller
   * stores are seen by all. SparseArray is not synchronized.
   */
  private javax.inject.Provider<android.util.SparseArray<com.yahoo.iris.sdk.utils.image_loading.glide.RoundCornersTransform>> sparseArrayRoundCornersTransformProvider;
  /**
   * OkHttpClient built from the module and ThreadUtils. It does not receive the connection pool or
   * the interceptor lists that feed the client action.
   */
  private javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.activity_feed.ActivityFeedMediaAdapter> activityFeedMediaAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.activity_feed.ActivityFeedUpdatesAdapter> activityFeedUpdatesAdapterMembersInjector;
  /**
   * ErrorDrawableResolver built from ToastUtils and shared by dozens of view-model injectors.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ErrorDrawableResolver> errorDrawableResolverProvider;
  /**
   * MediaKindUtils, whatever the field name suggests, from a factory with no inputs.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.MediaKindUtils> mediaUtils2Provider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.activity_feed.ReactionRowHolder.ReactionRowViewModel> reactionRowViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.PhotoSentStateView> photoSentStateViewMembersInjector;
  /**
   * ActivityTextFormatter built from the application and SpanFormatter. The story rename,
   * member-removed and member-joined view models share it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ActivityTextFormatter> activityTextFormatterProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.story.StoryChannelRenameHolder.ChannelRenameViewModel> channelRenameViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.story.StoryTeamRenameHolder.TeamRenameViewModel> teamRenameViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.story.StoryMemberRemovedHolder.StoryMemberRemovedViewModel> storyMemberRemovedViewModelMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.UnusedHolder> unusedHolderProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.actions.ActionsModel> actionsModelMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.UrlOpener> urlOpenerProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.reminder.ReminderController> reminderControllerMembersInjector;
  /**
   * ReminderQueue built from global preferences. Only ReminderController takes it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.reminder.ReminderQueue> reminderQueueProvider;
  /**
   * ReminderController built from its members injector, the application and the reminder queue.
   * The actions fragments and the add-message fragment are injected with it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.reminder.ReminderController> reminderControllerProvider;
  /**
   * Variable of Session.ConnectionState built from the reference holder and the Session. Every
   * activity injector and the home ConnectivityHelper receive it.
   */
  private javax.inject.Provider<com.yahoo.iris.lib.Variable<com.yahoo.iris.lib.Session.ConnectionState>> variableSessionConnectionStateProvider;
  /**
   * ModelHolder built from DataBindingHelper2 and handed to every activity injector.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.ModelHolder> modelHolderProvider;
  /**
   * Variable holding an Action1 of FragmentActivity, built from the config manager and handed to
   * every activity injector.
   */
  private javax.inject.Provider<com.yahoo.iris.lib.Variable<com.yahoo.iris.lib.function.Action1<android.support.v4.app.FragmentActivity>>> variableAction1FragmentActivityProvider;
  /**
   * The utils ConnectivityHelper, built from the accessibility announcer. It is a different class
   * from the home ConnectivityHelper that the activity component injects.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ConnectivityHelper> connectivityHelperProvider;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ParcelUtils> parcelUtilsProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.addMessage.MediaPickerRecyclerAdapter> mediaPickerRecyclerAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.addMessage.AddMessageFragment.AddMessageViewModel> addMessageViewModelMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.GifMediaConverter> gifMediaConverterProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.addMessage.MediaTrayAdapter> mediaTrayAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.BlastSummaryViewModel> blastSummaryViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.profile.ProfileDialog.ProfileViewModel> profileViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ItemRowViewModel> itemRowViewModelMembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ItemStateHelper> itemStateHelperProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ReactionsViewModel> reactionsViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ReminderViewModel> reminderViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ItemStateViewModel> itemStateViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.MediaDrawerItemViewModel> mediaItemViewModel2MembersInjector;
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.media.MediaStoreHelper> mediaStoreHelperProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ConversationFragment.ConversationModel> conversationAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.GroupMentionPickerRowViewHolder.GroupMentionViewModel> groupMentionViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.UserMentionPickerRowViewHolder.UserMentionViewModel> userMentionViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.member_list.MemberSequenceAdapter> listAdapter2MembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.member_list.SeenByDialogFragment> seenByDialogFragmentMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.ReactionRowModel> reactionRowModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerAdapter> colorPickerAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerHolder.ColorPickerItem> colorPickerItemMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.FontPickerAdapter> fontPickerAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.manage.ManageReactionsFragment.ReactionsSource> reactionsSourceMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.message_details.ReactionRowViewHolder.ReactionRowViewModel> reactionRowViewModelMembersInjector2;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.message_details.ReactionRowViewHolder> reactionRowViewHolderMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.message_details.ReminderViewModel> reminderViewModelMembersInjector2;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.message_details.UpcomingRemindersAdapter> upcomingRemindersAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsAdapter> messageDetailsAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerFragment.ReactionsPickerModel> reactionsPickerModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerItem.ReactionItemViewModel> reactionItemViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerAdapter> reactionPickerAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.picker.ManageReactionsViewHolder.ManageReactionModel> manageReactionModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerAdapter> reactionsPickerAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.picker.AddCustomReactionViewHolder.AddCustomReactionModel> addCustomReactionModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerHeader.ReactionPickerViewHolder> reactionPickerViewHolderMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.ReactionsAdapter> reactionsAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reminders.ReminderDialogFragment.ReminderViewModel> reminderViewModelMembersInjector3;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.search.SearchFragment.SearchViewModel> searchViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.search.SearchRowBuilder> searchRowBuilderMembersInjector;
  /**
   * SearchRowBuilder. It must exist before the search-result and summary injectors and the two
   * search fragment injectors that take it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.conversation.search.SearchRowBuilder> searchRowBuilderProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.search.SearchMessageViewHolder.SearchMessageItem> searchMessageItemMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.search.SummaryViewHolder.SummaryItem> summaryItemMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.search.MessagesSearchFragment.MessagesViewModel> messagesViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.slideshow.SlideshowImageLoader> slideshowImageLoaderMembersInjector;
  /**
   * SlideshowImageLoader shared by the photo viewer, the slideshow fragment, image rows and file
   * rows.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.slideshow.SlideshowImageLoader> slideshowImageLoaderProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.TeamInviteHelper> teamInviteHelperMembersInjector;
  /**
   * TeamInviteHelper built from the application, the config manager, the Session and
   * CommonActions. Deep links, join-by-code, team creation and both share-sheet fragments use it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.TeamInviteHelper> teamInviteHelperProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.ConnectivityStateView.ConnectivityViewModel> connectivityViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.HomeActivity.GroupViewModel> groupViewModelMembersInjector;
  /**
   * Dependencies for the document pad, built from the account holder and the URL opener. The
   * feedback and settings fragments are injected with it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.DocsPadDependencies> docsPadDependenciesProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.feedback.FeedbackActionsFragment> feedbackActionsFragmentMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.ApplicationHolder> applicationHolderMembersInjector;
  /**
   * ApplicationHolder whose only field is the application. Only the home ConnectivityHelper
   * receives it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.ApplicationHolder> applicationHolderProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.invite.InviteTeamRowHolder.TeamRowItem> teamRowItemMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetFragment.ShareSheetViewModel> shareSheetViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetFragment> teamInviteShareSheetFragmentMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.invite.sharesheet.TeamMemberViewHolder.TeamMemberViewModel> teamMemberViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.invite.sharesheet.ShareSheetAdapter> shareSheetAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.presence.PresenceAdapter> presenceAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.presence.PresenceRowViewHolder.PresenceRowModel> presenceRowModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.presence.HeaderPresenceAdapter> presenceAdapter2MembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.presence.PresenceViewHolder.RowItem> rowItemMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.presence.PresenceViewHolder> presenceViewHolderMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.RolodexDirectMessageViewHolder.DirectMessageViewModel> directMessageViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.RolodexJoinActionsRow.JoinActionsViewModel> joinActionsViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.RolodexTeamRow.RolodexTeamViewModel> rolodexTeamViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.ActivityFeedHeader.ActivityFeedHeaderViewModel> activityFeedHeaderViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.ActivityFeedHeader> activityFeedHeaderMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.TeamListRowViewHolder.RowState> rowStateMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.TeamOrChannelNameDialog.NameDialogViewModel> nameDialogViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.MemberPresenceRow.MemberPresenceData> memberPresenceDataMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersAdapter> manageGroupMembersAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.TeamMembersAdapter> teamMembersAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.TeamMemberRowHolder.TeamMemberRowModel> teamMemberRowModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.notifications.TeamNotificationsAdapter> teamNotificationsAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.notifications.AllTeamsViewHolder.AllTeamsItem> allTeamsItemMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.ManageMembersRow.ManageMembersItem> manageMembersItemMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.new_channel.MembersAdapter> membersAdapterMembersInjector;
  /**
   * ContactEventListener built from ThreadUtils. The recipient edit text and the private-channel
   * member screens share it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.listeners.ContactEventListener> contactEventListenerProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.new_channel.MemberViewHolder.MemberViewModel> memberViewModelMembersInjector2;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.DirectMessageCreator> directMessageCreatorMembersInjector;
  /**
   * DirectMessageCreator built from the application, the Session and ToastUtils. Contact items,
   * share rows, the new-DM activity and the share fragment share it.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.DirectMessageCreator> directMessageCreatorProvider;
  private dagger.MembersInjector<com.yahoo.iris.sdk.new_team.NewTeamDefaultPhotoRowViewHolder.DefaultPhotoViewModel> defaultPhotoViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.new_team.TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel> teamInviteShareSheetViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.new_team.ContactItemViewModel> contactItemViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.new_team.ContactsAdapter> contactsAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.new_team.NewDirectMessageFragment.NewDirectMessageViewModel> newDirectMessageViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.settings.CreditsFragment.CreditsAdapter> creditsAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.settings.EditUserNameDialog.NameFormState> nameFormStateMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.settings.EditUserNameDialog> editUserNameDialogMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.settings.MemberListAdapter> memberListAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.settings.SettingsDialog> settingsDialogMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.settings.BlockedPersonViewHolder.BlockedPersonState> blockedPersonStateMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.settings.BlockedPersonViewHolder> blockedPersonViewHolderMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.settings.notifications.ManageNotificationsAdapter> manageNotificationsAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.settings.notifications.ChannelViewHolder.ChannelRowModel> channelRowModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.settings.notifications.PushSettingsViewHolder> pushSettingsViewHolderMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.share.ShareAdapter> shareAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.share.ChannelShareRow.ChannelRowViewModel> channelRowViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.share.DirectMessageRow.DirectMessageRowViewModel> directMessageRowViewModelMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.share.ShareWithIrisFragment.ShareModule> shareModuleMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.shared_content.SharedPhotosViewHolder.PhotoRow> photoRowMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.shared_content.SharedPhotosAdapter> sharedPhotosAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.shared_content.SharedFilesGridAdapter> sharedFilesGridAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.shared_content.SharedFilesListAdapter> sharedFilesListAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.shared_content.SharedLinksAdapter> sharedLinksAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.slideshow.SlideshowAdapter> slideshowAdapterMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.slideshow.FileRowViewHolder.FileRowItem> fileRowItemMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.camera.PhotoCapture> photoCaptureMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.widget.edittext.RecipientEditText> recipientEditTextMembersInjector;
  private dagger.MembersInjector<com.yahoo.iris.sdk.utils.NotificationRowLayout> notificationRowLayoutMembersInjector;
  /**
   * NotificationRowLayout built and held here, so every activity component's
   * getNotificationRowLayout() returns this same object.
   */
  private javax.inject.Provider<com.yahoo.iris.sdk.utils.NotificationRowLayout> notificationRowLayoutProvider;

  /**
   * Reached only through Builder.build(). The module has to be copied before initialize() runs,
   * because several factories read the module field during initialize().
   */
  AppComponent(Builder builder, byte unused) {
    this.module = builder.module;
    initialize();
  }

  /**
   * Starts an empty Builder. appModule() must be called before build() or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds every provider and injector in one pass. Java forces the order: create() receives the
   * current value of each provider field, so a field read before it is assigned is passed as null.
   * Each field therefore comes after everything it takes, except ToastUtils and MediaUtils, which
   * are reached through their delegates until those are set later in this pass. With DoubleCheck
   * wrapping, each bound object is made on its first get() rather than here.
   */
  private void initialize() {
    // First, because it needs only the module and most later factories take it.
    this.applicationProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.ApplicationFactory.create(module));
    this.handlerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.MainHandlerFactory.create());
    this.handlerProvider2 = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.BackgroundHandlerFactory.create());
    // Arguments are application, main handler, background handler. Both handlers have the same
    // type, so the compiler does not check this order.
    this.threadUtilsProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ThreadUtilsFactory.create(applicationProvider, handlerProvider, handlerProvider2));
    this.activityComponentManagerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.injection.ActivityComponentManagerFactory.create(applicationProvider, threadUtilsProvider));
    // The app-wide bus has no inputs. Every bus-dependent binding after it receives this same
    // instance.
    this.eventBusProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.BusProviderFactory.create());
    this.viewBindingsMembersInjector = com.yahoo.iris.sdk.utils.binding.ViewBindingsMembersInjector.create(threadUtilsProvider);
    // ViewBindings receives toastUtilsDelegate, because toastUtilsProvider is still null at this
    // point. This is the first half of the ToastUtils cycle.
    this.viewBindingsProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.binding.ViewBindingsFactory.create(viewBindingsMembersInjector, toastUtilsDelegate, applicationProvider));
    this.viewBindingComponentProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.binding.ViewBindingComponentFactory.create(viewBindingsProvider));
    this.dataBindingHelper2Provider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.DataBindingHelperProvider.create(viewBindingComponentProvider));
    // The other half of the cycle: ToastUtils takes DataBindingHelper2, which leads back through
    // ViewBindingComponent and ViewBindings to the delegate.
    this.toastUtilsProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ToastUtilsFactory.create(applicationProvider, dataBindingHelper2Provider));
    // Has to come directly after toastUtilsProvider is assigned and before anything calls get() on
    // the delegate. DelegateFactory rejects a second assignment, so this call cannot be repeated
    // or moved into code that runs twice.
    toastUtilsDelegate.setDelegatedProvider(toastUtilsProvider);
    this.accountControllerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.AccountFactory.create(module));
    // The members injector is a no-op, so GlobalPreferences gets no field injection after
    // construction; the application is its only input.
    this.globalPreferencesProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.injection.GlobalPreferencesFactory.create(dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.utils.injection.GlobalPreferences>noOp(), applicationProvider));
    // Needs the module's account controller, ToastUtils and global preferences, so it follows all
    // three.
    this.accountControllerProvider2 = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.account.AccountController_Factory.create(threadUtilsProvider, handlerProvider2, toastUtilsProvider, accountControllerProvider, globalPreferencesProvider));
    this.accountHolderProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.account.AccountHolderFactory.getFactory());
    // Comes after the account holder, which it takes. As with GlobalPreferences, its members
    // injector is a no-op.
    this.userPreferencesProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.injection.UserPreferencesFactory.create(dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.utils.injection.UserPreferences>noOp(), applicationProvider, accountHolderProvider));
    // The holder's injector is created by MimeIconProviderMembersInjector and its factory below by
    // MimeIconProviderFactory. Both are typed for the filetype ImageLoaderHolder.
    this.imageLoaderHolderMembersInjector = com.yahoo.iris.sdk.utils.filetype.MimeIconProviderMembersInjector.create(applicationProvider);
    this.imageLoaderHolderProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.filetype.MimeIconProviderFactory.create(imageLoaderHolderMembersInjector));
    // BitmapUtils receives mediaUtilsDelegate: MediaUtils cannot be built yet, because it needs
    // PhotoLoader, and PhotoLoader needs BitmapUtils.
    this.bitmapUtilsProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.bitmap.BitmapUtilsFactory.createFactory(mediaUtilsDelegate, applicationProvider));
    // PhotoLoader's field injector also takes the MediaUtils delegate. This closes the second
    // cycle: MediaUtils needs PhotoLoader, and PhotoLoader's fields need MediaUtils.
    this.photoLoaderMembersInjector = com.yahoo.iris.sdk.utils.PhotoLoaderMembersInjector.create(mediaUtilsDelegate, threadUtilsProvider, bitmapUtilsProvider, applicationProvider);
    this.photoLoaderProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.PhotoLoaderProvider.create(photoLoaderMembersInjector));
    // The real MediaUtils, created only after PhotoLoader and the filetype holder it takes.
    this.mediaUtilsProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.MediaUtilsFactory.create(threadUtilsProvider, userPreferencesProvider, imageLoaderHolderProvider, photoLoaderProvider));
    // Points the delegate at the real MediaUtils. From here on, BitmapUtils and PhotoLoader
    // resolve the same instance that getMediaUtils() returns. The same once-only rule applies as
    // for the ToastUtils delegate.
    mediaUtilsDelegate.setDelegatedProvider(mediaUtilsProvider);
    this.referenceHolderProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.ReferenceHolderFactory.create());
    // EventBus2 over the app-wide bus; telemetry and the foreground and interactive-state
    // detectors take it.
    this.eventBus2Provider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.BusFactory.create(eventBusProvider));
    this.telemetryUtilsProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.TelemetryUtilsProvider.create(referenceHolderProvider, handlerProvider, eventBus2Provider));
    this.userSearchPreferencesProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.injection.UserSearchPreferencesFactory.create(dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.utils.injection.UserSearchPreferences>noOp(), applicationProvider));
    // Needs all three preference stores, so it follows UserSearchPreferences.
    this.accountManager2Provider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.account.AccountCredentialsManagerFactory.create(handlerProvider2, threadUtilsProvider, globalPreferencesProvider, userPreferencesProvider, userSearchPreferencesProvider, eventBusProvider, accountHolderProvider));
    // Needs the credentials manager just built, so the Session and anything session-based come
    // after this point.
    this.irisSessionProviderProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.account.IrisSessionProviderFactory.create(referenceHolderProvider, applicationProvider, eventBusProvider, globalPreferencesProvider, accountManager2Provider));
    // The Session comes from the session provider, so this binding has to follow it.
    this.sessionProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.SessionFactory.create(irisSessionProviderProvider));
    this.mediaDownloaderMembersInjector = com.yahoo.iris.sdk.download.MediaDownloaderMembersInjector.create(accountHolderProvider);
    this.cameraFileManagerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.camera.CameraFileManagerFactory.create(applicationProvider, threadUtilsProvider, mediaUtilsProvider, handlerProvider2));
    // Takes the camera file manager and ToastUtils besides its injector. Both exist already.
    this.mediaDownloaderProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.download.MediaDownloaderFactory.create(mediaDownloaderMembersInjector, applicationProvider, cameraFileManagerProvider, toastUtilsProvider));
    this.analyticsTrackerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.AnalyticsTrackerFactory.getProvider());
    this.teamDataHelperMembersInjector = com.yahoo.iris.sdk.utils.TeamDataHelperMembersInjector.create(photoLoaderProvider, applicationProvider);
    this.teamDataHelperProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.TeamDataHelperProvider.create(teamDataHelperMembersInjector));
    // CommonActions gathers the Session, the downloader, the tracker and the team data helper,
    // which are all built above it.
    this.commonActionsProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.CommonActionsFactory.create(sessionProvider, applicationProvider, mediaDownloaderProvider, toastUtilsProvider, analyticsTrackerProvider, teamDataHelperProvider));
    // PermissionsUtils takes CommonActions, so it has to follow it.
    this.permissionsUtilsProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.PermissionsUtilsProvider.create(applicationProvider, commonActionsProvider));
    this.settingsEventsModuleMembersInjector = com.yahoo.iris.sdk.settings.SettingsEventsMembersInjector.create(eventBusProvider);
    this.settingsEventsModuleProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.settings.SettingsEventsModuleProvider.create(settingsEventsModuleMembersInjector));
    // Field injector for the application object; injectApplication() runs it. It takes the SDK
    // account controller, ThreadUtils, the main handler, global preferences, MediaUtils,
    // telemetry, permissions and the settings events module, in that order, all shared singletons.
    this.irisApplicationBaseMembersInjector = com.yahoo.iris.sdk.ApplicationMembersInjector.create(accountControllerProvider2, threadUtilsProvider, handlerProvider, globalPreferencesProvider, mediaUtilsProvider, telemetryUtilsProvider, permissionsUtilsProvider, settingsEventsModuleProvider);
    this.gsonProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.GsonFactory.create());
    this.notificationsManagerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.notifications.NotificationsManagerFactory.create(applicationProvider, eventBusProvider, gsonProvider));
    // The session-state variable is derived from the session provider, not from the cached Session
    // binding.
    this.variableSessionSessionStateProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.SessionVariableFactory.create(irisSessionProviderProvider));
    this.scopeUtilsProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ScopeUtilsFactory.provider());
    this.groupHelperProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.GroupHelperProvider.provider());
    this.bitmapSizerMembersInjector = com.yahoo.iris.sdk.utils.BitmapSizerMembersInjector.create(toastUtilsProvider);
    this.bitmapSizerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.BitmapSizerFactory.create(bitmapSizerMembersInjector));
    this.noOpHolderProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.NoOpHolderFactory.create());
    this.pushNotificationHelperProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.notifications.PushNotificationHelperFactory.create(threadUtilsProvider));
    // Sixteen providers, so it must follow every one of them, including the bitmap sizer, the
    // no-op holder and the push notification helper built just before. The main handler is passed;
    // the background handler is not.
    this.pushMessageNotifierProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.notifications.PushMessageNotifierFactory.create(notificationsManagerProvider, applicationProvider, sessionProvider, eventBusProvider, variableSessionSessionStateProvider, userPreferencesProvider, accountHolderProvider, scopeUtilsProvider, toastUtilsProvider, groupHelperProvider, photoLoaderProvider, bitmapSizerProvider, threadUtilsProvider, handlerProvider, noOpHolderProvider, pushNotificationHelperProvider));
    this.pushServiceProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.PushServiceFactory.create(module));
    // Needs the notifier and the push service from the module, so it comes after both.
    this.pushMessagingManagerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.notifications.PushMessagingManagerFactory.create(eventBusProvider, sessionProvider, applicationProvider, pushMessageNotifierProvider, pushServiceProvider, variableSessionSessionStateProvider, scopeUtilsProvider, accountHolderProvider, globalPreferencesProvider));
    this.appContextProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.AppContextProvider.create(applicationProvider));
    // The foreground detector takes the application, the app-wide EventBus2 and AppContext.
    this.applicationForegroundDetectorProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ApplicationForegroundDetectorFactory.create(applicationProvider, eventBus2Provider, appContextProvider));
    this.applicationInteractiveStateDetectorProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ApplicationInteractiveStateDetectorFactory.create(applicationProvider, eventBus2Provider));
    // The image-loading dependencies take the application, the app-wide bus, the background
    // handler and global preferences.
    this.glideDependenciesProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.image_loading.glide.GlideDependenciesFactory.create(applicationProvider, eventBusProvider, handlerProvider2, globalPreferencesProvider));
    this.applicationStateManagerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.account.ApplicationStateManagerFactory.createFactory(eventBusProvider, accountHolderProvider));
    this.configManagerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.config.ConfigManagerFactory.create(referenceHolderProvider, eventBusProvider, handlerProvider2, applicationProvider));
    this.connectionPoolProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.ConnectionPoolFactory.create());
    this.loggingInterceptorProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.LoggingInterceptorFactory.create());
    this.telemetryProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.TelemetryFactory.create());
    // The retry interceptor is built from the module and the telemetry binding created just
    // before.
    this.retryInterceptorProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.RetryInterceptorFactory.create(module, telemetryProvider));
    this.cookieHelperProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.http.CookieHelperFactory.create());
    this.cookieInterceptorProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.http.CookieInterceptorFactory.create(cookieHelperProvider, accountHolderProvider));
    this.userAgentInterceptorProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.UserAgentInterceptorFactory.create());
    // The auth-retry interceptor shares CookieHelper with the cookie interceptor and also takes
    // the credentials manager and the account holder.
    this.authRetryInterceptorProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.AuthRetryInterceptorFactory.create(cookieHelperProvider, accountManager2Provider, accountHolderProvider));
    // The first interceptor list has to come after all five interceptors it lists.
    this.listInterceptorProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.InterceptorListFactory.create(module, loggingInterceptorProvider, retryInterceptorProvider, cookieInterceptorProvider, userAgentInterceptorProvider, authRetryInterceptorProvider));
    this.listInterceptorProvider2 = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.InterceptorsFactory.create(module));
    // Needs both interceptor lists. Their order here (built list, then module list) must match
    // ClientActionFactory's parameters, because the two have the same type.
    this.actionProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.ClientActionFactory.create(module, threadUtilsProvider, connectionPoolProvider, listInterceptorProvider, listInterceptorProvider2));
    this.sessionDisconnectControllerMembersInjector = com.yahoo.iris.sdk.utils.SessionDisconnectControllerMembersInjector.create(sessionProvider, eventBusProvider);
    this.sessionDisconnectControllerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.SessionDisconnectControllerFactory.create(sessionDisconnectControllerMembersInjector));
    // IrisSdk field injector with seventeen providers, in the order its create() declares: the
    // push messaging manager first, then the two detectors, the session provider, the
    // image-loading dependencies, the state manager, both preference stores, the config manager,
    // the credentials manager, the bus, the pool, the action, the disconnect controller,
    // ThreadUtils, and the two handlers, main before background. injectSdk() runs it.
    this.irisSdkMembersInjector = com.yahoo.iris.sdk.IrisSdkMembersInjector.create(pushMessagingManagerProvider, applicationForegroundDetectorProvider, applicationInteractiveStateDetectorProvider, irisSessionProviderProvider, glideDependenciesProvider, applicationStateManagerProvider, userPreferencesProvider, globalPreferencesProvider, configManagerProvider, accountManager2Provider, eventBusProvider, connectionPoolProvider, actionProvider, sessionDisconnectControllerProvider, threadUtilsProvider, handlerProvider, handlerProvider2);
    this.activityUtilsProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ActivityUtilsFactory.provider());
    this.airplaneModeReceiverMembersInjector = com.yahoo.iris.sdk.AirplaneModeReceiverMembersInjector.create(eventBusProvider);
    // The account broadcast receiver's only injected source is the SDK account controller.
    this.accountBroadcastReceiverMembersInjector = com.yahoo.iris.sdk.account.AccountBroadcastReceiver_MembersInjector.create(accountControllerProvider2);
    this.accessibilityAnnouncerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.AccessibilityAnnouncerFactory.create());
    this.resourceUtilsProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ResourceUtilsFactory.create(applicationProvider));
    // ConversationItemHelper built from ResourceUtils and ThreadUtils. Many conversation, search
    // and reply injectors take it.
    this.conversationItemHelperProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ConversationItemHelperProvider.create(resourceUtilsProvider, threadUtilsProvider));
    this.spanFormatterMembersInjector = com.yahoo.iris.sdk.utils.SpanFormatterMembersInjector.create(toastUtilsProvider, accessibilityAnnouncerProvider, conversationItemHelperProvider);
    // SpanFormatter needs ToastUtils, the accessibility announcer and ConversationItemHelper, so
    // it follows them.
    this.spanFormatterProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.SpanFormatterFactory.create(spanFormatterMembersInjector, applicationProvider));
    // Injector typed for ComposeEditText.SavedState and fed only SpanFormatter.
    // injectComposeEditText() applies it.
    this.savedStateMembersInjector = com.yahoo.iris.sdk.conversation.addMessage.ComposeEditTextInnerMembersInjector.create(spanFormatterProvider);
    // The MentionsManager injector takes SpanFormatter, ToastUtils and global preferences.
    this.mentionsManagerMembersInjector = com.yahoo.iris.sdk.conversation.addMessage.MentionsManagerInjector.create(spanFormatterProvider, toastUtilsProvider, globalPreferencesProvider);
    this.docsPadStarterProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.DocsPadStarterFactory.create(accountHolderProvider));
    // The document-pad activity's fields come from the document-pad starter, the downloader and
    // PermissionsUtils.
    this.mischiefDocsPadActivityMembersInjector = com.yahoo.iris.sdk.conversation.docspad.MischiefDocsPadActivityInjector.create(docsPadStarterProvider, mediaDownloaderProvider, permissionsUtilsProvider);
    this.avatarFactoryMembersInjector = com.yahoo.iris.sdk.utils.AvatarFactoryMembersInjector.create(applicationProvider, photoLoaderProvider, toastUtilsProvider);
    this.avatarFactoryProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.AvatarFactoryProvider.create(avatarFactoryMembersInjector));
    // AvatarFactory feeds the conversation ImageLoaderHolder, which the typing-indicator state
    // injector then takes.
    this.imageLoaderHolderProvider2 = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.conversation.ImageLoaderHolderFactory.create(avatarFactoryProvider));
    this.typingIndicatorViewStateMembersInjector = com.yahoo.iris.sdk.conversation.TypingStateMembersInjector.create(imageLoaderHolderProvider2);
    this.memberViewModelMembersInjector = com.yahoo.iris.sdk.conversation.member_list.MemberViewModelInjector.create(avatarFactoryProvider, photoLoaderProvider);
    this.searchParserProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.conversation.search.SearchParserFactory.getInstance());
    // The search store fragment receives the search parser binding along with the Session and the
    // search preferences.
    this.searchStoreFragmentMembersInjector = com.yahoo.iris.sdk.conversation.search.SearchStoreFragmentMembersInjector.create(threadUtilsProvider, sessionProvider, searchParserProvider, userSearchPreferencesProvider, applicationProvider);
    this.contentAgeCheckerMembersInjector = com.yahoo.iris.sdk.utils.ContentAgeCheckerMembersInjector.create(configManagerProvider);
    // ContentAgeChecker is built by its injector, whose only source is the config manager.
    // getContentAgeChecker() returns it.
    this.contentAgeCheckerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ContentAgeCheckerFactory.create(contentAgeCheckerMembersInjector));
    this.connectivityStateViewMembersInjector = com.yahoo.iris.sdk.home.ConnectivityStateViewMembersInjector.create(toastUtilsProvider, dataBindingHelper2Provider);
    this.presenceViewMembersInjector = com.yahoo.iris.sdk.home.presence.PresenceViewInjector.create(toastUtilsProvider);
    this.conversationSettingsAdapterMembersInjector = com.yahoo.iris.sdk.home.teamlist.ConversationSettingsAdapterInjector.create(dataBindingHelper2Provider);
    // The failure activity takes ToastUtils, ActivityUtils and the state manager. It is injected
    // from the app graph, not from an activity component.
    this.applicationFailureActivityMembersInjector = com.yahoo.iris.sdk.settings.ApplicationFailureActivityInjector.create(toastUtilsProvider, activityUtilsProvider, applicationStateManagerProvider);
    this.privacyLoginDialogMembersInjector = com.yahoo.iris.sdk.settings.PrivacyLoginDialogMembersInjector.create(toastUtilsProvider);
    this.pendingDialogMembersInjector = com.yahoo.iris.sdk.utils.PendingDialogMembersInjector.create(eventBusProvider, dataBindingHelper2Provider);
    this.alertDialogFragmentMembersInjector = com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragmentMembersInjector.create(toastUtilsProvider);
    this.emptyValueProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.EmptyValueProvider.create());
    // The Debouncer's fields are the Session and the EmptyValue binding.
    this.debouncerMembersInjector = com.yahoo.iris.sdk.utils.debounce.DebouncerMembersInjector.create(sessionProvider, emptyValueProvider);
    this.imageRequestBuilderMembersInjector = com.yahoo.iris.sdk.utils.image_loading.ImageRequestBuilderInjector.create(toastUtilsProvider, bitmapUtilsProvider, mediaUtilsProvider);
    this.gifFrameDrawerMembersInjector = com.yahoo.iris.sdk.utils.image_loading.gif.GifFrameDrawerInjector.create(bitmapUtilsProvider);
    // IrisView takes the bitmap sizer, PhotoLoader and the tracker.
    this.irisViewMembersInjector = com.yahoo.iris.sdk.widget.IrisViewMembersInjector.create(bitmapSizerProvider, photoLoaderProvider, analyticsTrackerProvider);
    this.emptyHolderProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.EmptyHolderFactory.getFactory());
    this.menuIconMembersInjector = com.yahoo.iris.sdk.widget.MenuIconMembersInjector.create(emptyHolderProvider);
    this.touchInterceptingDrawerLayoutMembersInjector = com.yahoo.iris.sdk.widget.TouchInterceptingDrawerLayoutMembersInjector.create(toastUtilsProvider);
    this.clearableEditTextMembersInjector = com.yahoo.iris.sdk.widget.edittext.ClearableEditTextMembersInjector.create(toastUtilsProvider);
    // The lambda runs only on the first get(), and the result is memoized.
    this.userLookupCacheProvider = dagger.internal.DoubleCheck.provider(() -> new com.yahoo.iris.sdk.new_group.UserLookupCache());
    this.recipientChipSpanMembersInjector = com.yahoo.iris.sdk.widget.edittext.RecipientChipSpanMembersInjector.create(toastUtilsProvider, userLookupCacheProvider);
    this.photoCropperViewMembersInjector = com.yahoo.iris.sdk.widget.photocropper.PhotoCropperView_MembersInjector.create(toastUtilsProvider);
    this.simpleFujiProgressBarMembersInjector = com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBarInjector.create(accessibilityAnnouncerProvider, toastUtilsProvider);
    this.themedFujiProgressBarMembersInjector = com.yahoo.iris.sdk.widget.progressbar.ThemedFujiProgressBarInjector.create(accessibilityAnnouncerProvider, toastUtilsProvider);
    this.irisMediaControllerMembersInjector = com.yahoo.iris.sdk.widget.video.IrisMediaControllerMembersInjector.create(dataBindingHelper2Provider);
    // The lambda reads the Application only when the helper is first requested, then DoubleCheck
    // keeps the result.
    this.timeStampHelperProvider = dagger.internal.DoubleCheck.provider(() -> new com.yahoo.iris.sdk.utils.TimeStampHelper(applicationProvider.get()));
    // Without DoubleCheck, each get() runs this lambda: it fetches the shared TimeStampHelper,
    // which is created once, and asks it for a new live timestamp.
    this.liveTimeStampProvider = () -> timeStampHelperProvider.get().newLiveTimeStamp();
    this.connectivityMonitorProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ConnectivityMonitorFactory.getProvider());
    // BaseIrisActivity's fields come from the state manager, the connectivity monitor and
    // telemetry. injectBaseIrisActivity() runs it.
    this.baseIrisActivityMembersInjector = com.yahoo.mobile.client.android.im.BaseIrisActivityMembersInjector.create(applicationStateManagerProvider, connectivityMonitorProvider, telemetryUtilsProvider);
    this.viewUtilsProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ViewUtilsFactory.provider());
    // android Context from the module. This is not appContextProvider, which wraps the application
    // in AppContext.
    this.contextProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.AppContextFactory.create(module));
    // No-op members injector: RoundTransform is built only from the module's Context and
    // BitmapUtils.
    this.roundTransformProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.image_loading.glide.RoundTransformFactory.create(dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.utils.image_loading.glide.RoundTransform>noOp(), contextProvider, bitmapUtilsProvider));
    this.topCropTransformProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.image_loading.glide.TopCropTransformFactory.create(dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.utils.image_loading.glide.TopCropTransform>noOp(), contextProvider));
    // The thumbnail cache comes from the module alone; it is the SparseArray returned by
    // getRoundCornersTransforms().
    this.sparseArrayRoundCornersTransformProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.ThumbnailCacheFactory.create(module));
    // The HTTP client takes only the module and ThreadUtils.
    this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.HttpClientFactory.create(module, threadUtilsProvider));
    this.activityFeedMediaAdapterMembersInjector = com.yahoo.iris.sdk.activity_feed.ActivityFeedMediaAdapterInjector.create(dataBindingHelper2Provider);
    this.activityFeedUpdatesAdapterMembersInjector = com.yahoo.iris.sdk.activity_feed.ActivityFeedUpdatesAdapterMembersInjector.create(dataBindingHelper2Provider);
    this.errorDrawableResolverProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ErrorDrawableResolverProvider.create(toastUtilsProvider));
    this.mediaUtils2Provider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.MediaKindUtilsFactory.getFactory());
    this.reactionRowViewModelMembersInjector = com.yahoo.iris.sdk.activity_feed.ReactionRowViewModelInjector.create(toastUtilsProvider, photoLoaderProvider);
    this.photoSentStateViewMembersInjector = com.yahoo.iris.sdk.conversation.PhotoSentStateViewInjector.create(toastUtilsProvider);
    // The lambda reads the application and SpanFormatter at first use. Both are already assigned,
    // since the lambda captures the component and reads the fields when it runs.
    this.activityTextFormatterProvider = dagger.internal.DoubleCheck.provider(() -> new com.yahoo.iris.sdk.utils.ActivityTextFormatter(applicationProvider.get(), spanFormatterProvider.get()));
    this.channelRenameViewModelMembersInjector = com.yahoo.iris.sdk.conversation.story.ChannelRenameMembersInjector.create(toastUtilsProvider, activityTextFormatterProvider);
    this.teamRenameViewModelMembersInjector = com.yahoo.iris.sdk.conversation.story.TeamRenameMembersInjector.create(toastUtilsProvider, activityTextFormatterProvider);
    // The three story view-model injectors share ToastUtils and the single ActivityTextFormatter.
    this.storyMemberRemovedViewModelMembersInjector = com.yahoo.iris.sdk.conversation.story.StoryMemberRemovedViewModelMembersInjector.create(toastUtilsProvider, activityTextFormatterProvider);
    this.unusedHolderProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.UnusedHolderFactory.create());
    this.actionsModelMembersInjector = com.yahoo.iris.sdk.conversation.actions.ActionsModelMembersInjector.create(applicationProvider, unusedHolderProvider, docsPadStarterProvider);
    this.urlOpenerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.UrlOpenerFactory.create(toastUtilsProvider));
    this.reminderControllerMembersInjector = com.yahoo.iris.sdk.reminder.ReminderControllerMembersInjector.create(toastUtilsProvider, analyticsTrackerProvider);
    this.reminderQueueProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.reminder.ReminderQueueFactory.create(globalPreferencesProvider));
    // ReminderController takes the reminder queue just created, plus the application.
    this.reminderControllerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.reminder.ReminderControllerFactory.create(reminderControllerMembersInjector, applicationProvider, reminderQueueProvider));
    // The connection-state variable is built from the reference holder and the cached Session.
    this.variableSessionConnectionStateProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.VariableFactory.create(referenceHolderProvider, sessionProvider));
    this.modelHolderProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.ModelHolderFactory.create(dataBindingHelper2Provider));
    // The Action1 variable comes from the config manager only.
    this.variableAction1FragmentActivityProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.VariableActionFactory.create(configManagerProvider));
    this.connectivityHelperProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ConnectivityHelperFactory.create(accessibilityAnnouncerProvider));
    this.parcelUtilsProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ParcelUtilsProvider.asProvider());
    // The media picker adapter takes the memoized TimeStampHelper, not the unmemoized
    // live-timestamp provider.
    this.mediaPickerRecyclerAdapterMembersInjector = com.yahoo.iris.sdk.conversation.addMessage.MediaPickerRecyclerAdapter_MembersInjector.create(toastUtilsProvider, accessibilityAnnouncerProvider, bitmapUtilsProvider, timeStampHelperProvider, dataBindingHelper2Provider, contentAgeCheckerProvider);
    this.addMessageViewModelMembersInjector = com.yahoo.iris.sdk.conversation.addMessage.AddMessageMembersInjector.create(errorDrawableResolverProvider, sessionProvider, toastUtilsProvider);
    this.gifMediaConverterProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.GifMediaConverterFactory.create());
    this.mediaTrayAdapterMembersInjector = com.yahoo.iris.sdk.conversation.addMessage.MediaTrayAdapter_MembersInjector.create(dataBindingHelper2Provider);
    this.blastSummaryViewModelMembersInjector = com.yahoo.iris.sdk.conversation.BlastSummaryViewModelInjector.create(spanFormatterProvider, toastUtilsProvider, conversationItemHelperProvider, errorDrawableResolverProvider);
    this.profileViewModelMembersInjector = com.yahoo.iris.sdk.conversation.profile.ProfileViewModelMembersInjector.create(avatarFactoryProvider, toastUtilsProvider);
    this.itemRowViewModelMembersInjector = com.yahoo.iris.sdk.conversation.ItemRowViewModelInjector.create(errorDrawableResolverProvider);
    this.itemStateHelperProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ItemStateHelperFactory.create());
    this.reactionsViewModelMembersInjector = com.yahoo.iris.sdk.conversation.ReactionsViewModelInjector.create(toastUtilsProvider);
    this.reminderViewModelMembersInjector = com.yahoo.iris.sdk.conversation.ReminderViewModelInjector.create(toastUtilsProvider, errorDrawableResolverProvider);
    this.itemStateViewModelMembersInjector = com.yahoo.iris.sdk.conversation.ItemStateViewModelInjector.create(errorDrawableResolverProvider, toastUtilsProvider, avatarFactoryProvider, conversationItemHelperProvider);
    this.mediaItemViewModel2MembersInjector = com.yahoo.iris.sdk.conversation.MediaItemMembersInjectorFactory.create(errorDrawableResolverProvider, photoLoaderProvider, toastUtilsProvider, mediaUtils2Provider, conversationItemHelperProvider);
    // MediaStoreHelper has no inputs. It is made by a lambda and memoized.
    this.mediaStoreHelperProvider = dagger.internal.DoubleCheck.provider(() -> new com.yahoo.iris.sdk.utils.media.MediaStoreHelper());
    this.conversationAdapterMembersInjector = com.yahoo.iris.sdk.conversation.ConversationModelInjector.create(toastUtilsProvider, errorDrawableResolverProvider, activityUtilsProvider);
    this.groupMentionViewModelMembersInjector = com.yahoo.iris.sdk.conversation.GroupMentionViewModelInjector.create(errorDrawableResolverProvider, groupHelperProvider, photoLoaderProvider);
    this.userMentionViewModelMembersInjector = com.yahoo.iris.sdk.conversation.UserMentionViewModelInjector.create(avatarFactoryProvider, photoLoaderProvider);
    this.listAdapter2MembersInjector = com.yahoo.iris.sdk.conversation.member_list.MemberSequenceAdapterInjector.create(dataBindingHelper2Provider);
    this.seenByDialogFragmentMembersInjector = com.yahoo.iris.sdk.conversation.member_list.SeenByDialogInjector.create(toastUtilsProvider);
    this.reactionRowModelMembersInjector = com.yahoo.iris.sdk.conversation.reactions.ReactionRowModelInjector.create(photoLoaderProvider, errorDrawableResolverProvider);
    this.colorPickerAdapterMembersInjector = com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerAdapterInjector.create(dataBindingHelper2Provider);
    this.colorPickerItemMembersInjector = com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerItemInjector.create(toastUtilsProvider);
    this.fontPickerAdapterMembersInjector = com.yahoo.iris.sdk.conversation.reactions.creator.FontPickerAdapterInjector.create(dataBindingHelper2Provider);
    this.reactionsSourceMembersInjector = com.yahoo.iris.sdk.conversation.reactions.manage.ReactionsSourceMembersInjector.create(photoLoaderProvider, teamDataHelperProvider);
    this.reactionRowViewModelMembersInjector2 = com.yahoo.iris.sdk.conversation.reactions.message_details.ReactionRowViewModelInjector.create(avatarFactoryProvider, photoLoaderProvider);
    this.reactionRowViewHolderMembersInjector = com.yahoo.iris.sdk.conversation.reactions.message_details.ReactionRowInjector.create(errorDrawableResolverProvider);
    this.reminderViewModelMembersInjector2 = com.yahoo.iris.sdk.conversation.reactions.message_details.ReminderViewModelMembersInjector.create(avatarFactoryProvider, toastUtilsProvider);
    this.upcomingRemindersAdapterMembersInjector = com.yahoo.iris.sdk.conversation.reactions.message_details.UpcomingRemindersAdapterMembersInjector.create(dataBindingHelper2Provider);
    this.messageDetailsAdapterMembersInjector = com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsAdapterInjector.create(dataBindingHelper2Provider);
    this.reactionsPickerModelMembersInjector = com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerModelInjector.create(errorDrawableResolverProvider, photoLoaderProvider);
    this.reactionItemViewModelMembersInjector = com.yahoo.iris.sdk.conversation.reactions.picker.ReactionItemViewModelInjector.create(applicationProvider, sessionProvider, toastUtilsProvider, groupHelperProvider);
    this.reactionPickerAdapterMembersInjector = com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerAdapterInjector.create(dataBindingHelper2Provider);
    this.manageReactionModelMembersInjector = com.yahoo.iris.sdk.conversation.reactions.picker.ManageReactionModelMembersInjector.create(toastUtilsProvider, photoLoaderProvider);
    this.reactionsPickerAdapterMembersInjector = com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerAdapterMembersInjector.create(dataBindingHelper2Provider);
    this.addCustomReactionModelMembersInjector = com.yahoo.iris.sdk.conversation.reactions.picker.AddCustomReactionModelMembersInjector.create(errorDrawableResolverProvider, toastUtilsProvider, sessionProvider);
    this.reactionPickerViewHolderMembersInjector = com.yahoo.iris.sdk.conversation.reactions.picker.PickerHolderMembersInjector.create(errorDrawableResolverProvider, toastUtilsProvider, photoLoaderProvider);
    this.reactionsAdapterMembersInjector = com.yahoo.iris.sdk.conversation.reactions.ReactionsAdapterInjector.create(dataBindingHelper2Provider);
    this.reminderViewModelMembersInjector3 = com.yahoo.iris.sdk.conversation.reminders.ReminderViewModelMembersInjector.create(toastUtilsProvider);
    this.searchViewModelMembersInjector = com.yahoo.iris.sdk.conversation.search.SearchViewModel_MembersInjector.create(sessionProvider, toastUtilsProvider, scopeUtilsProvider, errorDrawableResolverProvider);
    this.searchRowBuilderMembersInjector = com.yahoo.iris.sdk.conversation.search.SearchRowBuilderMembersInjector.create(photoLoaderProvider, avatarFactoryProvider, toastUtilsProvider);
    // SearchRowBuilder is built by its injector. The search-result and summary injectors that
    // follow take it, so it has to come first.
    this.searchRowBuilderProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.conversation.search.SearchRowBuilderProvider.create(searchRowBuilderMembersInjector));
    // The search result item takes the filetype ImageLoaderHolder along with the row builder and
    // shared helpers.
    this.searchMessageItemMembersInjector = com.yahoo.iris.sdk.conversation.search.ResultItemMembersInjector.create(searchRowBuilderProvider, groupHelperProvider, toastUtilsProvider, errorDrawableResolverProvider, applicationProvider, imageLoaderHolderProvider);
    this.summaryItemMembersInjector = com.yahoo.iris.sdk.conversation.search.SummaryItemMembersInjector.create(searchRowBuilderProvider);
    this.messagesViewModelMembersInjector = com.yahoo.iris.sdk.conversation.search.MessagesViewModelInjector.create(photoLoaderProvider, scopeUtilsProvider, sessionProvider, toastUtilsProvider);
    // The slideshow image loader takes the document-pad starter and the application, besides image
    // helpers.
    this.slideshowImageLoaderMembersInjector = com.yahoo.iris.sdk.slideshow.SlideshowImageLoaderInjector.create(photoLoaderProvider, toastUtilsProvider, avatarFactoryProvider, bitmapSizerProvider, docsPadStarterProvider, applicationProvider);
    this.slideshowImageLoaderProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.slideshow.SlideshowImageLoaderProvider.create(slideshowImageLoaderMembersInjector));
    this.teamInviteHelperMembersInjector = com.yahoo.iris.sdk.utils.TeamInviteHelperMembersInjector.create(applicationProvider, configManagerProvider, sessionProvider, commonActionsProvider);
    // TeamInviteHelper is built by its injector from the application, the config manager, the
    // Session and CommonActions.
    this.teamInviteHelperProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.TeamInviteHelperProvider.create(teamInviteHelperMembersInjector));
    this.connectivityViewModelMembersInjector = com.yahoo.iris.sdk.home.ConnectivityViewModelMembersInjector.create(toastUtilsProvider);
    this.groupViewModelMembersInjector = com.yahoo.iris.sdk.home.GroupViewModelMembersInjector.create(toastUtilsProvider);
    // The document-pad dependencies need the URL opener, so they follow it.
    this.docsPadDependenciesProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.DocsPadDependenciesFactory.create(accountHolderProvider, urlOpenerProvider));
    this.feedbackActionsFragmentMembersInjector = com.yahoo.iris.sdk.home.feedback.FeedbackActionsFragmentInjector.create(toastUtilsProvider, docsPadDependenciesProvider, analyticsTrackerProvider);
    this.applicationHolderMembersInjector = com.yahoo.iris.sdk.utils.ApplicationHolderMembersInjector.create(applicationProvider);
    // ApplicationHolder is built by an injector that sets the application.
    this.applicationHolderProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ApplicationHolderFactory.create(applicationHolderMembersInjector));
    this.teamRowItemMembersInjector = com.yahoo.iris.sdk.home.invite.TeamRowItemInjector.create(photoLoaderProvider);
    this.shareSheetViewModelMembersInjector = com.yahoo.iris.sdk.home.invite.sharesheet.ShareSheetViewModelMembersInjector.create(photoLoaderProvider, errorDrawableResolverProvider);
    this.teamInviteShareSheetFragmentMembersInjector = com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetFragmentInjector.create(sessionProvider, scopeUtilsProvider, analyticsTrackerProvider, eventBus2Provider, dataBindingHelper2Provider, toastUtilsProvider, connectivityMonitorProvider, teamInviteHelperProvider, activityUtilsProvider);
    this.teamMemberViewModelMembersInjector = com.yahoo.iris.sdk.home.invite.sharesheet.TeamMemberViewModelInjector.create(avatarFactoryProvider);
    this.shareSheetAdapterMembersInjector = com.yahoo.iris.sdk.home.invite.sharesheet.ShareSheetAdapterInjector.create(dataBindingHelper2Provider);
    this.presenceAdapterMembersInjector = com.yahoo.iris.sdk.home.presence.PresenceAdapterInjector.create(dataBindingHelper2Provider);
    this.presenceRowModelMembersInjector = com.yahoo.iris.sdk.home.presence.PresenceRowModelInjector.create(avatarFactoryProvider);
    this.presenceAdapter2MembersInjector = com.yahoo.iris.sdk.home.presence.HeaderPresenceAdapterInjector.create(dataBindingHelper2Provider);
    this.rowItemMembersInjector = com.yahoo.iris.sdk.home.presence.RowItemInjector.create(avatarFactoryProvider);
    this.presenceViewHolderMembersInjector = com.yahoo.iris.sdk.home.presence.PresenceViewHolderInjector.create(toastUtilsProvider);
    this.directMessageViewModelMembersInjector = com.yahoo.iris.sdk.home.teamlist.RolodexDirectMessageViewModelInjector.create(toastUtilsProvider, sessionProvider);
    this.joinActionsViewModelMembersInjector = com.yahoo.iris.sdk.home.teamlist.JoinActionsViewModelInjector.create(toastUtilsProvider);
    this.rolodexTeamViewModelMembersInjector = com.yahoo.iris.sdk.home.teamlist.RolodexTeamViewModelInjector.create(photoLoaderProvider, toastUtilsProvider);
    this.activityFeedHeaderViewModelMembersInjector = com.yahoo.iris.sdk.home.teamlist.ActivityFeedHeaderViewModelInjector.create(toastUtilsProvider);
    this.activityFeedHeaderMembersInjector = com.yahoo.iris.sdk.home.teamlist.ActivityFeedHeaderInjector.create(analyticsTrackerProvider);
    this.rowStateMembersInjector = com.yahoo.iris.sdk.home.teamlist.RowStateMembersInjector.create(toastUtilsProvider);
    this.nameDialogViewModelMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.NameDialogViewModelInjector.create(toastUtilsProvider, groupHelperProvider);
    this.memberPresenceDataMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.MemberPresenceDataInjector.create(avatarFactoryProvider, errorDrawableResolverProvider);
    this.manageGroupMembersAdapterMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersAdapterMembersInjector.create(dataBindingHelper2Provider);
    this.teamMembersAdapterMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.TeamMembersAdapterInjector.create(dataBindingHelper2Provider);
    this.teamMemberRowModelMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.TeamMemberRowModelInjector.create(avatarFactoryProvider, errorDrawableResolverProvider);
    this.teamNotificationsAdapterMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.notifications.TeamNotificationsAdapterMembersInjector.create(dataBindingHelper2Provider);
    this.allTeamsItemMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.notifications.AllTeamsItemMembersInjector.create(errorDrawableResolverProvider);
    this.manageMembersItemMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.ManageMembersItemInjector.create(errorDrawableResolverProvider);
    this.membersAdapterMembersInjector = com.yahoo.iris.sdk.new_channel.MembersAdapterMembersInjector.create(dataBindingHelper2Provider);
    // ContactEventListener is built from ThreadUtils and shared by every recipient and member
    // picker.
    this.contactEventListenerProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.listeners.ContactEventListenerFactory.create(threadUtilsProvider));
    this.memberViewModelMembersInjector2 = com.yahoo.iris.sdk.new_channel.MemberViewModel_MembersInjector.create(avatarFactoryProvider);
    this.directMessageCreatorMembersInjector = com.yahoo.iris.sdk.utils.DirectMessageCreator_MembersInjector.create(applicationProvider, sessionProvider, toastUtilsProvider);
    // DirectMessageCreator is built by its injector from the application, the Session and
    // ToastUtils.
    this.directMessageCreatorProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.DirectMessageCreatorFactory.create(directMessageCreatorMembersInjector));
    this.defaultPhotoViewModelMembersInjector = com.yahoo.iris.sdk.new_team.DefaultPhotoViewModel_MembersInjector.create(toastUtilsProvider);
    this.teamInviteShareSheetViewModelMembersInjector = com.yahoo.iris.sdk.new_team.TeamInviteShareSheetViewModel_MembersInjector.create(photoLoaderProvider, errorDrawableResolverProvider);
    // Contact items take DirectMessageCreator, which is assigned just before.
    this.contactItemViewModelMembersInjector = com.yahoo.iris.sdk.new_team.ContactItemViewModel_MembersInjector.create(photoLoaderProvider, avatarFactoryProvider, directMessageCreatorProvider, applicationProvider);
    this.contactsAdapterMembersInjector = com.yahoo.iris.sdk.new_team.ContactsAdapterMembersInjector.create(dataBindingHelper2Provider);
    this.newDirectMessageViewModelMembersInjector = com.yahoo.iris.sdk.new_team.NewDirectMessageViewModel_MembersInjector.create(toastUtilsProvider);
    this.creditsAdapterMembersInjector = com.yahoo.iris.sdk.settings.CreditsAdapterMembersInjector.create(dataBindingHelper2Provider);
    this.nameFormStateMembersInjector = com.yahoo.iris.sdk.settings.NameFormStateMembersInjector.create(dataBindingHelper2Provider);
    this.editUserNameDialogMembersInjector = com.yahoo.iris.sdk.settings.EditUserNameDialogMembersInjector.create(toastUtilsProvider, sessionProvider);
    this.memberListAdapterMembersInjector = com.yahoo.iris.sdk.settings.MemberListAdapterMembersInjector.create(dataBindingHelper2Provider);
    this.settingsDialogMembersInjector = com.yahoo.iris.sdk.settings.SettingsDialogMembersInjectorFactory.create(toastUtilsProvider, analyticsTrackerProvider);
    this.blockedPersonStateMembersInjector = com.yahoo.iris.sdk.settings.BlockedPersonStateMembersInjector.create(avatarFactoryProvider, photoLoaderProvider);
    this.blockedPersonViewHolderMembersInjector = com.yahoo.iris.sdk.settings.BlockedPersonViewHolderMembersInjector.create(commonActionsProvider, sessionProvider, analyticsTrackerProvider);
    this.manageNotificationsAdapterMembersInjector = com.yahoo.iris.sdk.settings.notifications.ManageNotificationsAdapterInjector.create(dataBindingHelper2Provider);
    this.channelRowModelMembersInjector = com.yahoo.iris.sdk.settings.notifications.ChannelRowModelInjector.create(errorDrawableResolverProvider, toastUtilsProvider, groupHelperProvider, avatarFactoryProvider);
    this.pushSettingsViewHolderMembersInjector = com.yahoo.iris.sdk.settings.notifications.PushSettingsViewHolderMembersInjector.create(userPreferencesProvider);
    this.shareAdapterMembersInjector = com.yahoo.iris.sdk.share.ShareAdapterMembersInjector.create(dataBindingHelper2Provider);
    this.channelRowViewModelMembersInjector = com.yahoo.iris.sdk.share.ChannelRowViewModelMembersInjector.create(toastUtilsProvider, groupHelperProvider);
    // The direct-message share row takes DirectMessageCreator and the group helper.
    this.directMessageRowViewModelMembersInjector = com.yahoo.iris.sdk.share.DirectMessageViewModelMembersInjector.create(toastUtilsProvider, avatarFactoryProvider, groupHelperProvider, directMessageCreatorProvider, unusedHolderProvider);
    this.shareModuleMembersInjector = com.yahoo.iris.sdk.share.ShareModule_MembersInjector.create(errorDrawableResolverProvider);
    this.photoRowMembersInjector = com.yahoo.iris.sdk.shared_content.SharedPhotosItemHolderInjector.create(toastUtilsProvider, photoLoaderProvider, errorDrawableResolverProvider, timeStampHelperProvider);
    this.sharedPhotosAdapterMembersInjector = com.yahoo.iris.sdk.shared_content.SharedPhotosAdapterInjector.create(dataBindingHelper2Provider);
    this.sharedFilesGridAdapterMembersInjector = com.yahoo.iris.sdk.shared_content.SharedFilesGridAdapterInjector.create(dataBindingHelper2Provider);
    this.sharedFilesListAdapterMembersInjector = com.yahoo.iris.sdk.shared_content.SharedFilesListAdapterInjector.create(dataBindingHelper2Provider);
    this.sharedLinksAdapterMembersInjector = com.yahoo.iris.sdk.shared_content.SharedLinksAdapterInjector.create(dataBindingHelper2Provider);
    this.slideshowAdapterMembersInjector = com.yahoo.iris.sdk.slideshow.SlideshowAdapterMembersInjector.create(dataBindingHelper2Provider);
    this.fileRowItemMembersInjector = com.yahoo.iris.sdk.slideshow.FileRowItemMembersInjector.create(mediaUtilsProvider);
    // Photo capture takes the camera file manager, BitmapUtils, ToastUtils and the connectivity
    // monitor.
    this.photoCaptureMembersInjector = com.yahoo.iris.sdk.utils.camera.PhotoCaptureMembersInjector.create(cameraFileManagerProvider, bitmapUtilsProvider, toastUtilsProvider, connectivityMonitorProvider);
    // The recipient edit text shares the one ContactEventListener.
    this.recipientEditTextMembersInjector = com.yahoo.iris.sdk.widget.edittext.RecipientEditTextMembersInjector.create(accessibilityAnnouncerProvider, contactEventListenerProvider);
    this.notificationRowLayoutMembersInjector = com.yahoo.iris.sdk.utils.NotificationRowLayoutMembersInjector.create(applicationProvider);
    // Last binding built. No code in this class calls get() on it; the activity component's
    // getNotificationRowLayout() does.
    this.notificationRowLayoutProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.NotificationRowLayoutProvider.create(notificationRowLayoutMembersInjector));
  }

  /**
   * Returns the single ActivityComponentManager; the first call builds it from the application and
   * ThreadUtils.
   */
  @Override
  public com.yahoo.iris.sdk.injection.ActivityComponentManager getActivityComponentManager() {
    return activityComponentManagerProvider.get();
  }

  /**
   * Returns the app-wide bus. An activity component's getEventBus() returns that activity's own
   * bus instead, so the two getters are not interchangeable.
   */
  @Override
  public com.yahoo.iris.sdk.utils.eventbus.EventBus getEventBus() {
    return eventBusProvider.get();
  }

  /**
   * Fills the application object's fields from the shared singletons: the account controller,
   * threading, preferences, media, telemetry, permissions and settings events.
   */
  @Override
  public void injectApplication(com.yahoo.iris.sdk.IrisApplicationBase irisApplication) {
    irisApplicationBaseMembersInjector.injectMembers(irisApplication);
  }

  /**
   * Fills IrisSdk's fields with push, detectors, session, networking and threading singletons.
   * Network pieces such as the client action are created on their first get().
   */
  @Override
  public void injectSdk(com.yahoo.iris.sdk.IrisSdk sdk) {
    irisSdkMembersInjector.injectMembers(sdk);
  }

  /**
   * Builds a new activity component on every call; nothing here caches it. Each one gets fresh
   * activity-level providers (its activity, its buses, feed utilities, style resolver) and shares
   * every binding of this component. A null holder fails the constructor's null check.
   */
  @Override
  public com.yahoo.iris.sdk.injection.ActivityComponent createActivityComponent(com.yahoo.iris.sdk.di.factory.ModuleHolder activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * Returns the single ActivityUtils from a factory with no inputs.
   */
  @Override
  public com.yahoo.iris.sdk.utils.ActivityUtils getActivityUtils() {
    return activityUtilsProvider.get();
  }

  /**
   * The airplane-mode receiver's only field source is the app-wide bus.
   */
  @Override
  public void injectAirplaneModeReceiver(com.yahoo.iris.sdk.AirplaneModeReceiver airplaneModeReceiver) {
    airplaneModeReceiverMembersInjector.injectMembers(airplaneModeReceiver);
  }

  /**
   * Sets the receiver's fields from the SDK account controller.
   */
  @Override
  public void injectAccountBroadcastReceiver(com.yahoo.iris.sdk.account.AccountBroadcastReceiver accountBroadcastReceiver) {
    accountBroadcastReceiverMembersInjector.injectMembers(accountBroadcastReceiver);
  }

  /**
   * The parameter type is ComposeEditText.SavedState; its injector was built with SpanFormatter
   * only.
   */
  @Override
  public void injectComposeEditText(com.yahoo.iris.sdk.conversation.addMessage.ComposeEditText.SavedState editTextComposeView) {
    savedStateMembersInjector.injectMembers(editTextComposeView);
  }

  /**
   * The parameter type is MentionsManager; its injector supplies SpanFormatter, ToastUtils and
   * global preferences.
   */
  @Override
  public void injectComposeBar(com.yahoo.iris.sdk.conversation.addMessage.MentionsManager composeBar) {
    mentionsManagerMembersInjector.injectMembers(composeBar);
  }

  /**
   * Injects the document-pad activity from the app graph with the starter, downloader and
   * permissions singletons, not through an activity component.
   */
  @Override
  public void injectDocsPadActivity(com.yahoo.iris.sdk.conversation.docspad.MischiefDocsPadActivity docsPadActivity) {
    mischiefDocsPadActivityMembersInjector.injectMembers(docsPadActivity);
  }

  /**
   * Supplies the conversation ImageLoaderHolder, which is built from AvatarFactory.
   */
  @Override
  public void injectTypingIndicatorViewState(com.yahoo.iris.sdk.conversation.TypingIndicatorViewHolder.TypingIndicatorViewState typingIndicatorViewState) {
    typingIndicatorViewStateMembersInjector.injectMembers(typingIndicatorViewState);
  }

  /**
   * Uses Dagger's no-op injector, so the argument is left as it was.
   */
  @Override
  public void injectConversationView(com.yahoo.iris.sdk.conversation.TypingMembersAdapter conversationAdapter) {
    dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.conversation.TypingMembersAdapter>noOp().injectMembers(conversationAdapter);
  }

  /**
   * No-op injector again: no field of the view holder is set.
   */
  @Override
  public void injectConversationEditor(com.yahoo.iris.sdk.conversation.TypingIndicatorViewHolder typingIndicatorViewHolder) {
    dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.conversation.TypingIndicatorViewHolder>noOp().injectMembers(typingIndicatorViewHolder);
  }

  /**
   * Supplies AvatarFactory and PhotoLoader to the member-list view model.
   */
  @Override
  public void injectMemberViewModel(com.yahoo.iris.sdk.conversation.member_list.MemberViewHolder.MemberViewModel memberViewModel) {
    memberViewModelMembersInjector.injectMembers(memberViewModel);
  }

  /**
   * Supplies ThreadUtils, the Session, the search parser, search preferences and the application.
   */
  @Override
  public void injectSearch(com.yahoo.iris.sdk.conversation.search.SearchStoreFragment searchStoreFragment) {
    searchStoreFragmentMembersInjector.injectMembers(searchStoreFragment);
  }

  /**
   * Returns the shared ToastUtils. The activity component's getToastUtils() returns the same
   * object.
   */
  @Override
  public com.yahoo.iris.sdk.utils.ToastUtils getToastUtils() {
    return toastUtilsProvider.get();
  }

  /**
   * Returns the single ContentAgeChecker, whose field comes from the config manager.
   */
  @Override
  public com.yahoo.iris.sdk.utils.ContentAgeChecker getContentAgeChecker() {
    return contentAgeCheckerProvider.get();
  }

  /**
   * Returns the shared DataBindingHelper2, the same one the activity component's getter returns.
   */
  @Override
  public com.yahoo.iris.sdk.utils.DataBindingHelper2 getDataBindingHelper() {
    return dataBindingHelper2Provider.get();
  }

  /**
   * Supplies ToastUtils and DataBindingHelper2 to the connectivity state view.
   */
  @Override
  public void injectConnectivityStateView(com.yahoo.iris.sdk.home.ConnectivityStateView connectivityStateView) {
    connectivityStateViewMembersInjector.injectMembers(connectivityStateView);
  }

  /**
   * The presence view's only source is ToastUtils.
   */
  @Override
  public void injectPresenceView(com.yahoo.iris.sdk.home.presence.PresenceView presenceView) {
    presenceViewMembersInjector.injectMembers(presenceView);
  }

  /**
   * Returns the real MediaUtils, the instance the delegate forwards to.
   */
  @Override
  public com.yahoo.iris.sdk.utils.MediaUtils getMediaUtils() {
    return mediaUtilsProvider.get();
  }

  /**
   * The settings adapter's only source is DataBindingHelper2.
   */
  @Override
  public void injectConversationSettingsAdapter(com.yahoo.iris.sdk.home.teamlist.ConversationSettingsAdapter conversationSettingsAdapter) {
    conversationSettingsAdapterMembersInjector.injectMembers(conversationSettingsAdapter);
  }

  /**
   * Supplies ToastUtils, ActivityUtils and the state manager.
   */
  @Override
  public void injectFailureActivity(com.yahoo.iris.sdk.settings.ApplicationFailureActivity applicationFailureActivity) {
    applicationFailureActivityMembersInjector.injectMembers(applicationFailureActivity);
  }

  /**
   * The privacy login dialog's only source is ToastUtils.
   */
  @Override
  public void injectSettings(com.yahoo.iris.sdk.settings.PrivacyLoginDialog privacyLoginDialog) {
    privacyLoginDialogMembersInjector.injectMembers(privacyLoginDialog);
  }

  /**
   * The parameter type is ActionWithCallbackRunner.PendingDialog; it receives the app-wide bus and
   * DataBindingHelper2.
   */
  @Override
  public void injectCallbackRunner(com.yahoo.iris.sdk.utils.ActionWithCallbackRunner.PendingDialog irisAccountLoginFragment) {
    pendingDialogMembersInjector.injectMembers(irisAccountLoginFragment);
  }

  /**
   * Reuses the injector that the ViewBindings factory runs; it sets only ThreadUtils-derived
   * fields.
   */
  @Override
  public void injectViewBindings(com.yahoo.iris.sdk.utils.binding.ViewBindings irisClientBinding) {
    viewBindingsMembersInjector.injectMembers(irisClientBinding);
  }

  /**
   * The alert dialog fragment's only source is ToastUtils.
   */
  @Override
  public void injectAlertDialogFragment(com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment alertDialogFragment) {
    alertDialogFragmentMembersInjector.injectMembers(alertDialogFragment);
  }

  /**
   * Supplies the Session and the EmptyValue binding.
   */
  @Override
  public void injectDebouncer(com.yahoo.iris.sdk.utils.debounce.Debouncer debouncer) {
    debouncerMembersInjector.injectMembers(debouncer);
  }

  /**
   * Supplies ToastUtils, BitmapUtils and MediaUtils to an image request builder.
   */
  @Override
  public void injectImageRequestBuilder(com.yahoo.iris.sdk.utils.image_loading.ImageLoader.ImageRequestBuilder imageRequestBuilder) {
    imageRequestBuilderMembersInjector.injectMembers(imageRequestBuilder);
  }

  /**
   * The GIF frame drawer's only source is BitmapUtils.
   */
  @Override
  public void injectGifFrameDrawer(com.yahoo.iris.sdk.utils.image_loading.gif.GifFrameDrawer gifFrameDrawer) {
    gifFrameDrawerMembersInjector.injectMembers(gifFrameDrawer);
  }

  /**
   * No-op injector: the target is passed through unchanged.
   */
  @Override
  public void injectTarget(com.yahoo.iris.sdk.utils.target.InjectableTarget injectableTarget) {
    dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.utils.target.InjectableTarget>noOp().injectMembers(injectableTarget);
  }

  /**
   * Supplies the bitmap sizer, PhotoLoader and the tracker.
   */
  @Override
  public void injectIrisView(com.yahoo.iris.sdk.widget.IrisView irisView) {
    irisViewMembersInjector.injectMembers(irisView);
  }

  /**
   * The menu icon's only source is the EmptyHolder binding.
   */
  @Override
  public void injectMenuIcon(com.yahoo.iris.sdk.widget.MenuIcon menuIcon) {
    menuIconMembersInjector.injectMembers(menuIcon);
  }

  /**
   * The drawer layout's only source is ToastUtils.
   */
  @Override
  public void injectDrawerLayout(com.yahoo.iris.sdk.widget.TouchInterceptingDrawerLayout drawerLayout) {
    touchInterceptingDrawerLayoutMembersInjector.injectMembers(drawerLayout);
  }

  /**
   * The clearable edit text's only source is ToastUtils.
   */
  @Override
  public void injectClearableEditText(com.yahoo.iris.sdk.widget.edittext.ClearableEditText clearableEditText) {
    clearableEditTextMembersInjector.injectMembers(clearableEditText);
  }

  /**
   * Supplies ToastUtils and the shared UserLookupCache, so every chip span reads one cache.
   */
  @Override
  public void injectRecipientChipSpan(com.yahoo.iris.sdk.widget.edittext.RecipientChipSpan recipientChipSpan) {
    recipientChipSpanMembersInjector.injectMembers(recipientChipSpan);
  }

  /**
   * The photo cropper view's only source is ToastUtils.
   */
  @Override
  public void injectPhotoCropperView(com.yahoo.iris.sdk.widget.photocropper.PhotoCropperView photoCropperView) {
    photoCropperViewMembersInjector.injectMembers(photoCropperView);
  }

  /**
   * Supplies the accessibility announcer and ToastUtils.
   */
  @Override
  public void injectSimpleProgressBar(com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar simpleFujiProgressBar) {
    simpleFujiProgressBarMembersInjector.injectMembers(simpleFujiProgressBar);
  }

  /**
   * Same two sources as the simple progress bar.
   */
  @Override
  public void injectThemedProgressBar(com.yahoo.iris.sdk.widget.progressbar.ThemedFujiProgressBar themedFujiProgressBar) {
    themedFujiProgressBarMembersInjector.injectMembers(themedFujiProgressBar);
  }

  /**
   * The media controller's only source is DataBindingHelper2.
   */
  @Override
  public void injectMediaController(com.yahoo.iris.sdk.widget.video.IrisMediaController irisMediaController) {
    irisMediaControllerMembersInjector.injectMembers(irisMediaController);
  }

  /**
   * Returns a live timestamp from the shared helper. The provider is not memoized, so each call
   * asks the helper again instead of reusing an earlier result.
   */
  @Override
  public com.yahoo.iris.sdk.utils.TimeStampHelper.LiveTimeStamp getLiveTimeStamp() {
    return liveTimeStampProvider.get();
  }

  /**
   * Returns the filetype ImageLoaderHolder, not the conversation one.
   */
  @Override
  public com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder getImageLoaderHolder() {
    return imageLoaderHolderProvider.get();
  }

  /**
   * Returns the single GlobalPreferences.
   */
  @Override
  public com.yahoo.iris.sdk.utils.injection.GlobalPreferences getGlobalPreferences() {
    return globalPreferencesProvider.get();
  }

  /**
   * Supplies the state manager, the connectivity monitor and telemetry to the base activity.
   */
  @Override
  public void injectBaseIrisActivity(com.yahoo.mobile.client.android.im.BaseIrisActivity baseIrisActivity) {
    baseIrisActivityMembersInjector.injectMembers(baseIrisActivity);
  }

  /**
   * Returns the single ViewUtils from a factory with no inputs.
   */
  @Override
  public com.yahoo.iris.sdk.utils.ViewUtils getViewUtils() {
    return viewUtilsProvider.get();
  }

  /**
   * Returns the same RoundTransform on every call. It is built from the module's Context and
   * BitmapUtils, with no field injection.
   */
  @Override
  public com.yahoo.iris.sdk.utils.image_loading.glide.RoundTransform getRoundTransform() {
    return roundTransformProvider.get();
  }

  /**
   * Returns the same TopCropTransform, built from the module's Context only.
   */
  @Override
  public com.yahoo.iris.sdk.utils.image_loading.glide.TopCropTransform getTopCropTransform() {
    return topCropTransformProvider.get();
  }

  /**
   * Returns the one shared, mutable SparseArray. Callers that write to it affect all other
   * callers.
   */
  @Override
  public android.util.SparseArray<com.yahoo.iris.sdk.utils.image_loading.glide.RoundCornersTransform> getRoundCornersTransforms() {
    return sparseArrayRoundCornersTransformProvider.get();
  }

  /**
   * Returns the single client built from the module and ThreadUtils.
   */
  @Override
  public okhttp3.OkHttpClient getOkHttpClient() {
    return okHttpClientProvider.get();
  }

  /**
   * Wraps the memoized ThreadUtils provider in a Lazy. get() on the result returns the same
   * ThreadUtils as everywhere else, and creates it on first demand if nothing has asked yet.
   */
  @Override
  public dagger.Lazy<com.yahoo.iris.sdk.utils.ThreadUtils> getUtilsProvider() {
    return dagger.internal.DoubleCheck.lazy(threadUtilsProvider);
  }

  /**
   * Holds the one required module. The same Builder can build more than once; each build() creates
   * a new, independent graph with its own singletons.
   */
  public static final class Builder {
    /**
     * Null until appModule() is called; build() checks it.
     */
    com.yahoo.iris.sdk.di.factory.AppModule module;

    Builder() {
    }

    /**
     * Stores the module. A null argument fails through Dagger's Preconditions, and a later call
     * replaces the earlier module.
     */
    public Builder appModule(com.yahoo.iris.sdk.di.factory.AppModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException naming AppModule if appModule() was never called. Otherwise it
     * returns a fresh AppComponent, exposed only as ApplicationComponent.
     */
    public ApplicationComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.yahoo.iris.sdk.di.factory.AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponent(this, (byte) 0);
    }
  }

  /**
   * Graph for one activity. Being an inner class, it reads every shared provider through
   * AppComponent.this and adds the bindings tied to one activity: the activity itself, a private
   * EventBus with its EventBus2 view, and the injectors that take them. Bindings declared here are
   * memoized per instance, so two activity components hold two buses and two activities; bindings
   * read from AppComponent.this are the same objects in both.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Module holder given to createActivityComponent() and checked non-null by the constructor.
     * The activity factory, getContext() and the member-presence injector read it.
     */
    private final com.yahoo.iris.sdk.di.factory.ModuleHolder activityModule;

    /**
     * This component's activity, taken from the holder and memoized. Every activity-level injector
     * sees the activity this component was created for.
     */
    private javax.inject.Provider<com.yahoo.iris.sdk.IrisActivity> irisActivityProvider;
    /**
     * This activity's EventBus from EventBusFactory. It is separate from
     * AppComponent.this.eventBusProvider, which has the same type and name; the bare name inside
     * this class always means this one.
     */
    private javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus> eventBusProvider;
    /**
     * EventBus2 over this activity's bus, built by AsBusFactory. Many injectors take it next to
     * the app-wide EventBus2 of the same type, so argument position alone decides which bus a
     * field receives.
     */
    private javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventBus2Provider;
    private dagger.MembersInjector<com.yahoo.iris.sdk.utils.ActivityFeedUtils> activityFeedUtilsMembersInjector;
    /**
     * ActivityFeedUtils for this activity. Mention rows, reaction rows, feed items and
     * message-detail headers share it.
     */
    private javax.inject.Provider<com.yahoo.iris.sdk.utils.ActivityFeedUtils> activityFeedUtilsProvider;
    private dagger.MembersInjector<com.yahoo.iris.sdk.utils.ActivityFeedItemBuilder> activityFeedItemBuilderMembersInjector;
    /**
     * ActivityFeedItemBuilder for this activity, built by its injector from the activity and
     * shared image helpers.
     */
    private javax.inject.Provider<com.yahoo.iris.sdk.utils.ActivityFeedItemBuilder> activityFeedItemBuilderProvider;
    private dagger.MembersInjector<com.yahoo.iris.sdk.activity_feed.ActivityFeedMentionRow.MentionRowViewModel> mentionRowViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.activity_feed.ActivityFeedMentionRow> activityFeedMentionRowMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.activity_feed.ReactionRowHolder> reactionRowHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.activity_feed.ActivityFeedItemHolder.ActivityFeedItemViewModel> activityFeedItemViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.activity_feed.ActivityFeedItemHolder> activityFeedItemHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.story.StoryMemberJoinedHolder.MemberJoinedViewModel> memberJoinedViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.story.TeamCreatedHolder.TeamCreatedViewModel> teamCreatedViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.MediaItemViewModel> mediaItemViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsHeaderItem.HeaderItemState> headerItemStateMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsHeaderItem> messageDetailsHeaderItemMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.DirectMessageRowViewHolder> directMessageRowViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.TeamListRow.GroupRow> groupRowMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.ConversationDetailsHeader> conversationDetailsHeaderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.new_team.TeamCreationActionRunner> teamCreationActionRunnerMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.CreditsFragment.CreditViewHolder> creditViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.ProfileImageFactory> profileImageFactoryMembersInjector;
    /**
     * ProfileImageFactory tied to this activity. The settings and team settings view models share
     * it.
     */
    private javax.inject.Provider<com.yahoo.iris.sdk.settings.ProfileImageFactory> profileImageFactoryProvider;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.SettingsFragment.SettingsViewModel> settingsViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.TeamSettingsFragment.TeamSettingsViewModel> teamSettingsViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.utils.StyleResolver> styleResolverMembersInjector;
    /**
     * StyleResolver tied to this activity, returned by getStyleResolver().
     */
    private javax.inject.Provider<com.yahoo.iris.sdk.utils.StyleResolver> styleResolverProvider;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.MemberPresenceViewModel> memberPresenceViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.activity_feed.ActivityFeedUpdatesFragment> activityFeedUpdatesFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.activity_feed.ActivityFeedReactionsFragment> activityFeedReactionsFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.actions.LinkPreviewActionsDialog> linkPreviewActionsDialogMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.actions.ActionsFragment> actionsFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.actions.TextActionsWithPhotosDialog> textActionsWithPhotosDialogMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.addMessage.CameraPermissionActivity> cameraPermissionActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.addMessage.ChooseReactionActivity> chooseReactionActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.addMessage.MediaPickerFragment> mediaPickerFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.addMessage.AddMessageFragment> addMessageFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.addMessage.FileThumbnailViewHolder> fileThumbnailViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.addMessage.MediaThumbnailViewHolder> mediaThumbnailViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.profile.ProfileDialog> profileDialogMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.MessageViewModel> messageViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ItemViewModel> itemViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ConversationMediaViewModel> conversationMediaViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.docspad.MischiefDocsPadFallbackActivity> mischiefDocsPadFallbackActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ConversationItemViewModel> conversationItemViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ConversationPostHolder.PostItemState> postItemStateMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ConversationPostHolder> conversationPostHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ConversationMediaState> conversationMediaStateMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ConversationItemAdapter> conversationAdapter2MembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder> mediaDrawerItemViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ConversationHeaderViewModel> conversationHeaderViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ConversationItemMediaViewModel> conversationItemMediaViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.LinkPreviewViewModel> linkPreviewViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.ConversationFragment> conversationFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.MentionPickerFragment> mentionPickerFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.GroupMentionPickerRowViewHolder> groupMentionPickerRowViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.UserMentionPickerRowViewHolder> userMentionPickerRowViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.DefaultHomeFragment> defaultHomeFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorActivity> reactionCreatorActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerHolder> colorPickerHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.FontPickerHolder> fontPickerHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.PhotosActionsFragment> photosActionsFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen.ViewState> viewStateMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen> reactionCreatorScreenMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.AddReactionHolder> addReactionHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.ReactionRowHolder> reactionRowHolderMembersInjector2;
    /**
     * Injector for IrisActivity. Several activity subclasses with no injector of their own reuse
     * it through delegatingTo.
     */
    private dagger.MembersInjector<com.yahoo.iris.sdk.IrisActivity> irisActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.manage.ManageReactionsFragment> manageReactionsFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsActivity> messageDetailsActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.message_details.UpcomingRemindersActivity> upcomingRemindersActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.message_details.UpcomingRemindersFragment> upcomingRemindersFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.message_details.ReminderFooterViewHolder> reminderFooterViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsFragment> messageDetailsFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerFragment> reactionsPickerFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerItem> reactionPickerItemMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.picker.ManageReactionsViewHolder> manageReactionsViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.picker.AddCustomReactionViewHolder> addCustomReactionViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.picker.AddReactionViewHolder> addReactionViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerHeader> reactionPickerHeaderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reminders.ReminderDatePickerDialog> reminderDatePickerDialogMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reminders.ReminderDialogFragment> reminderDialogFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reminders.ReminderTimePickerDialog> reminderTimePickerDialogMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reply.ReplyCardViewModel> replyCardViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reply.ReplyItemHelper> replyItemHelperMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reply.ReplyViewModel> replyViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.search.SearchActivity> searchActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.search.SearchPreviewActivity> searchPreviewActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.search.SearchFragment> searchFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.search.SearchMessageViewHolder> searchMessageViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.search.MessagesSearchFragment> messagesSearchFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.conversation.search.SearchAdapter> searchAdapterMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.photoviewer.ItemPhotoViewerFragment> itemPhotoViewerFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.deeplink.DeepLinkActivity> deepLinkActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.gifs.GifSearchActivity> gifSearchActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.HomeActivity> homeActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.ConnectivityHelper> connectivityHelperMembersInjector;
    /**
     * Injector for BaseFragment, whatever the field name suggests. Fragment subclasses without
     * their own injector reuse it through delegatingTo.
     */
    private dagger.MembersInjector<com.yahoo.iris.sdk.BaseFragment> baseActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.invite.InviteTeamHeaderHolder> inviteTeamHeaderHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.invite.InviteTeamRowHolder> inviteTeamRowHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetActivity> teamInviteShareSheetActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.presence.PresenceInviteViewHolder> presenceInviteViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.presence.PresenceRowViewHolder> presenceRowViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersFragment> manageGroupMembersFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.RolodexJoinActionsRow> rolodexJoinActionsRowMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.RolodexTeamRow> rolodexTeamRowMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.TeamListAdapter> teamListAdapter2MembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.AddChannelViewHolder> addChannelViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.ChannelViewHolder> channelViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.DirectMessageHeaderViewHolder> directMessageHeaderViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.ExpandCollapseRowViewHolder> expandCollapseRowViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.TeamListFragment.TeamListViewModel> teamListViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.TeamListFragment> teamListFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.TeamListRowViewHolder> teamListRowViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.TeamRowViewHolder> teamRowViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeActivity> joinTeamWithCodeActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeFragment> joinTeamWithCodeFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersActivity> manageGroupMembersActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.ManageTeamMembersActivity> manageTeamMembersActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.ViewTeamMembersFragment> viewTeamMembersFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.AddGroupMembersRowHolder.AddGroupMembersRowModel> addGroupMembersRowModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.AddGroupMembersRowHolder> addGroupMembersRowHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.TeamOrChannelNameDialog> teamOrChannelNameDialogMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.InviteTeamMembersRow> inviteTeamMembersRowMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.MemberActionsFragment> memberActionsFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.BlockRow> blockRowMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.ClearDirectMessageRow> clearDirectMessageRowMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.notifications.ManageTeamNotificationsActivity> manageTeamNotificationsActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.notifications.AllTeamsViewHolder> allTeamsViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.notifications.ManageTeamNotificationsFragment> manageTeamNotificationsFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.LeaveChannelRow> leaveChannelRowMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.ManageMembersRow> manageMembersRowMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.settings.PhotosRow> photosRowMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.ConversationDetailsFragment.ConversationDetailsViewModel> conversationDetailsViewModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.home.teamlist.ConversationDetailsFragment> conversationDetailsFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.join.BoomActivity> boomActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.join.JoinActivity> joinActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.join.JoinSuccessFragment> joinSuccessFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelActivity> addMembersToPrivateChannelActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.new_channel.NewChannelActivity> newChannelActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.new_channel.InviteToPrivateChannelHolder.InviteItemModel> inviteItemModelMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.new_channel.NewChannelFragment> newChannelFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelFragment> addMembersToPrivateChannelFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.new_channel.MemberViewHolder> memberViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.new_team.NewDirectMessageActivity> newDirectMessageActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.new_team.NewTeamDefaultPhotoRowViewHolder> newTeamDefaultPhotoRowViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.new_team.TeamInviteShareSheetFragment> teamInviteShareSheetFragmentMembersInjector2;
    private dagger.MembersInjector<com.yahoo.iris.sdk.new_team.ContactViewHolder> contactViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.new_team.NewDirectMessageFragment> newDirectMessageFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.onboarding.CreateJoinGroupActivity> createJoinGroupActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.onboarding.LoginErrorFragment> loginErrorFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.onboarding.TeamPhotoBottomSheetActivity> teamPhotoBottomSheetActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.onboarding.WelcomeActivity> welcomeActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.onboarding.WelcomeFragment> welcomeFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.onboarding.CreateJoinGroupFragment> createJoinGroupFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.onboarding.TeamPhotoBottomSheetDialogFragment> teamPhotoBottomSheetDialogFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.BlockedPeopleActivity> blockedPeopleActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.BlockedPeopleFragment> blockedPeopleFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.BoomEasterEggActivity> boomEasterEggActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.SettingsActivity> settingsActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.TeamSettingsActivity> teamSettingsActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.SettingsFragment> settingsFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.TeamSettingsFragment> teamSettingsFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.notifications.ManageNotificationsActivity> manageNotificationsActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.notifications.TeamViewHolder> teamViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.notifications.ManageNotificationsFragment> manageNotificationsFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.settings.notifications.ChannelViewHolder> channelViewHolderMembersInjector2;
    private dagger.MembersInjector<com.yahoo.iris.sdk.share.ShareWithIrisActivity> shareWithIrisActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.share.ChannelShareRow> channelShareRowMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.share.DirectMessageRow> directMessageRowMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.share.ShareWithIrisFragment> shareWithIrisFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.shared_content.SharedFilesActivity> sharedFilesActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.shared_content.SharedLinksActivity> sharedLinksActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.shared_content.SharedPhotosActivity> sharedPhotosActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.shared_content.SharedPhotosViewHolder> sharedPhotosViewHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.shared_content.SharedPhotosFragment> sharedPhotosFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.shared_content.SharedLinksFragment> sharedLinksFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.shared_content.SharedFilesFragment> sharedFilesFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.slideshow.SlideshowFragment> slideshowFragmentMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.slideshow.ImageRowHolder> imageRowHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.slideshow.UnknownRowHolder> unknownRowHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.slideshow.VideoSlideshowHolder> videoSlideshowHolderMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.slideshow.SlideshowActivity> slideshowActivityMembersInjector;
    private dagger.MembersInjector<com.yahoo.iris.sdk.slideshow.FileRowViewHolder> fileRowViewHolderMembersInjector;

    /**
     * Called only from createActivityComponent(). The holder is checked non-null before
     * initialize() reads it.
     */
    private ActivityComponentImpl(com.yahoo.iris.sdk.di.factory.ModuleHolder activityModule) {
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      initialize();
    }

    /**
     * Builds this activity's providers in dependency order. The activity and the buses come first
     * because most injectors here take one of them. Shared providers are read from
     * AppComponent.this, which is fully initialized before any activity component exists.
     */
    private void initialize() {
      // Memoized, so the factory reads the activity from the holder once per component.
      this.irisActivityProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.IrisActivityFactory.create(activityModule));
      // A new EventBus for each activity component. EventBusFactory takes no inputs, so nothing
      // here ties it to the app-wide bus.
      this.eventBusProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.EventBusFactory.create());
      // EventBus2 built over this activity's bus, not over the app-wide one.
      this.eventBus2Provider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.di.factory.AsBusFactory.create(eventBusProvider));
      // ActivityFeedUtils combines this activity with shared error drawables, ToastUtils,
      // ConversationItemHelper, the tracker and PhotoLoader.
      this.activityFeedUtilsMembersInjector = com.yahoo.iris.sdk.utils.ActivityFeedUtilsMembersInjector.create(irisActivityProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.conversationItemHelperProvider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.photoLoaderProvider);
      this.activityFeedUtilsProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ActivityFeedUtilsFactory.create(activityFeedUtilsMembersInjector));
      // The item builder combines this activity with ToastUtils, PhotoLoader, the filetype holder
      // and MediaKindUtils.
      this.activityFeedItemBuilderMembersInjector = com.yahoo.iris.sdk.utils.ActivityFeedItemBuilderMembersInjector.create(irisActivityProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.photoLoaderProvider, AppComponent.this.imageLoaderHolderProvider, AppComponent.this.mediaUtils2Provider);
      this.activityFeedItemBuilderProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.ActivityFeedItemBuilderProvider.create(activityFeedItemBuilderMembersInjector));
      // The mention-row view model needs both activity-level feed helpers, so it comes after them.
      this.mentionRowViewModelMembersInjector = com.yahoo.iris.sdk.activity_feed.MentionRowViewModelMembersInjector.create(activityFeedUtilsProvider, AppComponent.this.groupHelperProvider, AppComponent.this.toastUtilsProvider, activityFeedItemBuilderProvider);
      this.activityFeedMentionRowMembersInjector = com.yahoo.iris.sdk.activity_feed.MentionRowMembersInjector.create(activityFeedUtilsProvider, activityFeedItemBuilderProvider, AppComponent.this.toastUtilsProvider, eventBus2Provider);
      // Reaction rows in the feed take this activity's EventBus2 and feed utilities.
      this.reactionRowHolderMembersInjector = com.yahoo.iris.sdk.activity_feed.ReactionRowHolderInjector.create(eventBus2Provider, activityFeedUtilsProvider);
      this.activityFeedItemViewModelMembersInjector = com.yahoo.iris.sdk.activity_feed.ActivityFeedItemMembersInjector.create(activityFeedUtilsProvider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.groupHelperProvider, AppComponent.this.toastUtilsProvider, activityFeedItemBuilderProvider);
      this.activityFeedItemHolderMembersInjector = com.yahoo.iris.sdk.activity_feed.ActivityFeedViewHolderMembersInjector.create(eventBus2Provider, activityFeedUtilsProvider, activityFeedItemBuilderProvider, AppComponent.this.toastUtilsProvider);
      this.memberJoinedViewModelMembersInjector = com.yahoo.iris.sdk.conversation.story.MemberJoinedMembersInjector.create(AppComponent.this.photoLoaderProvider, AppComponent.this.toastUtilsProvider, irisActivityProvider, AppComponent.this.activityTextFormatterProvider);
      this.teamCreatedViewModelMembersInjector = com.yahoo.iris.sdk.conversation.story.TeamCreatedViewModelMembersInjector.create(eventBus2Provider, AppComponent.this.photoLoaderProvider, AppComponent.this.toastUtilsProvider, irisActivityProvider, AppComponent.this.avatarFactoryProvider);
      // Media item view model: this activity plus shared photo, resource, text, span and
      // media-kind helpers.
      this.mediaItemViewModelMembersInjector = com.yahoo.iris.sdk.conversation.MediaItemViewModelInjector.create(AppComponent.this.photoLoaderProvider, AppComponent.this.resourceUtilsProvider, AppComponent.this.applicationProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.spanFormatterProvider, AppComponent.this.mediaUtils2Provider, irisActivityProvider);
      this.headerItemStateMembersInjector = com.yahoo.iris.sdk.conversation.reactions.message_details.HeaderItemStateInjector.create(activityFeedItemBuilderProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.conversationItemHelperProvider, AppComponent.this.toastUtilsProvider, activityFeedUtilsProvider, eventBus2Provider);
      this.messageDetailsHeaderItemMembersInjector = com.yahoo.iris.sdk.conversation.reactions.message_details.HeaderItemMembersInjector.create(activityFeedItemBuilderProvider, AppComponent.this.toastUtilsProvider);
      this.directMessageRowViewHolderMembersInjector = com.yahoo.iris.sdk.home.teamlist.DirectRowMembersInjector.create(eventBus2Provider, irisActivityProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.analyticsTrackerProvider);
      this.groupRowMembersInjector = com.yahoo.iris.sdk.home.teamlist.GroupRowInjector.create(irisActivityProvider, AppComponent.this.avatarFactoryProvider, AppComponent.this.unusedHolderProvider);
      this.conversationDetailsHeaderMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.ConversationDetailsHeaderInjector.create(AppComponent.this.toastUtilsProvider, irisActivityProvider);
      this.teamCreationActionRunnerMembersInjector = com.yahoo.iris.sdk.new_team.TeamCreationActionRunner_MembersInjector.create(AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.analyticsTrackerProvider, irisActivityProvider, AppComponent.this.teamDataHelperProvider);
      this.creditViewHolderMembersInjector = com.yahoo.iris.sdk.settings.CreditViewHolderMembersInjector.create(AppComponent.this.spanFormatterProvider, AppComponent.this.errorDrawableResolverProvider, irisActivityProvider, AppComponent.this.urlOpenerProvider);
      // The profile image factory's injector takes this activity, PhotoLoader and ToastUtils.
      this.profileImageFactoryMembersInjector = com.yahoo.iris.sdk.settings.ProfileImageMembersInjector.create(AppComponent.this.photoLoaderProvider, AppComponent.this.toastUtilsProvider, irisActivityProvider);
      this.profileImageFactoryProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.settings.ProfileImageFactoryProvider.create(profileImageFactoryMembersInjector));
      this.settingsViewModelMembersInjector = com.yahoo.iris.sdk.settings.SettingsViewModelMembersInjector.create(AppComponent.this.accessibilityAnnouncerProvider, profileImageFactoryProvider, irisActivityProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.globalPreferencesProvider);
      this.teamSettingsViewModelMembersInjector = com.yahoo.iris.sdk.settings.TeamSettingsViewModelMembersInjector.create(AppComponent.this.photoLoaderProvider, irisActivityProvider, profileImageFactoryProvider, AppComponent.this.toastUtilsProvider);
      // The style resolver's injector takes this activity, ToastUtils, error drawables and
      // ResourceUtils.
      this.styleResolverMembersInjector = com.yahoo.iris.sdk.utils.StyleResolverMembersInjector.create(irisActivityProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.resourceUtilsProvider);
      this.styleResolverProvider = dagger.internal.DoubleCheck.provider(com.yahoo.iris.sdk.utils.StyleResolverProvider.create(styleResolverMembersInjector));
      // ContextFactory is created inline without DoubleCheck, so this injector asks the module
      // holder for a Context on each injection rather than reusing one.
      this.memberPresenceViewModelMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.MemberPresenceViewModelInjector.create(AppComponent.this.errorDrawableResolverProvider, AppComponent.this.toastUtilsProvider, com.yahoo.iris.sdk.di.factory.ContextFactory.create(activityModule));
      // Fragment injectors in this class start with the same seven providers: application, this
      // activity's EventBus2, Session, ScopeUtils, the app-wide EventBus2, DataBindingHelper2 and
      // the tracker. The two EventBus2 providers have the same type, so swapping them compiles and
      // silently routes events to the wrong bus. This one adds CommonActions.
      this.activityFeedUpdatesFragmentMembersInjector = com.yahoo.iris.sdk.activity_feed.ActivityFeedUpdatesFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.commonActionsProvider);
      this.activityFeedReactionsFragmentMembersInjector = com.yahoo.iris.sdk.activity_feed.ActivityFeedReactionsFragmentInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.commonActionsProvider);
      this.linkPreviewActionsDialogMembersInjector = com.yahoo.iris.sdk.conversation.actions.LinkPreviewActionsDialogMembersInjector.create(AppComponent.this.commonActionsProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.urlOpenerProvider, AppComponent.this.applicationProvider, AppComponent.this.analyticsTrackerProvider, eventBus2Provider);
      // The actions fragment takes CommonActions, ScopeUtils, the reminder controller and this
      // activity's EventBus2. TextActionsDialog reuses this injector.
      this.actionsFragmentMembersInjector = com.yahoo.iris.sdk.conversation.actions.ActionsFragment_MembersInjector.create(AppComponent.this.commonActionsProvider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.conversationItemHelperProvider, AppComponent.this.toastUtilsProvider, eventBus2Provider, AppComponent.this.reminderControllerProvider);
      this.textActionsWithPhotosDialogMembersInjector = com.yahoo.iris.sdk.conversation.actions.TextActionsWithPhotosDialogMembersInjector.create(AppComponent.this.commonActionsProvider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.conversationItemHelperProvider, AppComponent.this.toastUtilsProvider, eventBus2Provider, AppComponent.this.reminderControllerProvider);
      // Activity injectors start with the same eighteen providers: tracker, the app-wide EventBus,
      // this activity's EventBus, Session, state manager, ToastUtils, error drawables,
      // connectivity monitor, connection-state variable, ModelHolder, announcer, ScopeUtils, the
      // Action1 variable, ActivityUtils, permissions, CommonActions, the utils ConnectivityHelper
      // and MediaUtils. The two EventBus providers share a type, so their order is not
      // compiler-checked.
      this.cameraPermissionActivityMembersInjector = com.yahoo.iris.sdk.conversation.addMessage.CameraPermissionActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      // Standard activity prefix plus the team data helper.
      this.chooseReactionActivityMembersInjector = com.yahoo.iris.sdk.conversation.addMessage.ChooseReactionActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider, AppComponent.this.teamDataHelperProvider);
      // The media picker fragment adds this activity's EventBus, ParcelUtils and ToastUtils to the
      // fragment prefix.
      this.mediaPickerFragmentMembersInjector = com.yahoo.iris.sdk.conversation.addMessage.MediaPickerFragment_MembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, eventBusProvider, AppComponent.this.parcelUtilsProvider, AppComponent.this.toastUtilsProvider);
      // The add-message fragment adds seventeen providers in total, including this activity's
      // EventBus, the GIF converter, the main handler, ThreadUtils and the reminder controller.
      this.addMessageFragmentMembersInjector = com.yahoo.iris.sdk.conversation.addMessage.AddMessageFragmentInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, eventBusProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.parcelUtilsProvider, AppComponent.this.noOpHolderProvider, AppComponent.this.accountHolderProvider, AppComponent.this.gifMediaConverterProvider, AppComponent.this.handlerProvider, AppComponent.this.reminderControllerProvider, AppComponent.this.threadUtilsProvider);
      this.fileThumbnailViewHolderMembersInjector = com.yahoo.iris.sdk.conversation.addMessage.FileThumbnailViewHolder_MembersInjector.create(AppComponent.this.toastUtilsProvider, eventBus2Provider, AppComponent.this.imageLoaderHolderProvider);
      this.mediaThumbnailViewHolderMembersInjector = com.yahoo.iris.sdk.conversation.addMessage.MediaThumbnailViewHolder_MembersInjector.create(AppComponent.this.toastUtilsProvider, AppComponent.this.cameraFileManagerProvider, AppComponent.this.errorDrawableResolverProvider, eventBus2Provider);
      // The profile dialog takes the app-wide EventBus2 fourth and this activity's EventBus2
      // fifth, the reverse of the fragment prefix.
      this.profileDialogMembersInjector = com.yahoo.iris.sdk.conversation.profile.ProfileDialogMembersInjector.create(AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.eventBus2Provider, eventBus2Provider, AppComponent.this.commonActionsProvider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.avatarFactoryProvider);
      this.messageViewModelMembersInjector = com.yahoo.iris.sdk.conversation.MessageViewModelInjector.create(AppComponent.this.toastUtilsProvider, AppComponent.this.itemStateHelperProvider, eventBus2Provider, AppComponent.this.conversationItemHelperProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.analyticsTrackerProvider);
      this.itemViewModelMembersInjector = com.yahoo.iris.sdk.conversation.ItemViewModelInjector.create(AppComponent.this.toastUtilsProvider, AppComponent.this.avatarFactoryProvider, eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.conversationMediaViewModelMembersInjector = com.yahoo.iris.sdk.conversation.ConversationMediaViewModelInjector.create(AppComponent.this.applicationProvider, AppComponent.this.toastUtilsProvider, eventBus2Provider, AppComponent.this.spanFormatterProvider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.conversationItemHelperProvider, AppComponent.this.photoLoaderProvider, AppComponent.this.mediaUtilsProvider);
      // The fallback document-pad activity lists MediaUtils before the utils ConnectivityHelper,
      // unlike the other activities, and adds the downloader. Those two have different types, so
      // the compiler checks this order.
      this.mischiefDocsPadFallbackActivityMembersInjector = com.yahoo.iris.sdk.conversation.docspad.MischiefDocsPadFallbackActivityInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.mediaUtilsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaDownloaderProvider);
      this.conversationItemViewModelMembersInjector = com.yahoo.iris.sdk.conversation.ConversationItemViewModelInjector.create(AppComponent.this.photoLoaderProvider, AppComponent.this.applicationProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.spanFormatterProvider, AppComponent.this.mediaUtils2Provider, eventBus2Provider, AppComponent.this.conversationItemHelperProvider, AppComponent.this.analyticsTrackerProvider);
      this.postItemStateMembersInjector = com.yahoo.iris.sdk.conversation.ConversationPostInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.toastUtilsProvider, AppComponent.this.analyticsTrackerProvider);
      this.conversationPostHolderMembersInjector = com.yahoo.iris.sdk.conversation.ConversationPostHolderInjector.create(AppComponent.this.toastUtilsProvider, AppComponent.this.threadUtilsProvider, eventBus2Provider);
      this.conversationMediaStateMembersInjector = com.yahoo.iris.sdk.conversation.ConversationMediaStateInjector.create(AppComponent.this.resourceUtilsProvider, AppComponent.this.photoLoaderProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.imageLoaderHolderProvider, AppComponent.this.conversationItemHelperProvider, eventBus2Provider);
      this.conversationAdapter2MembersInjector = com.yahoo.iris.sdk.conversation.ConversationItemAdapterInjector.create(AppComponent.this.dataBindingHelper2Provider, eventBus2Provider);
      this.mediaDrawerItemViewHolderMembersInjector = com.yahoo.iris.sdk.conversation.MediaDrawerItemMembersInjectorFactory.create(AppComponent.this.toastUtilsProvider, AppComponent.this.accessibilityAnnouncerProvider, eventBus2Provider, AppComponent.this.conversationItemHelperProvider);
      this.conversationHeaderViewModelMembersInjector = com.yahoo.iris.sdk.conversation.ConversationHeaderViewModelInjector.create(AppComponent.this.toastUtilsProvider, eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.conversationItemMediaViewModelMembersInjector = com.yahoo.iris.sdk.conversation.ItemMediaMembersInjector.create(AppComponent.this.mediaStoreHelperProvider, AppComponent.this.photoLoaderProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.mediaUtilsProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.conversationItemHelperProvider, eventBus2Provider);
      this.linkPreviewViewModelMembersInjector = com.yahoo.iris.sdk.conversation.LinkPreviewViewModelMembersInjector.create(AppComponent.this.errorDrawableResolverProvider, AppComponent.this.photoLoaderProvider, AppComponent.this.urlOpenerProvider, AppComponent.this.toastUtilsProvider, eventBus2Provider);
      // The conversation fragment takes nineteen providers: the fragment prefix, then this
      // activity's EventBus, the app-wide EventBus, preferences, actions, ToastUtils, parcel,
      // resource, announcer, telemetry, EmptyValue, avatars and the main handler.
      this.conversationFragmentMembersInjector = com.yahoo.iris.sdk.conversation.ConversationFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, eventBusProvider, AppComponent.this.eventBusProvider, AppComponent.this.globalPreferencesProvider, AppComponent.this.commonActionsProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.parcelUtilsProvider, AppComponent.this.resourceUtilsProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.telemetryUtilsProvider, AppComponent.this.emptyValueProvider, AppComponent.this.avatarFactoryProvider, AppComponent.this.handlerProvider);
      this.mentionPickerFragmentMembersInjector = com.yahoo.iris.sdk.conversation.MentionPickerFragmentInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider);
      this.groupMentionPickerRowViewHolderMembersInjector = com.yahoo.iris.sdk.conversation.GroupMentionRowInjector.create(eventBus2Provider);
      this.userMentionPickerRowViewHolderMembersInjector = com.yahoo.iris.sdk.conversation.UserMentionRowInjector.create(eventBus2Provider);
      this.defaultHomeFragmentMembersInjector = com.yahoo.iris.sdk.conversation.DefaultHomeFragmentInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider);
      // Standard activity prefix plus BitmapUtils.
      this.reactionCreatorActivityMembersInjector = com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorActivity_MembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider, AppComponent.this.bitmapUtilsProvider);
      this.colorPickerHolderMembersInjector = com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerHolderMembersInjector.create(eventBus2Provider);
      this.fontPickerHolderMembersInjector = com.yahoo.iris.sdk.conversation.reactions.creator.FontPickerHolderInjector.create(eventBus2Provider);
      this.photosActionsFragmentMembersInjector = com.yahoo.iris.sdk.conversation.reactions.creator.PhotosActionsFragmentInjector.create(eventBus2Provider);
      this.viewStateMembersInjector = com.yahoo.iris.sdk.conversation.reactions.creator.ViewStateInjector.create(AppComponent.this.toastUtilsProvider, eventBus2Provider);
      this.reactionCreatorScreenMembersInjector = com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, eventBusProvider, AppComponent.this.handlerProvider, AppComponent.this.toastUtilsProvider);
      this.addReactionHolderMembersInjector = com.yahoo.iris.sdk.conversation.reactions.AddReactionHolderInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.reactionRowHolderMembersInjector2 = com.yahoo.iris.sdk.conversation.reactions.ReactionRowHolderInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      // Plain activity prefix; IrisActivity and the activities that delegate to it share this
      // injector.
      this.irisActivityMembersInjector = com.yahoo.iris.sdk.IrisActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.manageReactionsFragmentMembersInjector = com.yahoo.iris.sdk.conversation.reactions.manage.ManageReactionsFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider);
      this.messageDetailsActivityMembersInjector = com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsActivityInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.upcomingRemindersActivityMembersInjector = com.yahoo.iris.sdk.conversation.reactions.message_details.UpcomingRemindersActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.upcomingRemindersFragmentMembersInjector = com.yahoo.iris.sdk.conversation.reactions.message_details.UpcomingRemindersFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider);
      this.reminderFooterViewHolderMembersInjector = com.yahoo.iris.sdk.conversation.reactions.message_details.ReminderFooterViewHolderInjector.create(AppComponent.this.dataBindingHelper2Provider, eventBus2Provider);
      this.messageDetailsFragmentMembersInjector = com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, eventBusProvider);
      // The reactions picker fragment does not start with the fragment prefix. It takes this
      // activity's EventBus rather than its EventBus2, and the app-wide EventBus2.
      this.reactionsPickerFragmentMembersInjector = com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerInjector.create(AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, eventBusProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.urlOpenerProvider, AppComponent.this.photoLoaderProvider);
      this.reactionPickerItemMembersInjector = com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerItemInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.photoLoaderProvider, AppComponent.this.applicationProvider, AppComponent.this.toastUtilsProvider);
      this.manageReactionsViewHolderMembersInjector = com.yahoo.iris.sdk.conversation.reactions.picker.ManageReactionsViewHolderMembersInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.addCustomReactionViewHolderMembersInjector = com.yahoo.iris.sdk.conversation.reactions.picker.AddCustomReactionViewHolderMembersInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.addReactionViewHolderMembersInjector = com.yahoo.iris.sdk.conversation.reactions.picker.AddReactionViewHolderMembersInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      // The picker header takes this activity's EventBus, not EventBus2.
      this.reactionPickerHeaderMembersInjector = com.yahoo.iris.sdk.conversation.reactions.picker.PickerMembersInjector.create(eventBusProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.errorDrawableResolverProvider);
      this.reminderDatePickerDialogMembersInjector = com.yahoo.iris.sdk.conversation.reminders.ReminderDatePickerDialogMembersInjector.create(eventBus2Provider);
      // The reminder dialog takes the app-wide EventBus2, then this activity's EventBus and its
      // EventBus2.
      this.reminderDialogFragmentMembersInjector = com.yahoo.iris.sdk.conversation.reminders.ReminderDialogMembersInjector.create(AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.toastUtilsProvider, eventBusProvider, eventBus2Provider);
      this.reminderTimePickerDialogMembersInjector = com.yahoo.iris.sdk.conversation.reminders.ReminderTimePickerMembersInjector.create(eventBus2Provider);
      this.replyCardViewModelMembersInjector = com.yahoo.iris.sdk.conversation.reply.ReplyCardViewModelMembersInjector.create(AppComponent.this.itemStateHelperProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.avatarFactoryProvider, eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.replyItemHelperMembersInjector = com.yahoo.iris.sdk.conversation.reply.ReplyHelperMembersInjector.create(AppComponent.this.errorDrawableResolverProvider, AppComponent.this.conversationItemHelperProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.avatarFactoryProvider, eventBus2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.photoLoaderProvider, AppComponent.this.imageLoaderHolderProvider);
      this.replyViewModelMembersInjector = com.yahoo.iris.sdk.conversation.reply.ReplyViewModelMembersInjector.create(AppComponent.this.toastUtilsProvider, AppComponent.this.avatarFactoryProvider, eventBus2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.sessionProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.conversationItemHelperProvider);
      this.searchActivityMembersInjector = com.yahoo.iris.sdk.conversation.search.SearchActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.searchPreviewActivityMembersInjector = com.yahoo.iris.sdk.conversation.search.SearchPreviewActivity_MembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider, AppComponent.this.groupHelperProvider);
      this.searchFragmentMembersInjector = com.yahoo.iris.sdk.conversation.search.SearchFragment_MembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.searchRowBuilderProvider);
      this.searchMessageViewHolderMembersInjector = com.yahoo.iris.sdk.conversation.search.ResultViewHolderMembersInjector.create(eventBus2Provider);
      this.messagesSearchFragmentMembersInjector = com.yahoo.iris.sdk.conversation.search.MessagesSearchFragmentInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.searchRowBuilderProvider);
      this.searchAdapterMembersInjector = com.yahoo.iris.sdk.conversation.search.SearchAdapterMembersInjector.create(AppComponent.this.dataBindingHelper2Provider, eventBus2Provider);
      this.itemPhotoViewerFragmentMembersInjector = com.yahoo.iris.sdk.photoviewer.ItemPhotoViewerFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.slideshowImageLoaderProvider, AppComponent.this.toastUtilsProvider);
      this.deepLinkActivityMembersInjector = com.yahoo.iris.sdk.deeplink.DeepLinkActivityInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider, AppComponent.this.teamInviteHelperProvider);
      this.gifSearchActivityMembersInjector = com.yahoo.iris.sdk.gifs.GifSearchActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider, AppComponent.this.dataBindingHelper2Provider);
      // The home activity adds the account holder, GIF converter, global preferences, ThreadUtils,
      // telemetry and document-pad starter to the activity prefix.
      this.homeActivityMembersInjector = com.yahoo.iris.sdk.home.HomeActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider, AppComponent.this.accountHolderProvider, AppComponent.this.gifMediaConverterProvider, AppComponent.this.globalPreferencesProvider, AppComponent.this.threadUtilsProvider, AppComponent.this.telemetryUtilsProvider, AppComponent.this.docsPadStarterProvider);
      // The home ConnectivityHelper takes the application holder, the connection-state variable,
      // the utils ConnectivityHelper, this activity's EventBus2 and the app-wide EventBus.
      this.connectivityHelperMembersInjector = com.yahoo.iris.sdk.home.ConnectivityHelperMembersInjector.create(AppComponent.this.applicationHolderProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.connectivityHelperProvider, eventBus2Provider, AppComponent.this.eventBusProvider);
      // BaseFragment injector: exactly the fragment prefix. Fragments that delegate to it get only
      // these fields.
      this.baseActivityMembersInjector = com.yahoo.iris.sdk.BaseFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider);
      this.inviteTeamHeaderHolderMembersInjector = com.yahoo.iris.sdk.home.invite.InviteTeamHeaderInjector.create(AppComponent.this.analyticsTrackerProvider, eventBus2Provider);
      this.inviteTeamRowHolderMembersInjector = com.yahoo.iris.sdk.home.invite.InviteTeamRowHolderInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.teamInviteShareSheetActivityMembersInjector = com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetActivityInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.presenceInviteViewHolderMembersInjector = com.yahoo.iris.sdk.home.presence.PresenceInviteViewHolderInjector.create(eventBus2Provider);
      this.presenceRowViewHolderMembersInjector = com.yahoo.iris.sdk.home.presence.PresenceRowViewHolderInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.manageGroupMembersFragmentMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider);
      this.rolodexJoinActionsRowMembersInjector = com.yahoo.iris.sdk.home.teamlist.RolodexJoinActionsInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.rolodexTeamRowMembersInjector = com.yahoo.iris.sdk.home.teamlist.RolodexTeamInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.teamListAdapter2MembersInjector = com.yahoo.iris.sdk.home.teamlist.TeamListAdapterMembersInjector.create(AppComponent.this.dataBindingHelper2Provider, AppComponent.this.errorDrawableResolverProvider, eventBus2Provider);
      this.addChannelViewHolderMembersInjector = com.yahoo.iris.sdk.home.teamlist.AddChannelViewHolderMembersInjector.create(eventBus2Provider, AppComponent.this.toastUtilsProvider, AppComponent.this.analyticsTrackerProvider);
      this.channelViewHolderMembersInjector = com.yahoo.iris.sdk.home.teamlist.ChannelViewHolderMembersInjector.create(eventBus2Provider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.analyticsTrackerProvider);
      this.directMessageHeaderViewHolderMembersInjector = com.yahoo.iris.sdk.home.teamlist.DirectMessageHeaderMembersInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.expandCollapseRowViewHolderMembersInjector = com.yahoo.iris.sdk.home.teamlist.ExpandCollapseRowViewHolderInjector.create(eventBus2Provider);
      this.teamListViewModelMembersInjector = com.yahoo.iris.sdk.home.teamlist.TeamListViewModelMembersInjector.create(AppComponent.this.resourceUtilsProvider, AppComponent.this.avatarFactoryProvider, AppComponent.this.errorDrawableResolverProvider, eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.teamListFragmentMembersInjector = com.yahoo.iris.sdk.home.teamlist.TeamListFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, eventBusProvider, AppComponent.this.telemetryUtilsProvider);
      this.teamListRowViewHolderMembersInjector = com.yahoo.iris.sdk.home.teamlist.TeamListRowViewHolderMembersInjector.create(AppComponent.this.analyticsTrackerProvider, eventBus2Provider);
      this.teamRowViewHolderMembersInjector = com.yahoo.iris.sdk.home.teamlist.TeamRowInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.joinTeamWithCodeActivityMembersInjector = com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeActivity_MembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.joinTeamWithCodeFragmentMembersInjector = com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeFragment_MembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.teamInviteHelperProvider);
      this.manageGroupMembersActivityMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.manageTeamMembersActivityMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.ManageTeamMembersActivityInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.viewTeamMembersFragmentMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.ViewTeamMembersFragmentInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider);
      this.addGroupMembersRowModelMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.AddGroupMembersRowModelMembersInjector.create(eventBus2Provider);
      this.addGroupMembersRowHolderMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.AddGroupMembersRowHolderInjector.create(eventBus2Provider);
      this.teamOrChannelNameDialogMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.TeamOrChannelNameDialogInjector.create(AppComponent.this.toastUtilsProvider, eventBus2Provider);
      this.inviteTeamMembersRowMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.InviteTeamMembersInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.memberActionsFragmentMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.MemberActionsFragmentInjector.create(AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.blockRowMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.BlockRowMembersInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.clearDirectMessageRowMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.ClearDirectMessageRowInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      this.manageTeamNotificationsActivityMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.notifications.ManageTeamNotificationsActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.allTeamsViewHolderMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.notifications.AllTeamsViewHolderMembersInjector.create(eventBus2Provider);
      this.manageTeamNotificationsFragmentMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.notifications.ManageTeamNotificationsFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider);
      this.leaveChannelRowMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.LeaveChannelRowInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      // The manage-members row takes this activity's EventBus rather than EventBus2.
      this.manageMembersRowMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.ManageMembersRowInjector.create(eventBusProvider, AppComponent.this.analyticsTrackerProvider);
      // The photos row also takes this activity's EventBus.
      this.photosRowMembersInjector = com.yahoo.iris.sdk.home.teamlist.settings.PhotosRowMembersInjector.create(AppComponent.this.toastUtilsProvider, eventBusProvider);
      this.conversationDetailsViewModelMembersInjector = com.yahoo.iris.sdk.home.teamlist.ConversationDetailsViewModelMembersInjector.create(eventBus2Provider, AppComponent.this.toastUtilsProvider, AppComponent.this.unusedHolderProvider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.groupHelperProvider);
      this.conversationDetailsFragmentMembersInjector = com.yahoo.iris.sdk.home.teamlist.ConversationDetailsFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, eventBusProvider, AppComponent.this.commonActionsProvider);
      this.boomActivityMembersInjector = com.yahoo.iris.sdk.join.BoomActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider, AppComponent.this.handlerProvider);
      // The join activity repeats the connectivity monitor, ToastUtils, the app-wide EventBus and
      // the Session after the prefix, then adds user preferences. Repeated providers hand the same
      // singletons to a second set of fields.
      this.joinActivityMembersInjector = com.yahoo.iris.sdk.join.JoinActivity_MembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.userPreferencesProvider);
      this.joinSuccessFragmentMembersInjector = com.yahoo.iris.sdk.join.JoinSuccessFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider);
      this.addMembersToPrivateChannelActivityMembersInjector = com.yahoo.iris.sdk.new_channel.AddMembersActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.newChannelActivityMembersInjector = com.yahoo.iris.sdk.new_channel.NewChannelActivityInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.inviteItemModelMembersInjector = com.yahoo.iris.sdk.new_channel.InviteItemMembersInjector.create(eventBus2Provider);
      this.newChannelFragmentMembersInjector = com.yahoo.iris.sdk.new_channel.NewChannelFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.toastUtilsProvider);
      this.addMembersToPrivateChannelFragmentMembersInjector = com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelFragment_MembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider, eventBusProvider, AppComponent.this.contactEventListenerProvider);
      this.memberViewHolderMembersInjector = com.yahoo.iris.sdk.new_channel.MemberViewHolderMembersInjector.create(eventBus2Provider, AppComponent.this.contactEventListenerProvider);
      this.newDirectMessageActivityMembersInjector = com.yahoo.iris.sdk.new_team.NewDirectMessageActivity_MembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider, AppComponent.this.directMessageCreatorProvider);
      this.newTeamDefaultPhotoRowViewHolderMembersInjector = com.yahoo.iris.sdk.new_team.NewTeamDefaultPhotoRowViewHolder_MembersInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.resourceUtilsProvider);
      this.teamInviteShareSheetFragmentMembersInjector2 = com.yahoo.iris.sdk.new_team.TeamInviteShareSheetFragment_MembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.teamInviteHelperProvider);
      this.contactViewHolderMembersInjector = com.yahoo.iris.sdk.new_team.ContactViewHolder_MembersInjector.create(eventBus2Provider, AppComponent.this.analyticsTrackerProvider);
      // The new-DM fragment passes this activity's EventBus2 twice: second in the prefix and again
      // ninth.
      this.newDirectMessageFragmentMembersInjector = com.yahoo.iris.sdk.new_team.NewDirectMessageFragment_MembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.errorDrawableResolverProvider, eventBus2Provider, AppComponent.this.toastUtilsProvider);
      this.createJoinGroupActivityMembersInjector = com.yahoo.iris.sdk.onboarding.CreateJoinGroupActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.loginErrorFragmentMembersInjector = com.yahoo.iris.sdk.onboarding.LoginErrorFragment_MembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, AppComponent.this.toastUtilsProvider);
      this.teamPhotoBottomSheetActivityMembersInjector = com.yahoo.iris.sdk.onboarding.TeamPhotoBottomSheetActivityInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      // The welcome activity adds session-provider, HTTP client, account and preference bindings
      // to the activity prefix.
      this.welcomeActivityMembersInjector = com.yahoo.iris.sdk.onboarding.WelcomeActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider, AppComponent.this.globalPreferencesProvider, AppComponent.this.telemetryUtilsProvider, AppComponent.this.irisSessionProviderProvider, AppComponent.this.okHttpClientProvider, AppComponent.this.accountHolderProvider, AppComponent.this.userPreferencesProvider, AppComponent.this.avatarFactoryProvider);
      this.welcomeFragmentMembersInjector = com.yahoo.iris.sdk.onboarding.WelcomeFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider);
      this.createJoinGroupFragmentMembersInjector = com.yahoo.iris.sdk.onboarding.CreateJoinGroupFragment_MembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.teamInviteHelperProvider);
      // The bottom-sheet dialog fragment starts with the Session and has no activity EventBus2,
      // only the app-wide one and this activity's EventBus.
      this.teamPhotoBottomSheetDialogFragmentMembersInjector = com.yahoo.iris.sdk.onboarding.TeamPhotoBottomSheetDialogFragment_MembersInjector.create(AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.applicationProvider, AppComponent.this.bitmapUtilsProvider, AppComponent.this.toastUtilsProvider, eventBusProvider, AppComponent.this.threadUtilsProvider);
      this.blockedPeopleActivityMembersInjector = com.yahoo.iris.sdk.settings.BlockedPeopleActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.blockedPeopleFragmentMembersInjector = com.yahoo.iris.sdk.settings.BlockedPeopleFragmentMembersInjectorFactory.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider);
      this.boomEasterEggActivityMembersInjector = com.yahoo.iris.sdk.settings.BoomEasterEggActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.settingsActivityMembersInjector = com.yahoo.iris.sdk.settings.SettingsActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider, AppComponent.this.globalPreferencesProvider);
      this.teamSettingsActivityMembersInjector = com.yahoo.iris.sdk.settings.TeamSettingsActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.settingsFragmentMembersInjector = com.yahoo.iris.sdk.settings.SettingsFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.avatarFactoryProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.docsPadDependenciesProvider, AppComponent.this.urlOpenerProvider, AppComponent.this.configManagerProvider, AppComponent.this.commonActionsProvider);
      this.teamSettingsFragmentMembersInjector = com.yahoo.iris.sdk.settings.TeamSettingsFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider, eventBusProvider);
      this.manageNotificationsActivityMembersInjector = com.yahoo.iris.sdk.settings.notifications.ManageNotificationsActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.teamViewHolderMembersInjector = com.yahoo.iris.sdk.settings.notifications.TeamViewHolderMembersInjector.create(eventBus2Provider);
      this.manageNotificationsFragmentMembersInjector = com.yahoo.iris.sdk.settings.notifications.ManageNotificationsFragmentInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider);
      this.channelViewHolderMembersInjector2 = com.yahoo.iris.sdk.settings.notifications.ChannelViewHolderInjector.create(eventBus2Provider);
      this.shareWithIrisActivityMembersInjector = com.yahoo.iris.sdk.share.ShareWithIrisActivityInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.channelShareRowMembersInjector = com.yahoo.iris.sdk.share.ChannelRowMembersInjector.create(eventBus2Provider);
      this.directMessageRowMembersInjector = com.yahoo.iris.sdk.share.DirectMessageRowMembersInjector.create(eventBus2Provider);
      this.shareWithIrisFragmentMembersInjector = com.yahoo.iris.sdk.share.ShareWithIrisFragment_MembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.contentAgeCheckerProvider, eventBusProvider, AppComponent.this.directMessageCreatorProvider);
      this.sharedFilesActivityMembersInjector = com.yahoo.iris.sdk.shared_content.SharedFilesActivityInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.sharedLinksActivityMembersInjector = com.yahoo.iris.sdk.shared_content.SharedLinksActivityInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.sharedPhotosActivityMembersInjector = com.yahoo.iris.sdk.shared_content.SharedPhotosActivityInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider);
      this.sharedPhotosViewHolderMembersInjector = com.yahoo.iris.sdk.shared_content.SharedPhotosViewHolderInjector.create(eventBus2Provider);
      this.sharedPhotosFragmentMembersInjector = com.yahoo.iris.sdk.shared_content.SharedPhotosFragmentInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider);
      this.sharedLinksFragmentMembersInjector = com.yahoo.iris.sdk.shared_content.SharedLinksFragmentInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider);
      this.sharedFilesFragmentMembersInjector = com.yahoo.iris.sdk.shared_content.SharedFilesFragmentInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider, eventBusProvider);
      // The slideshow fragment adds actions, parcel, this activity's EventBus and the shared
      // slideshow image loader.
      this.slideshowFragmentMembersInjector = com.yahoo.iris.sdk.slideshow.SlideshowFragmentMembersInjector.create(AppComponent.this.applicationProvider, eventBus2Provider, AppComponent.this.sessionProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.eventBus2Provider, AppComponent.this.dataBindingHelper2Provider, AppComponent.this.analyticsTrackerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.parcelUtilsProvider, eventBusProvider, AppComponent.this.slideshowImageLoaderProvider);
      this.imageRowHolderMembersInjector = com.yahoo.iris.sdk.slideshow.ImageRowHolderInjector.create(eventBus2Provider, AppComponent.this.slideshowImageLoaderProvider);
      this.unknownRowHolderMembersInjector = com.yahoo.iris.sdk.slideshow.UnknownRowHolderInjector.create(eventBus2Provider);
      this.videoSlideshowHolderMembersInjector = com.yahoo.iris.sdk.slideshow.VideoHolderInjector.create(eventBus2Provider, AppComponent.this.toastUtilsProvider);
      this.slideshowActivityMembersInjector = com.yahoo.iris.sdk.slideshow.SlideshowActivityMembersInjector.create(AppComponent.this.analyticsTrackerProvider, AppComponent.this.eventBusProvider, eventBusProvider, AppComponent.this.sessionProvider, AppComponent.this.applicationStateManagerProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.errorDrawableResolverProvider, AppComponent.this.connectivityMonitorProvider, AppComponent.this.variableSessionConnectionStateProvider, AppComponent.this.modelHolderProvider, AppComponent.this.accessibilityAnnouncerProvider, AppComponent.this.scopeUtilsProvider, AppComponent.this.variableAction1FragmentActivityProvider, AppComponent.this.activityUtilsProvider, AppComponent.this.permissionsUtilsProvider, AppComponent.this.commonActionsProvider, AppComponent.this.connectivityHelperProvider, AppComponent.this.mediaUtilsProvider, eventBus2Provider, AppComponent.this.docsPadStarterProvider);
      // The file row holder takes both of this activity's buses, the starter, the image loader,
      // the downloader and ActivityUtils.
      this.fileRowViewHolderMembersInjector = com.yahoo.iris.sdk.slideshow.FileRowViewHolderMembersInjector.create(eventBus2Provider, AppComponent.this.docsPadStarterProvider, AppComponent.this.slideshowImageLoaderProvider, AppComponent.this.toastUtilsProvider, AppComponent.this.mediaDownloaderProvider, eventBusProvider, AppComponent.this.activityUtilsProvider);
    }

    /**
     * Every overload is named inject, so Java picks the overload from the argument's declared
     * type. A subclass passed through a supertype reference gets the supertype's injector, and its
     * own fields stay unset. This one uses the app-level adapter injector, whose only source is
     * DataBindingHelper2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.activity_feed.ActivityFeedMediaAdapter m) {
      AppComponent.this.activityFeedMediaAdapterMembersInjector.injectMembers(m);
    }

    /**
     * App-level injector; supplies DataBindingHelper2 only, so the same in every activity.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.activity_feed.ActivityFeedUpdatesAdapter m) {
      AppComponent.this.activityFeedUpdatesAdapterMembersInjector.injectMembers(m);
    }

    /**
     * Activity-level: fragment prefix plus CommonActions, with this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.activity_feed.ActivityFeedUpdatesFragment m) {
      activityFeedUpdatesFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Supplies this activity's feed utilities and item builder plus the group helper and
     * ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.activity_feed.ActivityFeedMentionRow.MentionRowViewModel m) {
      mentionRowViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Supplies the feed helpers, ToastUtils and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.activity_feed.ActivityFeedMentionRow m) {
      activityFeedMentionRowMembersInjector.injectMembers(m);
    }

    /**
     * Same providers as the updates fragment.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.activity_feed.ActivityFeedReactionsFragment m) {
      activityFeedReactionsFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level injector for the activity-feed view model (ToastUtils, PhotoLoader). The
     * message-details view model of the same simple name uses a different injector.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.activity_feed.ReactionRowHolder.ReactionRowViewModel m) {
      AppComponent.this.reactionRowViewModelMembersInjector.injectMembers(m);
    }

    /**
     * The activity-feed ReactionRowHolder gets this activity's EventBus2 and feed utilities. It is
     * not the conversation.reactions ReactionRowHolder handled further down.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.activity_feed.ReactionRowHolder m) {
      reactionRowHolderMembersInjector.injectMembers(m);
    }

    /**
     * Supplies feed helpers, DataBindingHelper2, the group helper and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.activity_feed.ActivityFeedItemHolder.ActivityFeedItemViewModel m) {
      activityFeedItemViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Supplies this activity's EventBus2, both feed helpers and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.activity_feed.ActivityFeedItemHolder m) {
      activityFeedItemHolderMembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.PhotoSentStateView m) {
      AppComponent.this.photoSentStateViewMembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils and the shared ActivityTextFormatter.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.story.StoryChannelRenameHolder.ChannelRenameViewModel m) {
      AppComponent.this.channelRenameViewModelMembersInjector.injectMembers(m);
    }

    /**
     * App-level; same two sources as the channel rename model.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.story.StoryTeamRenameHolder.TeamRenameViewModel m) {
      AppComponent.this.teamRenameViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Activity-level, because it needs this activity as well as PhotoLoader, ToastUtils and the
     * text formatter.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.story.StoryMemberJoinedHolder.MemberJoinedViewModel m) {
      memberJoinedViewModelMembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils and the text formatter.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.story.StoryMemberRemovedHolder.StoryMemberRemovedViewModel m) {
      AppComponent.this.storyMemberRemovedViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Activity-level: this activity's EventBus2, the activity, photos, ToastUtils and avatars.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.story.TeamCreatedHolder.TeamCreatedViewModel m) {
      teamCreatedViewModelMembersInjector.injectMembers(m);
    }

    /**
     * App-level; application, the holder binding and the document-pad starter.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.actions.ActionsModel m) {
      AppComponent.this.actionsModelMembersInjector.injectMembers(m);
    }

    /**
     * Supplies actions, ToastUtils, URL opener, application, tracker and this activity's
     * EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.actions.LinkPreviewActionsDialog m) {
      linkPreviewActionsDialogMembersInjector.injectMembers(m);
    }

    /**
     * delegatingTo reuses the ActionsFragment injector, which the compiler accepts only because
     * ActionsFragment is a supertype here. Only fields declared in ActionsFragment and above are
     * set.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.actions.TextActionsDialog m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.conversation.actions.TextActionsDialog>delegatingTo(actionsFragmentMembersInjector).injectMembers(m);
    }

    /**
     * Own injector with the same provider list as ActionsFragment.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.actions.TextActionsWithPhotosDialog m) {
      textActionsWithPhotosDialogMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.addMessage.CameraPermissionActivity m) {
      cameraPermissionActivityMembersInjector.injectMembers(m);
    }

    /**
     * Activity prefix plus the team data helper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.addMessage.ChooseReactionActivity m) {
      chooseReactionActivityMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus this activity's EventBus, ParcelUtils and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.addMessage.MediaPickerFragment m) {
      mediaPickerFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level; includes the memoized TimeStampHelper and the ContentAgeChecker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.addMessage.MediaPickerRecyclerAdapter m) {
      AppComponent.this.mediaPickerRecyclerAdapterMembersInjector.injectMembers(m);
    }

    /**
     * App-level; error drawables, the Session and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.addMessage.AddMessageFragment.AddMessageViewModel m) {
      AppComponent.this.addMessageViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Activity-level, with the seventeen-provider list built in initialize().
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.addMessage.AddMessageFragment m) {
      addMessageFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.addMessage.MediaTrayAdapter a) {
      AppComponent.this.mediaTrayAdapterMembersInjector.injectMembers(a);
    }

    /**
     * ToastUtils, this activity's EventBus2 and the filetype ImageLoaderHolder.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.addMessage.FileThumbnailViewHolder m) {
      fileThumbnailViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * ToastUtils, the camera file manager, error drawables and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.addMessage.MediaThumbnailViewHolder m) {
      mediaThumbnailViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * App-level; SpanFormatter, ToastUtils, ConversationItemHelper and error drawables.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.BlastSummaryViewModel m) {
      AppComponent.this.blastSummaryViewModelMembersInjector.injectMembers(m);
    }

    /**
     * App-level; AvatarFactory and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.profile.ProfileDialog.ProfileViewModel m) {
      AppComponent.this.profileViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Activity-level; both EventBus2 providers, app-wide first.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.profile.ProfileDialog m) {
      profileDialogMembersInjector.injectMembers(m);
    }

    /**
     * App-level; error drawables only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ItemRowViewModel m) {
      AppComponent.this.itemRowViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Activity-level, because the injector takes this activity.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.MediaItemViewModel m) {
      mediaItemViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Supplies ItemStateHelper, ToastUtils, helpers, the tracker and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.MessageViewModel m) {
      messageViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Supplies ToastUtils, avatars, the tracker and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ItemViewModel m) {
      itemViewModelMembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ReactionsViewModel m) {
      AppComponent.this.reactionsViewModelMembersInjector.injectMembers(m);
    }

    /**
     * App-level injector for conversation.ReminderViewModel, one of three ReminderViewModel
     * classes with separate injectors.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ReminderViewModel m) {
      AppComponent.this.reminderViewModelMembersInjector.injectMembers(m);
    }

    /**
     * App-level; error drawables, ToastUtils, avatars and ConversationItemHelper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ItemStateViewModel m) {
      AppComponent.this.itemStateViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Activity-level; includes this activity's EventBus2 and MediaUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ConversationMediaViewModel m) {
      conversationMediaViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Activity prefix (with MediaUtils and ConnectivityHelper swapped) plus the downloader.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.docspad.MischiefDocsPadFallbackActivity m) {
      mischiefDocsPadFallbackActivityMembersInjector.injectMembers(m);
    }

    /**
     * Nine providers, including this activity's EventBus2 and MediaKindUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ConversationItemViewModel m) {
      conversationItemViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Application, this activity's EventBus2, ToastUtils and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ConversationPostHolder.PostItemState m) {
      postItemStateMembersInjector.injectMembers(m);
    }

    /**
     * ToastUtils, ThreadUtils and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ConversationPostHolder m) {
      conversationPostHolderMembersInjector.injectMembers(m);
    }

    /**
     * Resource, photo, toast, filetype holder, item helper and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ConversationMediaState m) {
      conversationMediaStateMembersInjector.injectMembers(m);
    }

    /**
     * DataBindingHelper2 and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ConversationItemAdapter m) {
      conversationAdapter2MembersInjector.injectMembers(m);
    }

    /**
     * App-level injector for MediaDrawerItemViewModel; no bus.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.MediaDrawerItemViewModel m) {
      AppComponent.this.mediaItemViewModel2MembersInjector.injectMembers(m);
    }

    /**
     * ToastUtils, announcer, this activity's EventBus2 and ConversationItemHelper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder m) {
      mediaDrawerItemViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * ToastUtils, this activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ConversationHeaderViewModel m) {
      conversationHeaderViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Includes the shared MediaStoreHelper and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ConversationItemMediaViewModel m) {
      conversationItemMediaViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Error drawables, photos, URL opener, ToastUtils and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.LinkPreviewViewModel m) {
      linkPreviewViewModelMembersInjector.injectMembers(m);
    }

    /**
     * App-level; the parameter type is ConversationFragment.ConversationModel.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ConversationFragment.ConversationModel a) {
      AppComponent.this.conversationAdapterMembersInjector.injectMembers(a);
    }

    /**
     * Activity-level nineteen-provider injector, with both EventBus and both EventBus2 providers.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.ConversationFragment f) {
      conversationFragmentMembersInjector.injectMembers(f);
    }

    /**
     * No-op: nothing is set on the view model.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.MentionCoordinator.MentionViewModel m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.conversation.MentionCoordinator.MentionViewModel>noOp().injectMembers(m);
    }

    /**
     * No-op: the coordinator is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.MentionCoordinator m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.conversation.MentionCoordinator>noOp().injectMembers(m);
    }

    /**
     * No-op: the adapter is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.MentionPickerAdapter m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.conversation.MentionPickerAdapter>noOp().injectMembers(m);
    }

    /**
     * Fragment prefix plus ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.MentionPickerFragment m) {
      mentionPickerFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level; error drawables, group helper and PhotoLoader.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.GroupMentionPickerRowViewHolder.GroupMentionViewModel m) {
      AppComponent.this.groupMentionViewModelMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.GroupMentionPickerRowViewHolder m) {
      groupMentionPickerRowViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * App-level; AvatarFactory and PhotoLoader.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.UserMentionPickerRowViewHolder.UserMentionViewModel m) {
      AppComponent.this.userMentionViewModelMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.UserMentionPickerRowViewHolder m) {
      userMentionPickerRowViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * Exactly the fragment prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.DefaultHomeFragment m) {
      defaultHomeFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.member_list.MemberSequenceAdapter m) {
      AppComponent.this.listAdapter2MembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.member_list.SeenByDialogFragment m) {
      AppComponent.this.seenByDialogFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level; PhotoLoader and error drawables.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.ReactionRowModel m) {
      AppComponent.this.reactionRowModelMembersInjector.injectMembers(m);
    }

    /**
     * Activity prefix plus BitmapUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorActivity m) {
      reactionCreatorActivityMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerAdapter m) {
      AppComponent.this.colorPickerAdapterMembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerHolder.ColorPickerItem m) {
      AppComponent.this.colorPickerItemMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerHolder m) {
      colorPickerHolderMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.creator.FontPickerAdapter m) {
      AppComponent.this.fontPickerAdapterMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.creator.FontPickerHolder m) {
      fontPickerHolderMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.creator.PhotosActionsFragment m) {
      photosActionsFragmentMembersInjector.injectMembers(m);
    }

    /**
     * ToastUtils and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen.ViewState m) {
      viewStateMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus this activity's EventBus, the main handler and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen m) {
      reactionCreatorScreenMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.AddReactionHolder m) {
      addReactionHolderMembersInjector.injectMembers(m);
    }

    /**
     * The conversation.reactions ReactionRowHolder uses the second holder injector, not the
     * activity-feed one.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.ReactionRowHolder m) {
      reactionRowHolderMembersInjector2.injectMembers(m);
    }

    /**
     * Reuses the IrisActivity injector through delegatingTo. Only fields declared in IrisActivity
     * and its supertypes are set.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.manage.ManageReactionsActivity m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.conversation.reactions.manage.ManageReactionsActivity>delegatingTo(irisActivityMembersInjector).injectMembers(m);
    }

    /**
     * App-level; PhotoLoader and the team data helper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.manage.ManageReactionsFragment.ReactionsSource m) {
      AppComponent.this.reactionsSourceMembersInjector.injectMembers(m);
    }

    /**
     * Exactly the fragment prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.manage.ManageReactionsFragment m) {
      manageReactionsFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Builds a new injector on every call instead of caching one in a field. The providers passed
     * are the same each time, so each call injects the same instances.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.manage.ReactionDetailsDialog m) {
      com.yahoo.iris.sdk.conversation.reactions.manage.ReactionDetailsDialog_MembersInjector.create(AppComponent.this.toastUtilsProvider, AppComponent.this.scopeUtilsProvider, eventBus2Provider, AppComponent.this.avatarFactoryProvider, AppComponent.this.photoLoaderProvider, AppComponent.this.sessionProvider).injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsActivity m) {
      messageDetailsActivityMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.message_details.UpcomingRemindersActivity m) {
      upcomingRemindersActivityMembersInjector.injectMembers(m);
    }

    /**
     * App-level second injector, for the message-details ReactionRowViewModel.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.message_details.ReactionRowViewHolder.ReactionRowViewModel m) {
      AppComponent.this.reactionRowViewModelMembersInjector2.injectMembers(m);
    }

    /**
     * App-level; error drawables only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.message_details.ReactionRowViewHolder m) {
      AppComponent.this.reactionRowViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * App-level second ReminderViewModel injector, for the message-details class.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.message_details.ReminderViewModel m) {
      AppComponent.this.reminderViewModelMembersInjector2.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.message_details.UpcomingRemindersAdapter m) {
      AppComponent.this.upcomingRemindersAdapterMembersInjector.injectMembers(m);
    }

    /**
     * Exactly the fragment prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.message_details.UpcomingRemindersFragment m) {
      upcomingRemindersFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsAdapter m) {
      AppComponent.this.messageDetailsAdapterMembersInjector.injectMembers(m);
    }

    /**
     * No-op: the footer view model is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.message_details.ReminderFooterViewHolder.ReminderFooterViewModel m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.conversation.reactions.message_details.ReminderFooterViewHolder.ReminderFooterViewModel>noOp().injectMembers(m);
    }

    /**
     * DataBindingHelper2 and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.message_details.ReminderFooterViewHolder m) {
      reminderFooterViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus this activity's EventBus.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsFragment m) {
      messageDetailsFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Both activity-level feed helpers plus this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsHeaderItem.HeaderItemState m) {
      headerItemStateMembersInjector.injectMembers(m);
    }

    /**
     * The item builder and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsHeaderItem m) {
      messageDetailsHeaderItemMembersInjector.injectMembers(m);
    }

    /**
     * App-level; error drawables and PhotoLoader.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerFragment.ReactionsPickerModel m) {
      AppComponent.this.reactionsPickerModelMembersInjector.injectMembers(m);
    }

    /**
     * Activity-level, taking this activity's EventBus rather than its EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerFragment m) {
      reactionsPickerFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level; application, Session, ToastUtils and group helper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerItem.ReactionItemViewModel m) {
      AppComponent.this.reactionItemViewModelMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2, the tracker, photos, application and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerItem m) {
      reactionPickerItemMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerAdapter m) {
      AppComponent.this.reactionPickerAdapterMembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils and PhotoLoader.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.picker.ManageReactionsViewHolder.ManageReactionModel m) {
      AppComponent.this.manageReactionModelMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.picker.ManageReactionsViewHolder m) {
      manageReactionsViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerAdapter m) {
      AppComponent.this.reactionsPickerAdapterMembersInjector.injectMembers(m);
    }

    /**
     * App-level; error drawables, ToastUtils and Session.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.picker.AddCustomReactionViewHolder.AddCustomReactionModel m) {
      AppComponent.this.addCustomReactionModelMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.picker.AddCustomReactionViewHolder m) {
      addCustomReactionViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.picker.AddReactionViewHolder m) {
      addReactionViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * App-level; error drawables, ToastUtils and PhotoLoader.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerHeader.ReactionPickerViewHolder m) {
      AppComponent.this.reactionPickerViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus, ToastUtils, the tracker and error drawables.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerHeader m) {
      reactionPickerHeaderMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reactions.ReactionsAdapter m) {
      AppComponent.this.reactionsAdapterMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reminders.ReminderDatePickerDialog m) {
      reminderDatePickerDialogMembersInjector.injectMembers(m);
    }

    /**
     * App-level third ReminderViewModel injector, for the reminder dialog's class; ToastUtils
     * only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reminders.ReminderDialogFragment.ReminderViewModel m) {
      AppComponent.this.reminderViewModelMembersInjector3.injectMembers(m);
    }

    /**
     * Activity-level; the app-wide EventBus2 plus both of this activity's buses.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reminders.ReminderDialogFragment m) {
      reminderDialogFragmentMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reminders.ReminderTimePickerDialog m) {
      reminderTimePickerDialogMembersInjector.injectMembers(m);
    }

    /**
     * Item-state helper, ToastUtils, error drawables, avatars, this activity's EventBus2 and the
     * tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reply.ReplyCardViewModel m) {
      replyCardViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Eight providers, including the filetype ImageLoaderHolder and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reply.ReplyItemHelper m) {
      replyItemHelperMembersInjector.injectMembers(m);
    }

    /**
     * Includes the Session and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.reply.ReplyViewModel m) {
      replyViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.search.SearchActivity m) {
      searchActivityMembersInjector.injectMembers(m);
    }

    /**
     * Activity prefix plus the group helper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.search.SearchPreviewActivity m) {
      searchPreviewActivityMembersInjector.injectMembers(m);
    }

    /**
     * App-level; Session, ToastUtils, ScopeUtils and error drawables.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.search.SearchFragment.SearchViewModel m) {
      AppComponent.this.searchViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus ToastUtils and the shared SearchRowBuilder.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.search.SearchFragment m) {
      searchFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level; includes the row builder and the filetype holder.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.search.SearchMessageViewHolder.SearchMessageItem m) {
      AppComponent.this.searchMessageItemMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.search.SearchMessageViewHolder m) {
      searchMessageViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * App-level; the shared SearchRowBuilder only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.search.SummaryViewHolder.SummaryItem m) {
      AppComponent.this.summaryItemMembersInjector.injectMembers(m);
    }

    /**
     * App-level; PhotoLoader, ScopeUtils, Session and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.search.MessagesSearchFragment.MessagesViewModel m) {
      AppComponent.this.messagesViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Same providers as the search fragment.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.search.MessagesSearchFragment m) {
      messagesSearchFragmentMembersInjector.injectMembers(m);
    }

    /**
     * DataBindingHelper2 and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.conversation.search.SearchAdapter m) {
      searchAdapterMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus the shared slideshow image loader and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.photoviewer.ItemPhotoViewerFragment m) {
      itemPhotoViewerFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Activity prefix plus the TeamInviteHelper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.deeplink.DeepLinkActivity m) {
      deepLinkActivityMembersInjector.injectMembers(m);
    }

    /**
     * Activity prefix plus DataBindingHelper2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.gifs.GifSearchActivity m) {
      gifSearchActivityMembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.ConnectivityStateView.ConnectivityViewModel m) {
      AppComponent.this.connectivityViewModelMembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.HomeActivity.GroupViewModel m) {
      AppComponent.this.groupViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Activity prefix plus six more providers.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.HomeActivity m) {
      homeActivityMembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils, document-pad dependencies and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.feedback.FeedbackActionsFragment m) {
      AppComponent.this.feedbackActionsFragmentMembersInjector.injectMembers(m);
    }

    /**
     * The home ConnectivityHelper, not the utils class of the same simple name; it takes both
     * kinds of bus.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.ConnectivityHelper m) {
      connectivityHelperMembersInjector.injectMembers(m);
    }

    /**
     * Reuses the IrisActivity injector; fields declared only in the subclass are not set.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.invite.InviteToTeamActivity m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.home.invite.InviteToTeamActivity>delegatingTo(irisActivityMembersInjector).injectMembers(m);
    }

    /**
     * No-op: the adapter is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.invite.InviteToTeamAdapter m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.home.invite.InviteToTeamAdapter>noOp().injectMembers(m);
    }

    /**
     * Reuses the BaseFragment injector, so the fragment gets only the prefix fields.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.invite.InviteToTeamFragment m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.home.invite.InviteToTeamFragment>delegatingTo(baseActivityMembersInjector).injectMembers(m);
    }

    /**
     * The tracker and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.invite.InviteTeamHeaderHolder m) {
      inviteTeamHeaderHolderMembersInjector.injectMembers(m);
    }

    /**
     * App-level; PhotoLoader only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.invite.InviteTeamRowHolder.TeamRowItem m) {
      AppComponent.this.teamRowItemMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.invite.InviteTeamRowHolder m) {
      inviteTeamRowHolderMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetActivity m) {
      teamInviteShareSheetActivityMembersInjector.injectMembers(m);
    }

    /**
     * App-level; PhotoLoader and error drawables.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetFragment.ShareSheetViewModel m) {
      AppComponent.this.shareSheetViewModelMembersInjector.injectMembers(m);
    }

    /**
     * App-level injector for the home.invite sharesheet fragment. It gets the app-wide EventBus2
     * but no activity bus, unlike the new_team fragment of the same simple name.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetFragment m) {
      AppComponent.this.teamInviteShareSheetFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level; AvatarFactory only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.invite.sharesheet.TeamMemberViewHolder.TeamMemberViewModel m) {
      AppComponent.this.teamMemberViewModelMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.invite.sharesheet.ShareSheetAdapter m) {
      AppComponent.this.shareSheetAdapterMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.presence.PresenceAdapter m) {
      AppComponent.this.presenceAdapterMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.presence.PresenceInviteViewHolder m) {
      presenceInviteViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * App-level; AvatarFactory only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.presence.PresenceRowViewHolder.PresenceRowModel m) {
      AppComponent.this.presenceRowModelMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.presence.PresenceRowViewHolder m) {
      presenceRowViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.presence.HeaderPresenceAdapter m) {
      AppComponent.this.presenceAdapter2MembersInjector.injectMembers(m);
    }

    /**
     * App-level; AvatarFactory only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.presence.PresenceViewHolder.RowItem m) {
      AppComponent.this.rowItemMembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.presence.PresenceViewHolder m) {
      AppComponent.this.presenceViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * No-op: the view model is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.NotificationSettingsViewModel m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.home.teamlist.NotificationSettingsViewModel>noOp().injectMembers(m);
    }

    /**
     * Exactly the fragment prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersFragment m) {
      manageGroupMembersFragmentMembersInjector.injectMembers(m);
    }

    /**
     * No-op: the view model is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.RolodexActivityFeedViewHolder.ActivityFeedViewModel m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.home.teamlist.RolodexActivityFeedViewHolder.ActivityFeedViewModel>noOp().injectMembers(m);
    }

    /**
     * Builds a fresh injector from this activity's EventBus2 on each call rather than keeping one
     * in a field.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.RolodexActivityFeedViewHolder m) {
      com.yahoo.iris.sdk.home.teamlist.RolodexActivityFeedViewHolder_MembersInjector.create(eventBus2Provider).injectMembers(m);
    }

    /**
     * App-level; ToastUtils and the Session.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.RolodexDirectMessageViewHolder.DirectMessageViewModel m) {
      AppComponent.this.directMessageViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Like the activity feed holder, a new injector per call, fed this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.RolodexDirectMessageViewHolder m) {
      com.yahoo.iris.sdk.home.teamlist.RolodexDirectMessageViewHolder_MembersInjector.create(eventBus2Provider).injectMembers(m);
    }

    /**
     * App-level; ToastUtils only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.RolodexJoinActionsRow.JoinActionsViewModel m) {
      AppComponent.this.joinActionsViewModelMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.RolodexJoinActionsRow m) {
      rolodexJoinActionsRowMembersInjector.injectMembers(m);
    }

    /**
     * App-level; PhotoLoader and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.RolodexTeamRow.RolodexTeamViewModel m) {
      AppComponent.this.rolodexTeamViewModelMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.RolodexTeamRow m) {
      rolodexTeamRowMembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.ActivityFeedHeader.ActivityFeedHeaderViewModel m) {
      AppComponent.this.activityFeedHeaderViewModelMembersInjector.injectMembers(m);
    }

    /**
     * App-level; the tracker only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.ActivityFeedHeader m) {
      AppComponent.this.activityFeedHeaderMembersInjector.injectMembers(m);
    }

    /**
     * No-op: the model is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.TeamRowPresenter.TeamRowModel m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.home.teamlist.TeamRowPresenter.TeamRowModel>noOp().injectMembers(m);
    }

    /**
     * No-op: the presenter is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.TeamRowPresenter m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.home.teamlist.TeamRowPresenter>noOp().injectMembers(m);
    }

    /**
     * DataBindingHelper2, error drawables and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.TeamListAdapter m) {
      teamListAdapter2MembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2, ToastUtils and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.AddChannelViewHolder m) {
      addChannelViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2, ToastUtils, error drawables and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.ChannelViewHolder m) {
      channelViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.DirectMessageHeaderViewHolder m) {
      directMessageHeaderViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2, the activity, ToastUtils, error drawables and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.DirectMessageRowViewHolder m) {
      directMessageRowViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.ExpandCollapseRowViewHolder m) {
      expandCollapseRowViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * Resources, avatars, error drawables, this activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.TeamListFragment.TeamListViewModel m) {
      teamListViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus this activity's EventBus and telemetry.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.TeamListFragment m) {
      teamListFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.TeamListRowViewHolder.RowState m) {
      AppComponent.this.rowStateMembersInjector.injectMembers(m);
    }

    /**
     * The tracker and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.TeamListRowViewHolder m) {
      teamListRowViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * This activity, AvatarFactory and the holder binding.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.TeamListRow.GroupRow m) {
      groupRowMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.TeamRowViewHolder m) {
      teamRowViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeActivity m) {
      joinTeamWithCodeActivityMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus the TeamInviteHelper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeFragment m) {
      joinTeamWithCodeFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersActivity m) {
      manageGroupMembersActivityMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.ManageTeamMembersActivity m) {
      manageTeamMembersActivityMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.ViewTeamMembersFragment m) {
      viewTeamMembersFragmentMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.AddGroupMembersRowHolder.AddGroupMembersRowModel m) {
      addGroupMembersRowModelMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.AddGroupMembersRowHolder m) {
      addGroupMembersRowHolderMembersInjector.injectMembers(m);
    }

    /**
     * ToastUtils and this activity.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.ConversationDetailsHeader h) {
      conversationDetailsHeaderMembersInjector.injectMembers(h);
    }

    /**
     * App-level; ToastUtils and the group helper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.TeamOrChannelNameDialog.NameDialogViewModel m) {
      AppComponent.this.nameDialogViewModelMembersInjector.injectMembers(m);
    }

    /**
     * ToastUtils and this activity's EventBus2.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.TeamOrChannelNameDialog m) {
      teamOrChannelNameDialogMembersInjector.injectMembers(m);
    }

    /**
     * App-level; AvatarFactory and error drawables.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.MemberPresenceRow.MemberPresenceData data) {
      AppComponent.this.memberPresenceDataMembersInjector.injectMembers(data);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.InviteTeamMembersRow m) {
      inviteTeamMembersRowMembersInjector.injectMembers(m);
    }

    /**
     * No-op: the holder is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.SettingsRowHolder holder) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.home.teamlist.settings.SettingsRowHolder>noOp().injectMembers(holder);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersAdapter holder) {
      AppComponent.this.manageGroupMembersAdapterMembersInjector.injectMembers(holder);
    }

    /**
     * Session, ScopeUtils, this activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.MemberActionsFragment m) {
      memberActionsFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Gets a Context from the holder on each call, plus error drawables and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.MemberPresenceViewModel m) {
      memberPresenceViewModelMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.TeamMembersAdapter m) {
      AppComponent.this.teamMembersAdapterMembersInjector.injectMembers(m);
    }

    /**
     * App-level; AvatarFactory and error drawables.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.TeamMemberRowHolder.TeamMemberRowModel m) {
      AppComponent.this.teamMemberRowModelMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.BlockRow m) {
      blockRowMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.ClearDirectMessageRow m) {
      clearDirectMessageRowMembersInjector.injectMembers(m);
    }

    /**
     * No-op: the row is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.FilePreviewRow m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.home.teamlist.settings.FilePreviewRow>noOp().injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.notifications.ManageTeamNotificationsActivity m) {
      manageTeamNotificationsActivityMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.notifications.TeamNotificationsAdapter m) {
      AppComponent.this.teamNotificationsAdapterMembersInjector.injectMembers(m);
    }

    /**
     * App-level; error drawables only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.notifications.AllTeamsViewHolder.AllTeamsItem m) {
      AppComponent.this.allTeamsItemMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.notifications.AllTeamsViewHolder m) {
      allTeamsViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.notifications.ManageTeamNotificationsFragment m) {
      manageTeamNotificationsFragmentMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.LeaveChannelRow m) {
      leaveChannelRowMembersInjector.injectMembers(m);
    }

    /**
     * No-op: the row is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.LinkPreviewRow m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.home.teamlist.settings.LinkPreviewRow>noOp().injectMembers(m);
    }

    /**
     * App-level; error drawables only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.ManageMembersRow.ManageMembersItem m) {
      AppComponent.this.manageMembersItemMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus, not EventBus2, plus the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.ManageMembersRow m) {
      manageMembersRowMembersInjector.injectMembers(m);
    }

    /**
     * ToastUtils and this activity's EventBus.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.settings.PhotosRow m) {
      photosRowMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2, ToastUtils, the holder binding, the tracker and the group helper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.ConversationDetailsFragment.ConversationDetailsViewModel m) {
      conversationDetailsViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus this activity's EventBus and CommonActions.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.home.teamlist.ConversationDetailsFragment m) {
      conversationDetailsFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Activity prefix plus the main handler.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.join.BoomActivity m) {
      boomActivityMembersInjector.injectMembers(m);
    }

    /**
     * Activity prefix plus five repeated or added singletons.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.join.JoinActivity m) {
      joinActivityMembersInjector.injectMembers(m);
    }

    /**
     * Exactly the fragment prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.join.JoinSuccessFragment m) {
      joinSuccessFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelActivity m) {
      addMembersToPrivateChannelActivityMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_channel.NewChannelActivity m) {
      newChannelActivityMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_channel.InviteToPrivateChannelHolder.InviteItemModel m) {
      inviteItemModelMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus error drawables and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_channel.NewChannelFragment m) {
      newChannelFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_channel.MembersAdapter m) {
      AppComponent.this.membersAdapterMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus ToastUtils, this activity's EventBus and the shared
     * ContactEventListener.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelFragment m) {
      addMembersToPrivateChannelFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level second MemberViewModel injector, for the new_channel class; AvatarFactory only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_channel.MemberViewHolder.MemberViewModel m) {
      AppComponent.this.memberViewModelMembersInjector2.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the shared ContactEventListener.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_channel.MemberViewHolder h) {
      memberViewHolderMembersInjector.injectMembers(h);
    }

    /**
     * Reuses the IrisActivity injector; fields declared only in the subclass are not set.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_group.MediaPickerActivity m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.new_group.MediaPickerActivity>delegatingTo(irisActivityMembersInjector).injectMembers(m);
    }

    /**
     * Activity prefix plus DirectMessageCreator.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_team.NewDirectMessageActivity m) {
      newDirectMessageActivityMembersInjector.injectMembers(m);
    }

    /**
     * No-op: the adapter is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_team.ContactListAdapter m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.new_team.ContactListAdapter>noOp().injectMembers(m);
    }

    /**
     * App-level; ToastUtils only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_team.NewTeamDefaultPhotoRowViewHolder.DefaultPhotoViewModel m) {
      AppComponent.this.defaultPhotoViewModelMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2, the tracker, ToastUtils and ResourceUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_team.NewTeamDefaultPhotoRowViewHolder m) {
      newTeamDefaultPhotoRowViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * App-level; PhotoLoader and error drawables.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_team.TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel m) {
      AppComponent.this.teamInviteShareSheetViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Activity-level injector for the new_team fragment, with this activity's EventBus2,
     * ToastUtils, the connectivity monitor and TeamInviteHelper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_team.TeamInviteShareSheetFragment m) {
      teamInviteShareSheetFragmentMembersInjector2.injectMembers(m);
    }

    /**
     * Session, ScopeUtils, the tracker, this activity and the team data helper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_team.TeamCreationActionRunner t) {
      teamCreationActionRunnerMembersInjector.injectMembers(t);
    }

    /**
     * This activity's EventBus2 and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_team.ContactViewHolder holder) {
      contactViewHolderMembersInjector.injectMembers(holder);
    }

    /**
     * App-level; photos, avatars, DirectMessageCreator and application.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_team.ContactItemViewModel contactItemViewModel) {
      AppComponent.this.contactItemViewModelMembersInjector.injectMembers(contactItemViewModel);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_team.ContactsAdapter adapter) {
      AppComponent.this.contactsAdapterMembersInjector.injectMembers(adapter);
    }

    /**
     * App-level; ToastUtils only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_team.NewDirectMessageFragment.NewDirectMessageViewModel newDirectMessageViewModel) {
      AppComponent.this.newDirectMessageViewModelMembersInjector.injectMembers(newDirectMessageViewModel);
    }

    /**
     * Fragment prefix plus error drawables, this activity's EventBus2 again, and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.new_team.NewDirectMessageFragment newDirectMessageFragment) {
      newDirectMessageFragmentMembersInjector.injectMembers(newDirectMessageFragment);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.onboarding.CreateJoinGroupActivity m) {
      createJoinGroupActivityMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus the app-wide EventBus and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.onboarding.LoginErrorFragment m) {
      loginErrorFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.onboarding.TeamPhotoBottomSheetActivity m) {
      teamPhotoBottomSheetActivityMembersInjector.injectMembers(m);
    }

    /**
     * Activity prefix plus seven session, network, account and preference bindings.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.onboarding.WelcomeActivity m) {
      welcomeActivityMembersInjector.injectMembers(m);
    }

    /**
     * Exactly the fragment prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.onboarding.WelcomeFragment m) {
      welcomeFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus ToastUtils and TeamInviteHelper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.onboarding.CreateJoinGroupFragment m) {
      createJoinGroupFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Its own ten-provider list, starting with the Session.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.onboarding.TeamPhotoBottomSheetDialogFragment m) {
      teamPhotoBottomSheetDialogFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Reuses the IrisActivity injector; fields declared only in the subclass are not set.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.photo_cropper.PhotoCropperActivity m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.photo_cropper.PhotoCropperActivity>delegatingTo(irisActivityMembersInjector).injectMembers(m);
    }

    /**
     * Reuses the BaseFragment injector, so only the prefix fields are set.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.photo_cropper.PhotoCropperFragment m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.photo_cropper.PhotoCropperFragment>delegatingTo(baseActivityMembersInjector).injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.BlockedPeopleActivity m) {
      blockedPeopleActivityMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.BlockedPeopleFragment m) {
      blockedPeopleFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.BoomEasterEggActivity m) {
      boomEasterEggActivityMembersInjector.injectMembers(m);
    }

    /**
     * Reuses the IrisActivity injector; fields declared only in the subclass are not set.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.CreditsActivity m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.settings.CreditsActivity>delegatingTo(irisActivityMembersInjector).injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.CreditsFragment.CreditsAdapter m) {
      AppComponent.this.creditsAdapterMembersInjector.injectMembers(m);
    }

    /**
     * SpanFormatter, error drawables, this activity and the URL opener.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.CreditsFragment.CreditViewHolder m) {
      creditViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * Reuses the BaseFragment injector, so only the prefix fields are set.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.CreditsFragment m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.settings.CreditsFragment>delegatingTo(baseActivityMembersInjector).injectMembers(m);
    }

    /**
     * Activity prefix plus global preferences.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.SettingsActivity m) {
      settingsActivityMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.TeamSettingsActivity m) {
      teamSettingsActivityMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.EditUserNameDialog.NameFormState m) {
      AppComponent.this.nameFormStateMembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils and the Session.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.EditUserNameDialog m) {
      AppComponent.this.editUserNameDialogMembersInjector.injectMembers(m);
    }

    /**
     * Announcer, this activity's ProfileImageFactory, the activity, ToastUtils and global
     * preferences.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.SettingsFragment.SettingsViewModel m) {
      settingsViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus seven settings-related singletons.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.SettingsFragment m) {
      settingsFragmentMembersInjector.injectMembers(m);
    }

    /**
     * PhotoLoader, this activity, its ProfileImageFactory and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.TeamSettingsFragment.TeamSettingsViewModel m) {
      teamSettingsViewModelMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus ToastUtils and this activity's EventBus.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.TeamSettingsFragment m) {
      teamSettingsFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.MemberListAdapter memberListAdapter) {
      AppComponent.this.memberListAdapterMembersInjector.injectMembers(memberListAdapter);
    }

    /**
     * App-level; ToastUtils and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.SettingsDialog s) {
      AppComponent.this.settingsDialogMembersInjector.injectMembers(s);
    }

    /**
     * App-level; AvatarFactory and PhotoLoader.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.BlockedPersonViewHolder.BlockedPersonState s) {
      AppComponent.this.blockedPersonStateMembersInjector.injectMembers(s);
    }

    /**
     * App-level; CommonActions, Session and the tracker.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.BlockedPersonViewHolder s) {
      AppComponent.this.blockedPersonViewHolderMembersInjector.injectMembers(s);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.notifications.ManageNotificationsActivity m) {
      manageNotificationsActivityMembersInjector.injectMembers(m);
    }

    /**
     * No-op: the item is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.notifications.TeamViewHolder.TeamItem m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.settings.notifications.TeamViewHolder.TeamItem>noOp().injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.notifications.TeamViewHolder m) {
      teamViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.notifications.ManageNotificationsAdapter m) {
      AppComponent.this.manageNotificationsAdapterMembersInjector.injectMembers(m);
    }

    /**
     * Exactly the fragment prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.notifications.ManageNotificationsFragment m) {
      manageNotificationsFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level; error drawables, ToastUtils, group helper and avatars.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.notifications.ChannelViewHolder.ChannelRowModel m) {
      AppComponent.this.channelRowModelMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only, through the second ChannelViewHolder injector.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.notifications.ChannelViewHolder m) {
      channelViewHolderMembersInjector2.injectMembers(m);
    }

    /**
     * App-level; user preferences only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.notifications.PushSettingsViewHolder m) {
      AppComponent.this.pushSettingsViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * Reuses the BaseFragment injector, so only the prefix fields are set.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.settings.BoomEasterEggFragment m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.settings.BoomEasterEggFragment>delegatingTo(baseActivityMembersInjector).injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.share.ShareWithIrisActivity m) {
      shareWithIrisActivityMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.share.ShareAdapter m) {
      AppComponent.this.shareAdapterMembersInjector.injectMembers(m);
    }

    /**
     * App-level; ToastUtils and the group helper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.share.ChannelShareRow.ChannelRowViewModel m) {
      AppComponent.this.channelRowViewModelMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.share.ChannelShareRow m) {
      channelShareRowMembersInjector.injectMembers(m);
    }

    /**
     * App-level; includes DirectMessageCreator.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.share.DirectMessageRow.DirectMessageRowViewModel m) {
      AppComponent.this.directMessageRowViewModelMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.share.DirectMessageRow m) {
      directMessageRowMembersInjector.injectMembers(m);
    }

    /**
     * App-level; error drawables only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.share.ShareWithIrisFragment.ShareModule m) {
      AppComponent.this.shareModuleMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus four share-related providers, including this activity's EventBus.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.share.ShareWithIrisFragment m) {
      shareWithIrisFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedFilesActivity m) {
      sharedFilesActivityMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedLinksActivity m) {
      sharedLinksActivityMembersInjector.injectMembers(m);
    }

    /**
     * Plain activity prefix.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedPhotosActivity m) {
      sharedPhotosActivityMembersInjector.injectMembers(m);
    }

    /**
     * App-level; includes the memoized TimeStampHelper.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedPhotosViewHolder.PhotoRow m) {
      AppComponent.this.photoRowMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedPhotosViewHolder m) {
      sharedPhotosViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * No-op: the holder is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedLinksHolder h) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.shared_content.SharedLinksHolder>noOp().injectMembers(h);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedPhotosAdapter m) {
      AppComponent.this.sharedPhotosAdapterMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedPhotosFragment m) {
      sharedPhotosFragmentMembersInjector.injectMembers(m);
    }

    /**
     * No-op: the holder is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedFilesGridHolder m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.shared_content.SharedFilesGridHolder>noOp().injectMembers(m);
    }

    /**
     * No-op: the holder is left unchanged.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedFilesListHolder m) {
      dagger.internal.MembersInjectors.<com.yahoo.iris.sdk.shared_content.SharedFilesListHolder>noOp().injectMembers(m);
    }

    /**
     * Fragment prefix plus ToastUtils and this activity's EventBus.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedFilesFragment m) {
      sharedFilesFragmentMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedFilesGridAdapter m) {
      AppComponent.this.sharedFilesGridAdapterMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedFilesListAdapter m) {
      AppComponent.this.sharedFilesListAdapterMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedLinksAdapter m) {
      AppComponent.this.sharedLinksAdapterMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.shared_content.SharedLinksFragment m) {
      sharedLinksFragmentMembersInjector.injectMembers(m);
    }

    /**
     * Fragment prefix plus five slideshow and action singletons.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.slideshow.SlideshowFragment m) {
      slideshowFragmentMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and the slideshow image loader.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.slideshow.ImageRowHolder m) {
      imageRowHolderMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.slideshow.UnknownRowHolder m) {
      unknownRowHolderMembersInjector.injectMembers(m);
    }

    /**
     * This activity's EventBus2 and ToastUtils.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.slideshow.VideoSlideshowHolder m) {
      videoSlideshowHolderMembersInjector.injectMembers(m);
    }

    /**
     * Activity prefix plus this activity's EventBus2 and the document-pad starter.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.slideshow.SlideshowActivity m) {
      slideshowActivityMembersInjector.injectMembers(m);
    }

    /**
     * App-level; DataBindingHelper2 only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.slideshow.SlideshowAdapter m) {
      AppComponent.this.slideshowAdapterMembersInjector.injectMembers(m);
    }

    /**
     * App-level; MediaUtils only.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.slideshow.FileRowViewHolder.FileRowItem m) {
      AppComponent.this.fileRowItemMembersInjector.injectMembers(m);
    }

    /**
     * Seven providers spanning both of this activity's buses and shared file helpers.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.slideshow.FileRowViewHolder m) {
      fileRowViewHolderMembersInjector.injectMembers(m);
    }

    /**
     * App-level; camera file manager, BitmapUtils, ToastUtils and monitor.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.utils.camera.PhotoCapture m) {
      AppComponent.this.photoCaptureMembersInjector.injectMembers(m);
    }

    /**
     * App-level; announcer and the shared ContactEventListener.
     */
    @Override
    public void inject(com.yahoo.iris.sdk.widget.edittext.RecipientEditText recipientEditText) {
      AppComponent.this.recipientEditTextMembersInjector.injectMembers(recipientEditText);
    }

    // The activity component's Context is its activity (ContextFactory), so theme attributes resolve.
    @Override
    public android.content.Context getContext() {
      // Creates a new ContextFactory on each call and returns its value without caching, so every
      // call asks the module holder again.
      return com.yahoo.iris.sdk.di.factory.ContextFactory.create(activityModule).get();
    }

    /**
     * Returns the single app-wide tracker; every activity component returns the same one.
     */
    @Override
    public com.yahoo.iris.sdk.utils.AnalyticsTracker getAnalytics() {
      return AppComponent.this.analyticsTrackerProvider.get();
    }

    /**
     * Returns the shared ToastUtils, the same object AppComponent.getToastUtils() returns.
     */
    @Override
    public com.yahoo.iris.sdk.utils.ToastUtils getToastUtils() {
      return AppComponent.this.toastUtilsProvider.get();
    }

    /**
     * Returns the shared DataBindingHelper2.
     */
    @Override
    public com.yahoo.iris.sdk.utils.DataBindingHelper2 getDataBindingHelper() {
      return AppComponent.this.dataBindingHelper2Provider.get();
    }

    /**
     * Returns this activity's StyleResolver; other activity components hold their own.
     */
    @Override
    public com.yahoo.iris.sdk.utils.StyleResolver getStyleResolver() {
      return styleResolverProvider.get();
    }

    /**
     * Returns the NotificationRowLayout held by the app graph, shared by all activity components.
     */
    @Override
    public com.yahoo.iris.sdk.utils.NotificationRowLayout getNotificationRowLayout() {
      return AppComponent.this.notificationRowLayoutProvider.get();
    }

    /**
     * Returns the activity this component was created for, read once from the module holder.
     */
    @Override
    public com.yahoo.iris.sdk.IrisActivity getActivity() {
      return irisActivityProvider.get();
    }

    /**
     * Returns this activity's own bus, not the app-wide bus that AppComponent.getEventBus()
     * returns.
     */
    @Override
    public com.yahoo.iris.sdk.utils.eventbus.EventBus getEventBus() {
      return eventBusProvider.get();
    }
  }
}
