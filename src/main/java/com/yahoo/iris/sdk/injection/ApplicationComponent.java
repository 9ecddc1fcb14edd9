/*
 * Declares the application-wide dependency graph. Methods that take one argument and return void
 * fill that object's injected members, and methods without arguments hand out objects held by the
 * graph. ComponentHolder keeps the instance for the process, and ActivityComponentManager asks it
 * for the manager and for new per-activity components. Activity-scoped objects come from
 * createActivityComponent, whose result the manager caches per live IrisActivity.
 */
package com.yahoo.iris.sdk.injection;

import android.util.SparseArray;

import com.yahoo.iris.sdk.AirplaneModeReceiver;
import com.yahoo.iris.sdk.IrisApplicationBase;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.account.AccountBroadcastReceiver;
import com.yahoo.iris.sdk.conversation.TypingMembersAdapter;
import com.yahoo.iris.sdk.conversation.TypingIndicatorViewHolder;
import com.yahoo.iris.sdk.conversation.addMessage.ComposeEditText;
import com.yahoo.iris.sdk.conversation.addMessage.MentionsManager;
import com.yahoo.iris.sdk.conversation.docspad.MischiefDocsPadActivity;
import com.yahoo.iris.sdk.conversation.member_list.MemberViewHolder;
import com.yahoo.iris.sdk.conversation.search.SearchStoreFragment;
import com.yahoo.iris.sdk.di.factory.ModuleHolder;
import com.yahoo.iris.sdk.home.ConnectivityStateView;
import com.yahoo.iris.sdk.home.presence.PresenceView;
import com.yahoo.iris.sdk.home.teamlist.ConversationSettingsAdapter;
import com.yahoo.iris.sdk.settings.ApplicationFailureActivity;
import com.yahoo.iris.sdk.settings.PrivacyLoginDialog;
import com.yahoo.iris.sdk.utils.ActionWithCallbackRunner;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.ContentAgeChecker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.ViewUtils;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.iris.sdk.utils.image_loading.gif.GifFrameDrawer;
import com.yahoo.iris.sdk.utils.image_loading.glide.RoundCornersTransform;
import com.yahoo.iris.sdk.utils.image_loading.glide.RoundTransform;
import com.yahoo.iris.sdk.utils.image_loading.glide.TopCropTransform;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.iris.sdk.utils.target.InjectableTarget;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.sdk.widget.MenuIcon;
import com.yahoo.iris.sdk.widget.TouchInterceptingDrawerLayout;
import com.yahoo.iris.sdk.widget.edittext.ClearableEditText;
import com.yahoo.iris.sdk.widget.edittext.RecipientChipSpan;
import com.yahoo.iris.sdk.widget.photocropper.PhotoCropperView;
import com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar;
import com.yahoo.iris.sdk.widget.progressbar.ThemedFujiProgressBar;
import com.yahoo.iris.sdk.widget.video.IrisMediaController;
import com.yahoo.mobile.client.android.im.BaseIrisActivity;

import okhttp3.OkHttpClient;

public interface ApplicationComponent {

    // Activity caching
    ActivityComponentManager getActivityComponentManager();

    /**
     * Event bus of the application graph, reachable without an activity; ActivityComponent
     * declares its own getEventBus for one screen's fragments and rows.
     */
    EventBus getEventBus();

    /**
     * The application's injected fields stay unset until this runs, and the same holds for the
     * IrisSdk passed to injectSdk.
     */
    void injectApplication(IrisApplicationBase irisApplication);

    void injectSdk(IrisSdk sdk);

    /**
     * Builds an activity-scoped component from a ModuleHolder that wraps one IrisActivity.
     * ActivityComponentManager.getActivityComponent caches the result per activity and removes it
     * when the activity is destroyed, so calling this directly bypasses that cache and its
     * cleanup.
     */
    ActivityComponent createActivityComponent(ModuleHolder activityModule);

    /**
     * Returns the ActivityUtils from the graph.
     */
    ActivityUtils getActivityUtils();

    void injectAirplaneModeReceiver(AirplaneModeReceiver airplaneModeReceiver);

    void injectAccountBroadcastReceiver(AccountBroadcastReceiver accountBroadcastReceiver);

    /**
     * The parameter is the nested SavedState type of ComposeEditText, so only that state object
     * receives injection here, not the edit text view.
     */
    void injectComposeEditText(ComposeEditText.SavedState editTextComposeView);

