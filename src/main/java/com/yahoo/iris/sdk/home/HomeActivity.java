/*
 * Runs the home screen: a drawer layout with a team-list drawer and a channel-details drawer
 * around a main slot that holds either a conversation (with an add-message fragment and a mention
 * picker beside it) or an activity feed. Intents from the static factories carry extras such as a
 * group key, a group id, a contact, share data or an error, which onCreate and onNewIntent route
 * through restoreState and loadFromIntent into openConversation, startDirectMessage or a fetch by
 * group id. openConversation stores its work in pendingAction when fragment state is already
 * saved, and onResume runs it. Events on the shared event bus, received only between onResume and
 * onPause, drive navigation, dialogs, sub-activities and session actions. Long-lived work (action
 * runners, model queries, the mention coordinator) is added as scoped items. The current
 * conversation key, main fragment type, share and error flags and the reaction team key survive
 * recreation through onSaveInstanceState.
 */
package com.yahoo.iris.sdk.home;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.GroupPrivate;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.ActivityTracker;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.ContentFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.activity_feed.ActivityFeedReactionsFragment;
import com.yahoo.iris.sdk.activity_feed.ActivityFeedUpdatesFragment;
import com.yahoo.iris.sdk.conversation.ConversationController;
import com.yahoo.iris.sdk.conversation.ConversationFragment;
import com.yahoo.iris.sdk.conversation.ConversationItemMediaTappedEvent;
import com.yahoo.iris.sdk.conversation.DirectMessageCreatedAction;
import com.yahoo.iris.sdk.conversation.DirectMessageErrorAction;
import com.yahoo.iris.sdk.conversation.DirectMessageFinishAction;
import com.yahoo.iris.sdk.conversation.GroupLoadFunc;
import com.yahoo.iris.sdk.conversation.HighlightMessageEvent;
import com.yahoo.iris.sdk.conversation.MentionCoordinator;
import com.yahoo.iris.sdk.conversation.MentionPickerFragment;
import com.yahoo.iris.sdk.conversation.MentionPickerRowBaseViewHolder;
import com.yahoo.iris.sdk.conversation.actions.ItemBlastEvent;
import com.yahoo.iris.sdk.conversation.actions.LinkPreviewActionsDialog;
import com.yahoo.iris.sdk.conversation.actions.ShowLinkPreviewActionsEvent;
import com.yahoo.iris.sdk.conversation.actions.ShowTextActionsEvent;
import com.yahoo.iris.sdk.conversation.actions.TextActionsDialog;
import com.yahoo.iris.sdk.conversation.actions.TextActionsWithPhotosDialog;
import com.yahoo.iris.sdk.conversation.addMessage.AddMessageFragment;
import com.yahoo.iris.sdk.conversation.addMessage.MessageDraft;
import com.yahoo.iris.sdk.conversation.addMessage.events.SendClickedEvent;
import com.yahoo.iris.sdk.conversation.docspad.events.ShowDocspadPreviewEvent;
import com.yahoo.iris.sdk.conversation.profile.ProfileDialog;
import com.yahoo.iris.sdk.conversation.reactions.ReactionSelectedEvent;
import com.yahoo.iris.sdk.conversation.reactions.ReactionUnselectedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorActivity;
import com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsActivity;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerFragment;
import com.yahoo.iris.sdk.conversation.reactions.picker.ShowReactionCreatorEvent;
import com.yahoo.iris.sdk.conversation.reactions.picker.ShowReactionsPickerEvent;
import com.yahoo.iris.sdk.conversation.reminders.events.ReminderSelectedEvent;
import com.yahoo.iris.sdk.conversation.search.SearchActivity;
import com.yahoo.iris.sdk.conversation.search.ShowSearchEvent;
import com.yahoo.iris.sdk.home.events.AcceptTeamInviteEvent;
import com.yahoo.iris.sdk.home.events.BeginCreateChannelEvent;
import com.yahoo.iris.sdk.home.events.ChannelClickedEvent;
import com.yahoo.iris.sdk.home.events.ConversationClearedEvent;
import com.yahoo.iris.sdk.home.events.ConversationResumedEvent;
import com.yahoo.iris.sdk.home.events.CreateChannelRequestedEvent;
import com.yahoo.iris.sdk.home.events.CreateDirectMessageEvent;
import com.yahoo.iris.sdk.home.events.CreateTeamEvent;
import com.yahoo.iris.sdk.home.events.CurrentConversationSetEvent;
import com.yahoo.iris.sdk.home.events.InviteToTeamEvent;
import com.yahoo.iris.sdk.home.events.MainFragmentSetEvent;
import com.yahoo.iris.sdk.home.events.ShowActivityFeedReactionsEvent;
import com.yahoo.iris.sdk.home.events.ShowActivityFeedUpdatesEvent;
import com.yahoo.iris.sdk.home.events.ShowChannelDrawerEvent;
import com.yahoo.iris.sdk.home.events.ShowWirelessSettingsEvent;
import com.yahoo.iris.sdk.home.events.SpaceLeftEvent;
import com.yahoo.iris.sdk.home.events.TeamClickedEvent;
import com.yahoo.iris.sdk.home.events.TeamLeftEvent;
import com.yahoo.iris.sdk.home.events.UserActivityFeedClickedEvent;
import com.yahoo.iris.sdk.home.events.UserBlockedEvent;
import com.yahoo.iris.sdk.home.events.ViewAllFilesClickedEvent;
import com.yahoo.iris.sdk.home.events.ViewAllLinksClickedEvent;
import com.yahoo.iris.sdk.home.events.ViewAllPhotosClickedEvent;
import com.yahoo.iris.sdk.home.events.ViewMessageDetailsEvent;
import com.yahoo.iris.sdk.home.invite.InviteToTeamActivity;
import com.yahoo.iris.sdk.home.presence.ShowProfileEvent;
import com.yahoo.iris.sdk.home.teamlist.ConversationDetailsFragment;
import com.yahoo.iris.sdk.home.teamlist.TeamListFragment;
import com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeActivity;
import com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_channel.NewChannelActivity;
import com.yahoo.iris.sdk.new_team.NewDirectMessageActivity;
import com.yahoo.iris.sdk.new_team.TeamCreationActionRunner;
import com.yahoo.iris.sdk.new_team.events.NewDirectMessageContactClickedEvent;
import com.yahoo.iris.sdk.settings.TeamSettingsActivity;
import com.yahoo.iris.sdk.share.ShareWithIrisActivity;
import com.yahoo.iris.sdk.shared_content.SharedFilesActivity;
import com.yahoo.iris.sdk.shared_content.SharedLinksActivity;
import com.yahoo.iris.sdk.shared_content.SharedPhotosActivity;
import com.yahoo.iris.sdk.shared_content.SharedPhotosViewHolder;
import com.yahoo.iris.sdk.slideshow.ConversationItemSlideshowActivity;
import com.yahoo.iris.sdk.utils.BlastItemAction;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ConnectivityHelper;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.GifMediaConverter;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.SetItemReminderAction;
import com.yahoo.iris.sdk.utils.TelemetryStatusAction;
import com.yahoo.iris.sdk.utils.TelemetryStatusFunc;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.iris.sdk.widget.TouchInterceptingDrawerLayout;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ConversationLayoutBinding;
import com.yahoo.mobile.client.share.bootcamp.BootcampApi;
import com.yahoo.mobile.client.share.content.ContentCategory;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;
import comms.yahoo.com.gifpicker.lib.GifItem;
import comms.yahoo.com.gifpicker.lib.SearchCallback;

import java.util.List;

import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main activity of Iris, the home screen.
 */
public class HomeActivity extends IrisActivity implements MentionCoordinator.LoadingListener, MentionCoordinator.PickerTypeProvider, ToolbarOwner {

    /**
     * Records which kind of fragment fills the main slot. It is saved under "mainFragment", and
     * onCreate uses the restored value to pick its start path; EMPTY makes onCreate open the empty
     * state instead of restoring a conversation.
     */
    public enum MainFragmentType {
        CONVERSATION,
        ACTIVITY_FEED_UPDATES,
        ACTIVITY_FEED_REACTIONS,
        EMPTY
    }

    /**
     * Snapshot of a group: its key, and whether its private data names an unknown inviter.
     */
    static final class GroupInfo {
        public final Key key;
        final boolean hasUnknownInviter;

        GroupInfo(Group group) {
            this.key = group.getKey();
            GroupPrivate groupPrivate = group.getGroupPrivate();
            // False when the group has no private part, so a null GroupPrivate never counts as an
            // unknown inviter.
            this.hasUnknownInviter = groupPrivate != null && groupPrivate.getUnknownInviter() != null;
        }
    }

    // Each pending intent gets its own request code.
    private static int pendingIntentRequestCode = 1;

    /**
     * Carries no extras, so loadFromIntent falls through to the conversation key last saved in
     * global preferences.
     */
    public static Intent createIntent(Activity activity) {
        checkNotNull(activity, "activity");
        return new Intent(activity, HomeActivity.class);
    }

    /**
     * Only the activity is checked; a null groupKey is stored as is, and loadFromIntent then goes
     * on to the contact and preference fallbacks.
     */
    public static Intent createIntentForGroup(Activity activity, Key groupKey, Key highlightKey) {
        checkNotNull(activity, "activity");
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("groupKey", groupKey);
        intent.putExtra("highlightKey", highlightKey);
        return intent;
    }

    /**
     * The contact travels as its serialized string, and loadFromIntent turns it back into a
     * Contact with Contact.parse before starting a direct message.
     */
    public static Intent createIntentForContact(Activity activity, Contact contact) {
        checkNotNull(activity, "activity");
        checkNotNull(contact, "contact");
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("contact", contact.serialize());
        return intent;
    }

    /**
     * Maps payload fields onto extras: key to "groupKey", name to "text", items to "mediaItems",
     * isDirect to "isNewDirectMessageContact" and text to "error". hasShareData looks at "text"
     * and "mediaItems", and showErrorIfNeeded reads "error".
     */
    public static Intent createIntentForShare(Activity activity, ShareWithIrisActivity.SharePayload sharePayload) {
        Key groupKey = sharePayload.key;
        checkNotNull(activity, "activity");
        checkNotNull(groupKey, "groupKey");
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("groupKey", sharePayload.key);
        intent.putExtra("text", sharePayload.name);
        intent.putParcelableArrayListExtra("mediaItems", sharePayload.items);
        intent.putExtra("isNewDirectMessageContact", sharePayload.isDirect);
        intent.putExtra("error", sharePayload.text);
        return intent;
    }

    /**
     * Fails fast with an IllegalStateException naming the argument, for example "HomeActivity
     * cannot be started with a null contact".
     */
    private static void checkNotNull(Object object, String name) {
        if (object == null) {
            throw new IllegalStateException("HomeActivity cannot be started with a null " + name);
        }
    }