    /**
     * Whatever the method name suggests, the object injected is a MentionsManager.
     */
    void injectComposeBar(MentionsManager composeBar);

    void injectDocsPadActivity(MischiefDocsPadActivity docsPadActivity);

    /**
     * Injects the nested view-state object; the TypingIndicatorViewHolder itself goes through
     * injectConversationEditor.
     */
    void injectTypingIndicatorViewState(TypingIndicatorViewHolder.TypingIndicatorViewState typingIndicatorViewState);

    /**
     * The argument is a TypingMembersAdapter.
     */
    void injectConversationView(TypingMembersAdapter conversationAdapter);

    void injectConversationEditor(TypingIndicatorViewHolder typingIndicatorViewHolder);

    /**
     * Injects the nested MemberViewModel, not the MemberViewHolder that contains it.
     */
    void injectMemberViewModel(MemberViewHolder.MemberViewModel memberViewModel);

    void injectSearch(SearchStoreFragment searchStoreFragment);

    /**
     * Returns the ToastUtils from the graph.
     */
    ToastUtils getToastUtils();

    /**
     * Returns the ContentAgeChecker from the graph.
     */
    ContentAgeChecker getContentAgeChecker();

    /**
     * Returns the DataBindingHelper2 from the graph.
     */
    DataBindingHelper2 getDataBindingHelper();

    void injectConnectivityStateView(ConnectivityStateView connectivityStateView);

    void injectPresenceView(PresenceView presenceView);

    /**
     * Returns the MediaUtils from the graph.
     */
    MediaUtils getMediaUtils();

    void injectConversationSettingsAdapter(ConversationSettingsAdapter conversationSettingsAdapter);

    void injectFailureActivity(ApplicationFailureActivity applicationFailureActivity);

    void injectSettings(PrivacyLoginDialog privacyLoginDialog);

    /**
     * The argument type is ActionWithCallbackRunner.PendingDialog, regardless of the parameter
     * name.
     */
    void injectCallbackRunner(ActionWithCallbackRunner.PendingDialog irisAccountLoginFragment);

    void injectViewBindings(ViewBindings irisClientBinding);

    void injectAlertDialogFragment(AlertDialogFragment alertDialogFragment);

    /**
     * Debouncer is named with its full package because it is not imported above.
     */
    void injectDebouncer(com.yahoo.iris.sdk.utils.debounce.Debouncer debouncer);

    void injectImageRequestBuilder(ImageLoader.ImageRequestBuilder imageRequestBuilder);

    void injectGifFrameDrawer(GifFrameDrawer gifFrameDrawer);

    void injectTarget(InjectableTarget injectableTarget);

    void injectIrisView(IrisView irisView);

    void injectMenuIcon(MenuIcon menuIcon);

    void injectDrawerLayout(TouchInterceptingDrawerLayout drawerLayout);

    void injectClearableEditText(ClearableEditText clearableEditText);

    void injectRecipientChipSpan(RecipientChipSpan recipientChipSpan);

    void injectPhotoCropperView(PhotoCropperView photoCropperView);

    void injectSimpleProgressBar(SimpleFujiProgressBar simpleFujiProgressBar);

    void injectThemedProgressBar(ThemedFujiProgressBar themedFujiProgressBar);

    void injectMediaController(IrisMediaController irisMediaController);

    TimeStampHelper.LiveTimeStamp getLiveTimeStamp();

    ImageLoaderHolder getImageLoaderHolder();

    GlobalPreferences getGlobalPreferences();

    /**
     * BaseIrisActivity lives outside the com.yahoo.iris.sdk packages but is injected from this
     * same graph.
     */
    void injectBaseIrisActivity(BaseIrisActivity baseIrisActivity);

    /**
     * Returns the ViewUtils from the graph.
     */
    ViewUtils getViewUtils();

    RoundTransform getRoundTransform();

    TopCropTransform getTopCropTransform();

    /**
     * Hands out the graph's SparseArray of RoundCornersTransform instances, keyed by int.
     */
    SparseArray<RoundCornersTransform> getRoundCornersTransforms();

    /**
     * Lets code that is not injected reach the OkHttpClient bound in the graph.
     */
    OkHttpClient getOkHttpClient();

    /**
     * Returns ThreadUtils wrapped in dagger.Lazy, so calling this does not build ThreadUtils until
     * get() is called; ActivityComponentManager receives its ThreadUtils the same lazy way.
     */
    dagger.Lazy<ThreadUtils> getUtilsProvider();

}