    /**
     * Builds a notification-style intent that carries only "IntentGroupId" and starts a new task
     * after clearing the old one, so opening it replaces whatever stack was there. Each call takes
     * a fresh request code from the static counter, so two calls for different groups get distinct
     * PendingIntents under FLAG_UPDATE_CURRENT instead of one sharing the other's extras. Example:
     * the counter is 5, so this returns request code 5 and leaves 6. Only context and groupId are
     * checked; callback is called directly.
     */
    public static PendingIntent createGroupPendingIntent(Context context, String groupId, ActionCallback<Intent> callback) {
        PreconditionUtils.checkAllNonNullOfTwo(context, groupId, "All arguments must be non-null");
        final Intent groupIntent = new Intent(context, HomeActivity.class);
        groupIntent.putExtra("IntentGroupId", groupId);
        groupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Runs before the intent goes into the task stack, so any extras or flags the callback
        // adds are part of the PendingIntent.
        callback.call(groupIntent);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(groupIntent);
        // Code 0 is skipped. If the counter ever wraps past Integer.MAX_VALUE into negatives, it
        // climbs back to 0 and is reset to 1 here.
        if (pendingIntentRequestCode == 0) {
            pendingIntentRequestCode = 1;
        }
        return taskStackBuilder.getPendingIntent(pendingIntentRequestCode++, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Dagger injection fills the Lazy and session fields. onCreate reads telemetryProvider,
     * errorDrawableResolver and windowUtils, so this has to run before it.
     */
    @Override
    public final void setComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Search callback for the GIF picker. A result with a GIF is sent into the current session
     * through GifSendAction, and an onCategorySelected callback is only reported as a handled
     * exception.
     */
    final class GifPickerListener implements SearchCallback {
        final HomeActivity activity = HomeActivity.this;
        @Override
        public final void onPageChanged(String query, int pageNum) {
            // not needed
        }

        @Override
        public final void onCategorySelected(String query, BootcampApi.ErrorCode error) {
            YCrashManager.logHandledException(new IllegalStateException("Error retrieving random GIF: " + error));
        }

        @Override
        public final void onGifsLoaded(ContentCategory category, String query, List<GifItem> gifs) {
            // A null or empty result list sends nothing.
            if (Utils.isEmptyList(gifs)) {
                return;
            }
            // One GIF is expected; whatever checkCondition does with a larger list, only the first
            // item is sent.
            PreconditionUtils.checkCondition(gifs.size() == 1, "Should have only received one GIF");
            final GifItem gifItem = gifs.get(0);

            // The runner is built and added as a scoped item. Its finish handler removes it from
            // the scope again, so finished sends are not held, and failures go to the shared
            // GifErrorHandler.
            ActionRunner.ActionRunnerBuilder<Void> runner = ActionRunner.withoutResult(session).setAction(new GifSendAction(this, gifItem));
            runner.errorHandler = GifErrorHandler.INSTANCE;
            runner.finishHandler = HomeActivity.this::removeScopedItem;
            addScopedItem(runner.build());
        }
    }

    static final GroupInfo wrapGroup(Group group) {
        return new GroupInfo(group);
    }

    /**
     * Reactive model over the global state. isEnabled follows LocalHasTeamsFunc, and the query
     * built in onCreate hands each model to TeamInviteAction.
     */
    static final class GlobalsViewModel extends ReactiveBuilder<GlobalsViewModel> {
        final Variable<Boolean> isEnabled;

        GlobalsViewModel(Globals globals) {
            isEnabled = bindVariable(new LocalHasTeamsFunc(globals));
        }
    }

    /**
     * Reactive view of one group. Its variables (missing channel, blocked or reset, id, draft,
     * team key) are each bound to a function over the group. isOneOnOne and groupKey are fixed
     * when the model is built, and the one-argument constructor yields a model for no group at
     * all.
     */
    public static final class GroupViewModel extends ReactiveBuilder<GroupViewModel> {
        final Variable<Boolean> channelMissing;
        final Variable<Boolean> resetNavigation;
        final Variable<String> conversationId;
        final Variable<Boolean> isDraft;
        final Variable<Key> addMessageState;
        final boolean isOneOnOne;
        final Key groupKey;

        GroupViewModel(IrisActivity activity) {
            this(activity, null, false);
        }

        GroupViewModel(IrisActivity activity, Key groupKey, boolean forceLoad) {
            // Set before injection and before any function is given this model, so the value is
            // already in place when they are created.
            this.forceLoad = forceLoad;
            activity.getActivityComponent().inject(this);

            // A null key leaves group null, and every bound function is built over that null
            // group.
            Group group = (groupKey != null) ? Group.get(groupKey) : null;
            this.channelMissing = bindVariable(new GroupNotExistsFunc(this, group));
            this.resetNavigation = bindVariable(new GroupBlockedFunc(this, group));
            this.conversationId = bindVariable(new GroupIdFunc(group));
            this.isDraft = bindVariable(new GroupDraftFunc(group));
            this.addMessageState = bindVariable(new GroupTeamKeyFunc(group));
            // False for a missing group; true only for a group that reports itself as one-on-one.
            this.isOneOnOne = group != null && group.getOneOnOne();

            this.groupKey = groupKey;
        }

        Lazy<ToastUtils> windowUtils;

        boolean forceLoad;
    }

    Lazy<GifMediaConverter> gifMediaConverter;

    Lazy<AccountCredentialsManager.AccountHolder> accountManager;

    Lazy<CommonActions> commonActions;

    /**
     * The session every ActionRunner and fetcher in this class runs against.
     */
    Session session;

    /**
     * Set by onBindingInflated; gives access to the drawers, fragment holders, toast holder and
     * progress bar.
     */
    ConversationLayoutBinding binding;

    Lazy<ToastUtils> windowUtils;

    Lazy<ErrorDrawableResolver> errorDrawableResolver;

    Lazy<GlobalPreferences> globalPreferences;

    Lazy<EventBus> eventBus;

    /**
     * Kept apart from eventBus; onResume posts ConversationResumedEvent as a sticky event on this
     * one.
     */
    Lazy<EventBus> stickyEventBus;

    Lazy<ThreadUtils> handlerProvider;

    Lazy<ScopeUtils> scopeUtils;

    Lazy<DocsPadStarter> docspadProvider;

    Lazy<TelemetryUtils> telemetryProvider;

    /**
     * A single subscriber instance, registered in onResume and unregistered in onPause, so its
     * handlers run only while the activity is in the foreground.
     */
    private final EventBusSubscriber eventSubscriber = new EventBusSubscriber();

    /**
     * Assigned by replaceMainFragment, saved in instance state, and read by onCreate, onStart and
     * setCurrentFragment.
     */
    private MainFragmentType mainFragmentType;

    /**
     * Created by startMessageInput for the open conversation. It is stopped in onStop, restarted
     * in onStart, and closed and cleared by resetFragments.
     */
    private MentionCoordinator mentionCoordinator;

    // Currently active group key.
    Key currentConversationKey;

    /**
     * Rebuilt by each setToolbar call; the old one is removed as a drawer listener first.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Fetch started by loadFromIntent for an intent carrying a group id; closed in onDestroy.
     */
    private GroupHelper.GroupDataFetcher<GroupInfo> groupSubscription;

    /**
     * The one live group query. loadWith cancels the previous query before storing the new one.
     */
    private ModelQuery<GroupViewModel> groupLoader;

    boolean isDraftGroup;
    /**
     * Set while a group is fetched by id, so onStart does not open the team list over a
     * conversation that is still coming.
     */
    boolean isLoadingGroup;

    /**
     * While set, further startDirectMessage calls are ignored; onDestroy closes it and clears it.
     */
    ConversationController directMessageFetcher;

    private TeamCreationActionRunner.TeamCreationListener teamListener;
    /**
     * Becomes true once share text or media has been handed to an AddMessageFragment. It is saved
     * across recreation so the shared content is not inserted twice.
     */
    private boolean shareDataProcessed;
    /**
     * Keeps the intent's error toast to one showing. It is saved in instance state and not reset
     * by onNewIntent.
     */
    private boolean errorProcessed;

    /**
     * When users want to create a reaction, they will be taken to the
     * {@link ReactionCreatorActivity} screen. During this time, this variable
     * is the team key where the new reaction should go in. This is only set in
     * the duration of that flow.
     */
    private Key teamKeyForCreatedReaction;
    /**
     * The last connectivity state seen by getToolbarView; it is saved and restored through the
     * "connectivityIndicatorPreviousState" code.
     */
    private Session.ConnectionState connectivityState = Session.ConnectionState.NONE;
    private TeamCreationActionRunner newTeamController;
    /**
     * A showConversation call held back because fragment state was saved. onResume runs it, and a
     * later deferral overwrites an earlier one, so only the latest runs.
     */
    private Runnable pendingAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Watches the global model for the life of the activity; each model goes to
        // TeamInviteAction and errors are only reported.
        ModelQuery.ModelQueryBuilder<GlobalsViewModel> builder = ModelQuery.newBuilder(GlobalsViewModel::new);
        builder.modelHandler = new TeamInviteAction(this);
        builder.errorHandler = YCrashManager::logHandledException;
        addScopedItem(builder.build());
        telemetryProvider.get().setUiStartTime(System.currentTimeMillis());
        // Restores the saved flags before the branch below, which depends on mainFragmentType and
        // shareDataProcessed.
        if (savedInstanceState != null) {
            mainFragmentType = (MainFragmentType) savedInstanceState.getSerializable("mainFragment");
            teamKeyForCreatedReaction = savedInstanceState.getParcelable("teamKeyForCreatedReaction");
            shareDataProcessed = savedInstanceState.getBoolean("isShareDataProcessed");
            errorProcessed = savedInstanceState.getBoolean("isErrorProcessed");
        }
        // Runs before any navigation, so an error in the intent is queued whichever start path is
        // taken.
        showErrorIfNeeded();
        // New share data takes priority and ignores the saved conversation, so the content goes to
        // the intent's group. A saved activity feed only reloads the default group model. A saved
        // EMPTY reopens the empty state. Anything else restores the saved conversation. Example:
        // turning the device while a conversation is open restores CONVERSATION with
        // shareDataProcessed true, so the last branch reloads that group.
        if (hasShareData() && !shareDataProcessed) {
            restoreState(savedInstanceState, false);
        } else if (isActivityFeedShowing()) {
            loadDefaultGroup();
        } else if (MainFragmentType.EMPTY.equals(mainFragmentType)) {
            openConversation(null, null, false);
        } else {
            restoreState(savedInstanceState, true);
        }

        // The channel-details drawer starts locked closed; setDrawerEnabled(true) must run before
        // it can be swiped open.
        setDrawerEnabled(false);

        binding.rootDrawer.setScrimColor(errorDrawableResolver.get().getErrorColor(this, R.attr.mischief_style_dim_overlay));

        windowUtils.get();
        // Drawer width is the smaller of the visible width less a side margin and a fixed maximum.
        // Example: 1080 visible px, 56 margin and 960 max give min(1024, 960) = 960; on a 600 px
        // frame the result is 544.
        int screenWidth = ToastUtils.getVisibleFrame(getWindow()).width();
        final int drawerSideMargin = getResources().getDimensionPixelSize(R.dimen.mischief_team_list_drawer_margin);
        final int drawerMaxWidth= getResources().getDimensionPixelSize(R.dimen.mischief_team_list_drawer_max_width);
        int drawerWidth = Math.min(screenWidth - drawerSideMargin, drawerMaxWidth);
        setDrawerWidth(binding.teamListDrawer, drawerWidth);
        setDrawerWidth(binding.channelDetailsDrawer, drawerWidth);

        // onDrawerOpenChanged is the static entry point that sets up or tears down a drawer
        // fragment's content when its drawer opens or closes.
        DrawerStateChangedListener drawerStateChangedListener = new DrawerStateChangedListener(this);

        binding.rootDrawer.addDrawerListener(drawerStateChangedListener);

        teamListener = new HomeTeamCreationListener(this);
        // Runner reused by every CreateTeamEvent; teamListener receives its results.
        newTeamController = new TeamCreationActionRunner(getActivityComponent(), teamListener);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        // The steps below read getIntent(), so they act on whatever intent the activity holds when
        // they run.
        super.onNewIntent(intent);
        showErrorIfNeeded();
        // Clears the current key so showConversation does not treat the shared group as already
        // open and skip it. It also clears the processed flag so the new text and media are
        // inserted.
        if (hasShareData()) {
            currentConversationKey = null;
            shareDataProcessed = false;
        }
        loadFromIntent();
        // Relocks the channel-details drawer until the newly opened group is ready.
        setDrawerEnabled(false);
    }

    /**
     * Posted with no delay, so the toast is shown on a later pass of the main loop, after the
     * current lifecycle callback has returned.
     */
    private void showErrorIfNeeded() {
        final Intent intent = getIntent();
        String errorString = intent.getStringExtra("error");
        if (errorString != null && !errorProcessed) {
            Runnable toastRunnable = new ShowErrorRunnable(this, errorString);
            handlerProvider.get().postDelayed(toastRunnable, 0L);
            errorProcessed = true;
        }
    }

    /**
     * With no saved state this is a fresh start: both drawer fragments are added by tag unless the
     * fragment manager already holds them. With saved state, the conversation key is restored only
     * when asked, and the connectivity state falls back to NONE. A known key reloads its group and
     * rewires mention input against the fragments the manager restored; otherwise the intent
     * decides what opens.
     */
    private void restoreState(Bundle savedInstanceState, boolean restoreCurrentConversation) {
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag("teamListFragment") == null) {
                Fragment fragment = new TeamListFragment();
                fragmentManager.beginTransaction().add(R.id.team_list_drawer, fragment, "teamListFragment").commit();
            }

            FragmentManager fragmentManager2 = getSupportFragmentManager();
            if (fragmentManager2.findFragmentByTag("channelDetailsFragment") == null) {
                Fragment detailsFragment = new ConversationDetailsFragment();
                fragmentManager2.beginTransaction().add(R.id.channel_details_drawer, detailsFragment, "channelDetailsFragment").commit();
            }
        } else {
            currentConversationKey = restoreCurrentConversation ? savedInstanceState.getParcelable("conversationKey") : null;
            connectivityState = Session.ConnectionState.fromCode(savedInstanceState.getInt("connectivityIndicatorPreviousState", Session.ConnectionState.NONE.code));
        }

        if (currentConversationKey != null) {
            loadGroup(currentConversationKey, false);
            startMessageInput(currentConversationKey);
        } else {
            loadFromIntent();
        }
    }

    /**
     * True when the intent carries a "text" string or a "mediaItems" list; either one counts as
     * share data.
     */
    private boolean hasShareData() {
        Intent intent = getIntent();
        return intent.getStringExtra("text") != null || intent.getParcelableArrayListExtra("mediaItems") != null;
    }

    private boolean isActivityFeedShowing() {
        return MainFragmentType.ACTIVITY_FEED_UPDATES.equals(mainFragmentType) || MainFragmentType.ACTIVITY_FEED_REACTIONS.equals(mainFragmentType);
    }

    /**
     * Resolves what to open in priority order: a group id from a pending intent, then a group key,
     * then a serialized contact, then the conversation key saved in preferences. Example: an
     * intent with both "IntentGroupId" and "groupKey" uses only the id.
     */
    private void loadFromIntent() {
        final Intent intent = getIntent();

        final String groupId = intent.getStringExtra("IntentGroupId");
        if (groupId != null) {
            if (PreconditionUtils.checkNotNull(groupId, "groupId must be non-null")) {
                // An empty id is handled as a load error, which ends in a toast and the empty
                // state.
                if (TextUtils.isEmpty(groupId)) {
                    onGroupLoadError(new IllegalStateException("Received empty group id"));
                    return;
                }
                isLoadingGroup = true;
                // The fetcher maps the found group to its key for GroupFoundHandler. Sync failures
                // go to SyncErrorHandler, and completion goes to HideProgressAction.
                GroupHelper.GroupDataFetcher.Builder fetcherBuilder = GroupHelper.GroupDataFetcher
                        .builder(session, getApplication(), groupId);
                fetcherBuilder.dataFunction = GroupKeyMapper.INSTANCE;
                fetcherBuilder.resultAction = new GroupFoundHandler(this);
                fetcherBuilder.startAction = this::hideLoadingIndicator;
                fetcherBuilder.errorAction = new SyncErrorHandler(this);
                fetcherBuilder.completeAction = new HideProgressAction(this);
                groupSubscription = fetcherBuilder.build();
            }
        } else {
            final Key groupKey = intent.getParcelableExtra("groupKey");
            if (groupKey != null) {
                openConversation(groupKey, intent.getParcelableExtra("highlightKey"),
                        intent.getBooleanExtra("isNewDirectMessageContact", false));
            } else {
                String contactString = intent.getStringExtra("contact");
                if (!TextUtils.isEmpty(contactString)) {
                    startDirectMessage(Contact.parse(contactString));
                } else {
                    // Falls back to the key saved in onPause; if that is null, openConversation
                    // shows the empty state.
                    openConversation(globalPreferences.get().getCurrentConversationKey(), null, false);
                }
            }
        }
    }

    /**
     * Logs only when the log level lets errors through, reports the exception, then falls back to
     * the not-found toast and the empty state.
     */
    final void onGroupLoadError(Throwable e) {
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("HomeActivity", "Error getting group", e);
        }
        YCrashManager.logHandledException(e);
        finishWithError(R.string.mischief_error_channel_not_found);
    }

    /**
     * Shows a warning toast, then opens the empty state; the activity itself stays open.
     */
    final void finishWithError(final int errorMessageResourceId) {
        windowUtils.get();
        ToastUtils.showToast(this, errorMessageResourceId, ToastUtils.ToastType.WARNING);
        openConversation(null, null, false);
    }

    /**
     * Committing fragments after state is saved would throw, so the work is held in pendingAction
     * until onResume. Otherwise it runs at once.
     */
    final void openConversation(Key groupKey, Key highlightKey, boolean isNewDirectMessageContact) {
        if (getSupportFragmentManager().isStateSaved()) {
            pendingAction = () -> showConversation(groupKey, highlightKey, isNewDirectMessageContact);
        } else {
            showConversation(groupKey, highlightKey, isNewDirectMessageContact);
        }
    }

    /**
     * A null key posts the empty-state task. Otherwise drawers close and any highlight is posted
     * before the same-group check, so an already open conversation can still jump to the message.
     * For a new group, the old fragments are removed and the group is loaded. The conversation,
     * add-message and mention-picker fragments then go in one transaction.
     */
    final void showConversation(Key groupKey, Key highlightKey, boolean isNew) {
        if (groupKey == null) {
            navigateToEmptyState();
        } else {
            closeDrawersIfOpen();

            if (highlightKey != null) {
                eventBus.get().post(new HighlightMessageEvent(highlightKey));
            }

            // If we're already on the same group, no-op.
            if (groupKey.equals(currentConversationKey)) {
                return;
            }
            currentConversationKey = groupKey;
            // Sticky, as its subscribers are: the drawers register on resume, after a conversation
            // that onCreate opens.
            eventBus.get().postSticky(new CurrentConversationSetEvent(groupKey));
            resetFragments();

            loadGroup(groupKey, isNew);

            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            BaseFragment mainFragment = ConversationFragment.newInstance(groupKey, highlightKey, false, true);
            replaceMainFragment(transaction, mainFragment, MainFragmentType.CONVERSATION);

            final Intent sharedIntentData = getIntent();
            // Share text and media are passed only while shareDataProcessed is false. Example:
            // sharing "hi" into group G fills G's input box, but reopening G later passes null.
            final String shareText = shareDataProcessed ? null : sharedIntentData.getStringExtra("text");
            final Fragment addMessageFragment = AddMessageFragment.newInstance(groupKey, shareText,
                    !shareDataProcessed ? sharedIntentData.getParcelableArrayListExtra("mediaItems") : null);
            transaction.add(R.id.add_message_fragment_holder, addMessageFragment, "addMessageFragment");

            final Fragment mentionsPickerFragment = MentionPickerFragment.newInstance();
            transaction.add(R.id.mention_picker_holder, mentionsPickerFragment, "mentionsPickerFragment");
            // commitNow makes the new fragments findable by tag at once, which startMessageInput
            // needs just below.
            transaction.commitNow();
            shareDataProcessed = true;
            startMessageInput(groupKey);
        }
    }

    /**
     * Posted instead of run directly, so the empty-state setup happens after the current event or
     * transaction has finished.
     */
    private void navigateToEmptyState() {
        handlerProvider.get().postDelayed(new ConversationSetupTask(this), 0L);
    }

    /**
     * The changed params are set back on the view so the drawer picks up the new width.
     */
    private static void setDrawerWidth(View drawerView, int width) {
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawerView.getLayoutParams();
        layoutParams.width = width;
        drawerView.setLayoutParams(layoutParams);
    }

    /**
     * Static bridge so drawer callbacks outside this instance can reach setDrawerOpen.
     */
    static void onDrawerOpenChanged(HomeActivity activity, View drawerView, boolean isOpen) {
        activity.setDrawerOpen(drawerView, isOpen);
    }

    /**
     * Matches the drawer's id to its fragment tag and sets up the fragment's content when the
     * drawer opens and tears it down when it closes. A drawer with any other id, or one whose
     * fragment is missing, is ignored.
     */
    private void setDrawerOpen(View drawerView, boolean isOpen) {
        final int drawerId = drawerView.getId();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        ContentFragment drawerFragment = null;

        if (drawerId == R.id.team_list_drawer) {
            drawerFragment = (ContentFragment) fragmentManager.findFragmentByTag("teamListFragment");
        } else if (drawerId == R.id.channel_details_drawer) {
            drawerFragment = (ContentFragment) fragmentManager.findFragmentByTag("channelDetailsFragment");
        }

        if (drawerFragment == null) {
            // Unknown drawer opened.
            return;
        }

        if (isOpen) {
            drawerFragment.setupContent();
        } else {
            drawerFragment.teardownContent();
        }
    }

    /**
     * Replaces the toggle for the new toolbar, with slide animation off, so the icon jumps between
     * states instead of following the drag.
     */
    @Override
    public final void setToolbar(Toolbar toolbar) {
        if (drawerToggle != null) {
            binding.rootDrawer.removeDrawerListener(drawerToggle);
        }
        drawerToggle = new ActionBarDrawerToggle(this, binding.rootDrawer, toolbar);
        drawerToggle.mDrawerSlideAnimationEnabled = false;
        // 0 shows the closed-drawer indicator; it is set again below to match the drawer's real
        // state.
        drawerToggle.setPosition(0.0F);
        binding.rootDrawer.addDrawerListener(drawerToggle);

        // Sync the toggle's indicator with the drawer's current state.
        if (drawerToggle.mDrawerLayout.isDrawerOpen(android.view.Gravity.START)) {
            drawerToggle.setPosition(1.0F);
        } else {
            drawerToggle.setPosition(0.0F);
        }
        // Updates the up indicator drawable and its content description (close text while the
        // start drawer is open), and warns once if the navigation icon is hidden.
        if (drawerToggle.mDrawerIndicatorEnabled) {
            DrawerArrowDrawable slider = drawerToggle.mSlider;
            int contentDescription = drawerToggle.mDrawerLayout.isDrawerOpen(android.view.Gravity.START) ? drawerToggle.mCloseDrawerContentDescRes : drawerToggle.mOpenDrawerContentDescRes;
            if (!drawerToggle.mWarnedForDisplayHomeAsUp && !drawerToggle.mActivityImpl.isNavigationVisible()) {
                android.util.Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                drawerToggle.mWarnedForDisplayHomeAsUp = true;
            }
            drawerToggle.mActivityImpl.setActionBarUpIndicator(slider, contentDescription);
        }
    }

    /**
     * Fatal errors do not close the screen here; they go through finishWithError to a toast and
     * the empty state.
     */
    @Override
    public final void showFatalActivityError(int stringResource) {
        finishWithError(stringResource);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_home;
    }

    protected final void showActivityError(int messageResourceId) {
        showFatalActivityError(messageResourceId);
    }

    /**
     * The inflated layout must bind to ConversationLayoutBinding, or this cast fails.
     */
    @Override
    public final <T extends ViewDataBinding> void onBindingInflated(T binding) {
        this.binding = (ConversationLayoutBinding) binding;
    }

    /**
     * Removes the query from the scope before closing it, so the scope does not close it a second
     * time.
     */
    final void cancelGroupLoad() {
        if (groupLoader != null) {
            removeScopedItem(groupLoader);
            groupLoader.close();
        }
    }

    /**
     * Every handler is delivered on the main thread, so each one may touch views and fragments
     * directly.
     */
    public class EventBusSubscriber {
        final HomeActivity activity = HomeActivity.this;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowChannelDrawerEvent event) {
            binding.rootDrawer.openDrawer(binding.channelDetailsDrawer);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowSearchEvent event) {
            // The view may no longer be there; search then starts without a shared-element
            // transition.
            final View toolbar = event.view.get();
            ActivityOptionsCompat options = null;
            if (toolbar != null) {
                View searchPrompt = toolbar.findViewById(R.id.search_prompt);
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(HomeActivity.this,
                        getSharedElementPair(toolbar),
                        getSharedElementPair(searchPrompt));
            }
            SearchActivity.start(HomeActivity.this, options);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MentionPickerRowBaseViewHolder.MentionChosenEvent event) {
            hideMentionsPicker();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ChannelClickedEvent channelClickedEvent) {
            openConversation(channelClickedEvent.channelKey, null, false);
        }

        /**
         * Blocking a user, leaving a space or team and clearing a conversation all fall back to
         * the empty state.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(UserBlockedEvent userBlockedEvent) {
            navigateToEmptyState();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SpaceLeftEvent spaceLeftEvent) {
            navigateToEmptyState();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(TeamLeftEvent teamLeftEvent) {
            navigateToEmptyState();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ConversationClearedEvent conversationClearedEvent) {
            navigateToEmptyState();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(UserActivityFeedClickedEvent event) {
            // Opens the user's conversation and passes the team key as its highlight key.
            setCurrentFragment(MainFragmentType.CONVERSATION, event.userKey, event.teamKey);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CreateTeamEvent event) {
            // Team creation is not started while the activity is finishing.
            if (isFinishing()) return;
            newTeamController.start();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AcceptTeamInviteEvent event) {
            // Accepts the invite inside the session; failures go to AcceptTeamErrorHandler, and
            // the runner leaves the scope when it finishes.
            ActionRunner.ActionRunnerBuilder<Void> runner = ActionRunner.withoutResult(session).setAction(actions -> {
                actions.nativeAcceptTeam(event.teamKey.getData());
            });
            runner.errorHandler = new AcceptTeamErrorHandler(this);
            runner.finishHandler = HomeActivity.this::removeScopedItem;
            addScopedItem(runner.build());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(TeamClickedEvent event) {
            TeamSettingsActivity.start(HomeActivity.this, event.teamKey);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(BeginCreateChannelEvent event) {
            NewChannelActivity.start(HomeActivity.this, event.channelName, event.teamKey);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final CreateChannelRequestedEvent event) {
            // Takes a draft group and sets its team, name and privacy before sendDraft, so the
            // channel is sent with all its settings. The returned key goes to
            // AddMembersAfterCreate with the event.
            ActionRunner.ActionRunnerBuilder<Key> runner = ActionRunner.<Key>withResult(session).setResultFunction(actions -> {
                Key channelKey = actions.getDraftGroup().getKey();
                actions.setGroupTeam(channelKey, event.teamKey);
                actions.setGroupName(channelKey, event.channelName);
                actions.setGroupIsPrivate(channelKey, event.isPrivate);
                actions.sendDraft(channelKey);
                return channelKey;
            }).setResultHandler(new AddMembersAfterCreate(this, event));
            runner.errorHandler = new CreateChannelErrorHandler(this);
            runner.finishHandler = HomeActivity.this::removeScopedItem;
            addScopedItem(runner.build());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CreateDirectMessageEvent event) {
            Intent newDirectMessageIntent = new Intent(HomeActivity.this, NewDirectMessageActivity.class);
            // Request code 0 ties the result to onActivityResult, which opens the returned group
            // as a new direct message.
            startActivityForResult(newDirectMessageIntent, 0);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ViewAllLinksClickedEvent event) {
            SharedLinksActivity.start(HomeActivity.this, event.conversationKey);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ViewAllPhotosClickedEvent event) {
            SharedPhotosActivity.start(HomeActivity.this, event.conversationKey);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ViewAllFilesClickedEvent event) {
            SharedFilesActivity.start(HomeActivity.this, event.conversationKey);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SharedPhotosViewHolder.SharedPhotoClickedEvent event) {
            SharedPhotosActivity.start(HomeActivity.this, event.groupKey);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final SendClickedEvent event) {
            final AddMessageFragment fragment = event.addMessageFragment;
            // The draft is copied out of the edit box before clearText, so clearing the box cannot
            // lose the message being sent.
            final MessageDraft draft = new MessageDraft(new SpannableString(fragment.binding.editText.getText()),
                    fragment.getMediaItems(), fragment.fragmentProvider);
            event.addMessageFragment.clearText();

            // The key is captured now, so the reply still goes to this group if the user switches
            // conversations before the action runs.
            final Key currentGroup = currentConversationKey;
            ActionRunner.ActionRunnerBuilder<Void> runner = ActionRunner.withoutResult(session)
                    .setAction(new SendReplyAction(this, draft, currentGroup, event))
                    .setCompleteHandler(new GifSearchAction(this, event, draft));
            runner.errorHandler = new SendMessageErrorHandler(this);
            runner.finishHandler = HomeActivity.this::removeScopedItem;
            addScopedItem(runner.build());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ConversationItemMediaTappedEvent event) {
            ConversationItemSlideshowActivity.launchWithKey(HomeActivity.this, ConversationItemHelper.MediaItemModel.fromKey(event.key), event.key);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowTextActionsEvent event) {
            TextActionsDialog.newInstance(getSupportFragmentManager(), event.model, event.text, event.callback);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowTextActionsEvent.ShowTextActionsForTalkbackEvent event) {
            TextActionsWithPhotosDialog.newInstance(getSupportFragmentManager(), event.event.model, event
                    .event.text, event.isVisible, event.event.callback, event.callback);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowLinkPreviewActionsEvent event) {
            LinkPreviewActionsDialog.newInstance(getSupportFragmentManager(), event.model);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowReactionsPickerEvent event) {
            ReactionsPickerFragment.newInstance(getSupportFragmentManager(), event.message);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowReactionCreatorEvent event) {
            // Kept only until the creator returns; onActivityResult clears it for request code 2
            // whatever the result.
            teamKeyForCreatedReaction = event.key;

            ReactionCreatorActivity.start(HomeActivity.this, 2);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ReactionSelectedEvent event) {
            commonActions.get().reactToItem(event.itemKey, event.typeKey, true);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ViewMessageDetailsEvent event) {
            MessageDetailsActivity.start(HomeActivity.this, event.messageKey);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ReactionUnselectedEvent event) {
            commonActions.get().reactToItem(event.itemKey, event.typeKey, false);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ItemBlastEvent event) {
            // Runs through the shared action helper, which receives the message text for failures.
            commonActions.get().runAction(new BlastItemAction(event.key), "Error while blasting an item", null);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowActivityFeedUpdatesEvent event) {
            setCurrentFragment(MainFragmentType.ACTIVITY_FEED_UPDATES, null, null);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowActivityFeedReactionsEvent event) {
            setCurrentFragment(MainFragmentType.ACTIVITY_FEED_REACTIONS, null, null);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowProfileEvent event) {
            ProfileDialog.newInstance(getSupportFragmentManager(), event.key);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(NewDirectMessageContactClickedEvent event) {
            startDirectMessage(event.contact);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowWirelessSettingsEvent event) {
            // Opens the system wireless settings screen.
            Intent wirelessIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            startActivity(wirelessIntent);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(InviteToTeamEvent event) {
            InviteToTeamActivity.start(HomeActivity.this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowDocspadPreviewEvent event) {
            docspadProvider.get().startDocsPad(HomeActivity.this, event.preview);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(JoinTeamWithCodeEvent event) {
            JoinTeamWithCodeActivity.start(HomeActivity.this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ReminderSelectedEvent event) {
            // Sets or clears the item reminder at the chosen time through the shared action
            // helper.
            commonActions.get().runAction(new SetItemReminderAction(event.key, event.time, event.enabled), "Error while setting an item reminder", null);
        }

        /**
         * Pairs a view with its transition name so the scene transition can match it in the search
         * screen.
         */
        private Pair<View, String> getSharedElementPair(View view) {
            return new Pair<>(view, ViewCompat.getTransitionName(view));
        }
    }

    /**
     * Builds a model with no group and shows no loading indicator; used while an activity feed
     * fills the main slot.
     */
    private void loadDefaultGroup() {
        loadWith(() -> new GroupViewModel(HomeActivity.this), false);
    }

    /**
     * Loads one group's model and shows the loading indicator until LoadingOffAction runs.
     */
    private void loadGroup(Key key, boolean forceLoad) {
        loadWith(() -> new GroupViewModel(HomeActivity.this, key, forceLoad), true);
    }

    /**
     * Cancels any earlier query, so at most one group model is live. The new query sends models to
     * HomeLoadAction, closing to LoadingOffAction and errors to GroupTitleErrorAction, and is kept
     * for the next cancellation.
     */
    final void loadWith(Func0<GroupViewModel> factory, boolean startLoading) {
        cancelGroupLoad();
        if (startLoading) {
            showLoadingIndicator();
        }

        ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new GroupViewModelFunc(factory));
        builder.modelHandler = new HomeLoadAction(this);
        builder.closeHandler = new LoadingOffAction(this);
        builder.errorHandler = new GroupTitleErrorAction(this);

        groupLoader = addScopedItem(builder.build());
    }

    /**
     * The factory must return a GroupViewModel, or this cast fails.
     */
    static final GroupViewModel createViewModel(Func0 factory) {
        return (GroupViewModel) factory.call();
    }

    /**
     * Closes the team list, then does nothing more when the same feed is already showing.
     * Otherwise it clears the current key so showConversation does not skip, removes the old
     * fragments, and shows the feed or opens the conversation. Example: while on updates, another
     * updates event only closes the drawer, but a reactions event rebuilds the main slot. A
     * CONVERSATION request never counts as equal, so it always rebuilds.
     */
    private void setCurrentFragment(final MainFragmentType fragmentType, Key currentUserKey, Key teamKey) {
        binding.rootDrawer.closeDrawer(binding.teamListDrawer);

        boolean fragmentTypesEqual = fragmentType == MainFragmentType.ACTIVITY_FEED_UPDATES && MainFragmentType.ACTIVITY_FEED_UPDATES.equals(mainFragmentType) ||
                fragmentType == MainFragmentType.ACTIVITY_FEED_REACTIONS && MainFragmentType.ACTIVITY_FEED_REACTIONS.equals(mainFragmentType);
        if (!fragmentTypesEqual) {
            currentConversationKey = null;
            resetFragments();

            if (fragmentType == MainFragmentType.ACTIVITY_FEED_UPDATES) {
                loadDefaultGroup();
                showMainFragment(ActivityFeedUpdatesFragment.newInstance(), MainFragmentType.ACTIVITY_FEED_UPDATES, false);
            } else if (fragmentType == MainFragmentType.ACTIVITY_FEED_REACTIONS) {
                loadDefaultGroup();
                showMainFragment(ActivityFeedReactionsFragment.newInstance(), MainFragmentType.ACTIVITY_FEED_REACTIONS, false);
            } else {
                if (currentUserKey != null) {
                    loadGroup(currentUserKey, false);
                }
                openConversation(currentUserKey, teamKey, false);
            }

            // Sticky, like the event in showConversation; a feed posts a null key so subscribers
            // see that no conversation is current.
            eventBus.get().postSticky(new CurrentConversationSetEvent(currentUserKey));
        }
    }

    /**
     * true commits even after state is saved, at the cost of losing the change on recreation;
     * false throws in that case.
     */
    final void showMainFragment(final BaseFragment fragment, MainFragmentType type, boolean allowReordering) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        replaceMainFragment(transaction, fragment, type);
        if (allowReordering) {
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitNow();
        }
    }

    /**
     * The "mainFragment" tag is what resetFragments looks for. The type and event are set when the
     * replace is queued, before the commit.
     */
    private void replaceMainFragment(FragmentTransaction transaction, BaseFragment mainFragment, MainFragmentType type) {
        transaction.replace(R.id.conversation_fragment_holder, mainFragment, "mainFragment");
        mainFragmentType = type;
        eventBus.get().post(new MainFragmentSetEvent(mainFragmentType));
    }

    /**
     * Looks up the fragment by tag and queues its removal, starting a transaction when none was
     * passed in.
     */
    private static FragmentTransaction attachFragment(FragmentManager fragmentManager, FragmentTransaction transaction, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            transaction.remove(fragment);
            return transaction;
        }
        return null;
    }

    /**
     * The mention coordinator is stopped, closed, removed from the scope and unhooked from the
     * picker holder before the fragments it listens to are removed. The removals commit allowing
     * state loss, so a reset still goes through after state is saved.
     */
    final void resetFragments() {
        if (mentionCoordinator != null) {
            mentionCoordinator.stop();
            mentionCoordinator.close();
            removeScopedItem(mentionCoordinator);
            binding.mentionPickerHolder.setOnClickListener(null);
            mentionCoordinator = null;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = attachFragment(fragmentManager, null, "mainFragment");
        transaction = attachFragment(fragmentManager, transaction, "addMessageFragment");
        transaction = attachFragment(fragmentManager, transaction, "mentionsPickerFragment");
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * Builds a controller for the contact and, when its store, application and session are
     * present, runs GroupLoadFunc in the session. Otherwise it shows the creation error. The field
     * is set in both cases, so later calls do nothing until onDestroy clears it.
     */
    private void startDirectMessage(Contact contact) {
        if (directMessageFetcher != null) return;

        ConversationController controller = new ConversationController(getApplication(), session, contact);
        controller.onLoaded = new ConversationResultAction(this);
        controller.onError = new HomeErrorHandler(this);
        controller.conversationHelper = new ResourceCloser(this);
        if (controller.store == null) {
            controller.showError(R.string.mischief_new_direct_message_creation_error);
        } else if (!PreconditionUtils.checkAllNonNullOfTwo(controller.application, controller.session,
                "Parameters to ContactGroupFetcher cannot be null")) {
            controller.showError(R.string.mischief_new_direct_message_creation_error);
        } else {
            ActionRunner.ActionRunnerBuilder<ConversationController.ConversationInfo> runner = ActionRunner.<ConversationController.ConversationInfo>withResult(controller.session)
                    .setResultFunction(new GroupLoadFunc(controller))
                    .setResultHandler(new DirectMessageCreatedAction(controller));
            runner.errorHandler = new DirectMessageErrorAction(controller);
            runner.finishHandler = new DirectMessageFinishAction(controller);
            controller.subscription = runner.build();
        }

        directMessageFetcher = controller;
    }

    /**
     * Wires a mention coordinator for the group: the add-message fragment supplies text and takes
     * selections, the picker fragment shows matches, and this activity reports picker type and
     * loading state. Clicks on the picker holder form its query stream. Both fragments must
     * already be findable by tag, or the all-non-null check fails.
     */
    private void startMessageInput(Key newGroupKey) {
        AddMessageFragment addMessageFragment = getAddMessageFragment();
        MentionCoordinator.Builder builder = new MentionCoordinator.Builder();
        builder.activityComponent = getActivityComponent();
        builder.groupKey = newGroupKey;
        builder.pickerTypeProvider = this;
        builder.adapterListener = getMentionsPickerFragment();
        builder.viewModelListener = addMessageFragment;
        builder.selectionListener = addMessageFragment;
        builder.loadingListener = this;
        FrameLayout mentionPickerHolder = binding.mentionPickerHolder;
        com.jakewharton.rxbinding2.internal.Preconditions.checkNotNull(mentionPickerHolder, "view == null");
        builder.mentionQueries = com.jakewharton.rxbinding2.view.RxView.clicks(mentionPickerHolder);
        PreconditionUtils.checkCondition(PreconditionUtils.checkAllNonNull(builder.activityComponent, builder.groupKey,
                builder.adapterListener, builder.viewModelListener, builder.selectionListener, builder.loadingListener,
                builder.mentionQueries, builder.pickerTypeProvider), "Set all arguments");

        mentionCoordinator = new MentionCoordinator(builder);
        // Added to the scope and started now; onStop and onStart stop and restart it after this.
        addScopedItem(mentionCoordinator);

        mentionCoordinator.start();
    }

    /**
     * Only records the new state for onSaveInstanceState; it never returns a view, so no
     * connectivity view is added to the toolbar.
     */
    @Override
    public final View getToolbarView(ConnectivityHelper.ConnectivityState state) {
        if (state == null) {
            return null;
        }
        if (state.state != connectivityState) {
            connectivityState = state.state;
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        TelemetryUtils telemetryUtils = telemetryProvider.get();
        // Creates the startup-status variable once, after telemetry is ready, and keeps its
        // observer on TelemetryUtils.
        if (telemetryUtils.telemetryInitialized && telemetryUtils.startupState == null) {
            telemetryUtils.startupState = Variable.create(telemetryUtils.session, new TelemetryStatusFunc(session));
            telemetryUtils.telemetryProvider = telemetryUtils.startupState.observe(new TelemetryStatusAction(telemetryUtils));
        }
        if (mentionCoordinator != null) {
            mentionCoordinator.start();
        }
        // With no conversation, no fetch under way, nothing deferred and no feed showing, the team
        // list is opened so the user can pick one. setDrawerOpen is called directly so its content
        // is set up right away. Example: a first launch with no saved key ends here.
        if (currentConversationKey == null && !isLoadingGroup && pendingAction == null && !isActivityFeedShowing()) {
            // conversation was never loaded and we're also not loading any group, so open the team list drawer
            binding.rootDrawer.openDrawer(binding.teamListDrawer);
            setDrawerOpen(binding.teamListDrawer, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ActivityTracker tracker = IrisSdk.getInstance().config.activityTracker;
        if (tracker != null) {
            tracker.onActivityResumed(this);
        }

        com.yahoo.widget.SuperToastManager.getInstance().show(HomeActivity.this, false, binding.toastHolder);
        // Registered before the pending action runs, so events it posts reach this subscriber.
        eventBus.get().register(eventSubscriber);

        stickyEventBus.get().postSticky(new ConversationResumedEvent());

        // Cleared before running, so the deferred navigation happens only once.
        if (pendingAction != null) {
            Runnable pendingRun = pendingAction;
            pendingAction = null;
            pendingRun.run();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        ActivityTracker tracker = IrisSdk.getInstance().config.activityTracker;
        if (tracker != null) {
            tracker.onActivityPaused(this);
        }

        com.yahoo.widget.SuperToastManager.getInstance().dismissForActivity(HomeActivity.this);
        eventBus.get().unregister(eventSubscriber);

        // Stored for loadFromIntent's last fallback; a feed or the empty state stores null.
        globalPreferences.get().setCurrentConversationKey(currentConversationKey);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the reads in onCreate and restoreState.
        outState.putParcelable("conversationKey", currentConversationKey);
        outState.putSerializable("mainFragment", mainFragmentType);
        outState.putInt("connectivityIndicatorPreviousState", connectivityState.code);
        // Written only while a reaction flow is active; when absent, onCreate reads back null.
        if (teamKeyForCreatedReaction != null) {
            outState.putParcelable("teamKeyForCreatedReaction", teamKeyForCreatedReaction);
        }
        outState.putBoolean("isShareDataProcessed", shareDataProcessed);
        outState.putBoolean("isErrorProcessed", errorProcessed);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mentionCoordinator != null) {
            mentionCoordinator.stop();
        }
        // Stops the progress bar while the screen is not visible.
        binding.progressBar.stopProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both fetches are closed and cleared so a late result cannot reach this destroyed
        // activity.
        if (groupSubscription != null) {
            groupSubscription.close();
            groupSubscription = null;
        }
        if (directMessageFetcher != null) {
            scopeUtils.get();
            ScopeUtils.closeQuietly(directMessageFetcher);
            directMessageFetcher = null;
        }

        teamListener = null;
    }

    /**
     * Back first hides a visible mention picker, then closes any open drawer, and only then leaves
     * the screen.
     */
    @Override
    public void onBackPressed() {
        windowUtils.get();
        if (ToastUtils.isVisible(binding.mentionPickerHolder)) {
            windowUtils.get();
            ToastUtils.setVisibleOrGone(binding.mentionPickerHolder, false);
            return;
        }

        if (!closeDrawersIfOpen()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the new direct message screen: an OK result with "groupKey" opens that group
        // as a new contact conversation.
        if (requestCode == 0) {
            Key groupKey = (resultCode == RESULT_OK && data != null) ? data.getParcelableExtra("groupKey") : null;
            if (groupKey != null) {
                openConversation(groupKey, null, true);
            }
        } else if (requestCode == 2) {
            // The stashed team key is read and cleared before the result check, so a cancelled
            // creator leaves nothing behind. On OK the returned media source is saved as a
            // reaction for that team.
            final Key key = teamKeyForCreatedReaction;
            teamKeyForCreatedReaction = null;
            if (resultCode != RESULT_OK) {
               return;
            }
            final MediaSource source = data.getParcelableExtra("mediaSource");
            commonActions.get().saveReaction(key, source);
        } else if (requestCode == 3) {
            // Code 3 opens the returned "channelKey" group when the result is OK and the key is
            // present.
            if (resultCode != RESULT_OK) {
                return;
            }
            Key newGroup = data.getParcelableExtra("channelKey");
            if (newGroup != null) {
                openConversation(newGroup, null, false);
            }
        }
    }

    /**
     * Closes both drawers when either is open and returns true, so the caller treats the back
     * press as handled.
     */
    private boolean closeDrawersIfOpen() {
        if (TouchInterceptingDrawerLayout.isDrawerOpen(binding.teamListDrawer) || TouchInterceptingDrawerLayout.isDrawerOpen(binding.channelDetailsDrawer)) {
            binding.rootDrawer.closeDrawer(binding.teamListDrawer);
            binding.rootDrawer.closeDrawer(binding.channelDetailsDrawer);
            return true;
        }
        return false;
    }

    final void hideLoadingIndicator() {
        binding.progressBar.hideLoading();
    }

    final void showLoadingIndicator() {
        binding.progressBar.showLoading();
    }

    /**
     * Affects only the channel-details drawer, which is closed first when it is being disabled.
     */
    final void setDrawerEnabled(boolean isEnabled) {
        if (!isEnabled) {
            binding.rootDrawer.closeDrawer(binding.channelDetailsDrawer);
        }
        DrawerLayout drawerLayout = binding.rootDrawer;
        // 1 keeps the drawer locked closed, 0 unlocks it.
        int lockMode = !isEnabled ? 1 : 0;
        View drawerView = binding.channelDetailsDrawer;
        // Throws when the view is not a drawer child of the layout; its gravity is then used for
        // the lock.
        if (!DrawerLayout.isDrawerView(drawerView)) {
            throw new IllegalArgumentException("View " + drawerView + " is not a drawer with appropriate layout_gravity");
        }
        drawerLayout.setDrawerLockMode(lockMode, ((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity);
    }

    @Override
    public final IrisActivity.ActivityConfig createActionBarConfig() {
        // Shows the action bar without a back icon.
        IrisActivity.ActivityConfig.ActivityConfigBuilder builder = new IrisActivity.ActivityConfig.ActivityConfigBuilder();
        builder.showActionBar = true;
        builder.showBackIcon = false;
        return builder.build();
    }

    final AddMessageFragment getAddMessageFragment() {
        return (AddMessageFragment) findFragment("addMessageFragment");
    }

    private Fragment findFragment(String fragmentId) {
        return getSupportFragmentManager().findFragmentByTag(fragmentId);
    }

    private MentionPickerFragment getMentionsPickerFragment() {
        return (MentionPickerFragment) findFragment("mentionsPickerFragment");
    }

    /**
     * While loading, the picker is hidden. Afterwards the holder is made visible: a hidden picker
     * slides in, and one already shown is hidden and shown in the same transaction, which leaves
     * it visible.
     */
    @Override
    public final void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            hideMentionsPicker();
        } else {
            final Fragment mentionsPickerFragment = getMentionsPickerFragment();
            binding.mentionPickerHolder.setVisibility(View.VISIBLE);
            if (mentionsPickerFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.iris_slide_in_from_bottom_medium, R.anim.iris_slide_out_from_top_medium, R.anim.iris_slide_in_from_bottom_medium, R.anim.iris_slide_out_from_top_medium).show(mentionsPickerFragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(mentionsPickerFragment).show(mentionsPickerFragment).commit();
            }
        }
    }

    /**
     * Reads the mention query state from the add-message fragment, which must be present.
     */
    @Override
    public final int getPickerType() {
        return getAddMessageFragment().mentionHelper.queryState;
    }

    /**
     * Hides the fragment and sets the holder to GONE so it takes no space; onBackPressed checks
     * that visibility.
     */
    private void hideMentionsPicker() {
        getSupportFragmentManager().beginTransaction().hide(getMentionsPickerFragment()).commit();
        binding.mentionPickerHolder.setVisibility(View.GONE);
    }

    /**
     * Reports a fixed screen name for this activity.
     */
    @Override
    public final String getScreenName() {
        return "none";
    }
}
