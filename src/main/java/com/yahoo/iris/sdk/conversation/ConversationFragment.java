/*
 * Drives the conversation screen for one group: the group key and display flags come from the
 * fragment arguments, and once items are populated a ModelQuery builds a ConversationModel scope
 * whose bind and unbind actions attach the item adapter to the RecyclerView. Scroll callbacks feed
 * updateJumpButtonForScroll and updateLastReadTime; the latter writes the group's last-read marker
 * through a debounced ActionRunner. Sticky app-state events and resume/pause merge into one
 * visibility flag that updateActiveState pushes to the model on the data dispatch thread. The
 * animators are built in onActivityCreated and torn down in onDestroy, and showJumpButton and
 * hideJumpButton use them unchecked, so those must not run before onActivityCreated.
 * NewMessagesDecoration reserves space for, and draws, a label and divider above the item matching
 * its key.
 */
package com.yahoo.iris.sdk.conversation;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Cursor;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.GroupActivity;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.addMessage.events.SendClickedEvent;
import com.yahoo.iris.sdk.conversation.member_list.SeenByDialogFragment;
import com.yahoo.iris.sdk.conversation.member_list.events.ShowSeenByEvent;
import com.yahoo.iris.sdk.conversation.reply.ReplyMessageItemClickedEvent;
import com.yahoo.iris.sdk.home.ConnectivityHelper;
import com.yahoo.iris.sdk.home.ToolbarOwner;
import com.yahoo.iris.sdk.home.events.AddMembersToTeamEvent;
import com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetActivity;
import com.yahoo.iris.sdk.home.teamlist.settings.AddGroupMembersEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.TeamOrChannelNameDialog;
import com.yahoo.iris.sdk.home.teamlist.settings.TeamOrChannelNameEditedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelActivity;
import com.yahoo.iris.sdk.new_group.MediaPickerActivity;
import com.yahoo.iris.sdk.onboarding.TeamPhotoBottomSheetActivity;
import com.yahoo.iris.sdk.onboarding.events.EditGroupNameClickedEvent;
import com.yahoo.iris.sdk.onboarding.events.SetGroupPhotoClickedEvent;
import com.yahoo.iris.sdk.onboarding.events.SetProfilePhotoClickedEvent;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ApplicationForegroundDetector;
import com.yahoo.iris.sdk.utils.ApplicationInteractiveStateDetector;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.DebounceTimer;
import com.yahoo.iris.sdk.utils.EmptyValue;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.GroupUtils;
import com.yahoo.iris.sdk.utils.OneShotLayoutListener;
import com.yahoo.iris.sdk.utils.ParcelUtils;
import com.yahoo.iris.sdk.utils.ParcelableValue;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ResourceUtils;
import com.yahoo.iris.sdk.utils.SequenceAdapter;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.mobile.client.android.databinding.ConversationActivityBinding;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment class for the conversations screen.
 */
public final class ConversationFragment extends BaseFragment {
    private static final String LOG_TAG = "ConversationFragment";
    final ConversationEventHandler eventSubscriber = new ConversationEventHandler();
    /**
     * Registered on appEventBus in onCreate and unregistered in onDestroy, so app state is tracked
     * for the whole fragment lifetime.
     */
    private final AppStateSubscriber appStateSubscriber = new AppStateSubscriber();
    /**
     * Both flags start true so the screen counts as active until sticky events report otherwise;
     * they are combined in updateActiveState and shouldObserve.
     */
    private boolean appInteractive = true;
    private boolean appForeground = true;

    /**
     * Whether the fragment is currently shown (resume and pause will set it)
     */
    private boolean visible;

    private static final String ARG_GROUP_KEY = "groupKey";
    private static final String ARG_HIGHLIGHTED_KEY = "highlightedMessageKey";
    static final String ARG_KEEP_HIGHLIGHT = "keepHighlight";
    private static final String ARG_SHOW_PRESENCE_BAR = "showPresenceBarKey";
    /**
     * Keys used by onSaveInstanceState for the jump button flag, the list anchor key and the
     * layout manager state.
     */
    private static final String KEY_SHOW_JUMP_BUTTON = "showingJumpButton";
    private static final String KEY_RANGE_ANCHOR = "lastRangeAnchor";
    private static final String KEY_RECYCLER_VIEW_STATE = "recyclerViewState";
    /**
     * Request code passed to the media picker and matched again in onActivityResult.
     */
    static final int REQUEST_CODE_BASE = 0;

    /**
     * Set in onCreateView; every view access goes through it, so view work must wait until
     * onCreateView has run.
     */
    ConversationActivityBinding binding;
    // Screen model
    ConversationModel model;

    /**
     * The key for the group to which this screen is bound.
     */
    Key groupKey;

    /**
     * The key to the message to scroll to and highlight
     */
    private Key highlightedKey;

    /**
     * Created in onViewCreated; scroll handling and last-read tracking read its visible positions.
     */
    ConversationLayoutManager layoutManager;

    // Adapter used for all data related operations
    ConversationItemAdapter conversationData;
    /**
     * Owns the releasables returned by variable.observe in subscribe, so observers can be released
     * as a group.
     */
    final ScopedObjectList subscriptions = new ScopedObjectList();

    /**
     * Animator to reveal and hide the title text
     */
    ObjectAnimator secondaryButtonAnimator;

    /**
     * Animator to reveal and hide the jump button
     */
    private ObjectAnimator jumpButtonAnimator;
    /**
     * Guards showJumpButton and hideJumpButton so each fade runs once per transition; also saved
     * with the instance state.
     */
    private boolean jumpButtonShown;
    ObjectAnimator privateIndicatorAnimator;

    ConnectivityHelper presenceBarController;
    /**
     * Created in onStart and removed in onStop, so it exists only while the fragment is started.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Tolerance in pixels for when we determine "scrolled to the end".
     */
    private int bottomTolerance;

    // Whether the list counts as scrolled to the end
    private boolean firstLayout;

    /**
     * The last read time we've currently seen.
     */
    Long lastReadTime;

    /**
     * Debounces the writes of the last read time.
     */
    DebounceTimer lastReadUpdater;

    /**
     * Global layout listeners registered on the list.
     */
    final List<ViewTreeObserver.OnGlobalLayoutListener> layoutListeners = new ArrayList<>();

    /**
     * Removed from the list and cleared by the SendClickedEvent handler; clearItemDecoration only
     * clears the field.
     */
    RecyclerView.ItemDecoration itemDecoration;

    int scrollPosition;

    /**
     * Dagger Lazy handles filled by component.inject in setComponent; each get() creates its
     * instance on the first call and returns the same one afterwards.
     */
    dagger.Lazy<EventBus2> eventBus2Provider;
    dagger.Lazy<GlobalPreferences> globalPreferencesProvider;
    dagger.Lazy<CommonActions> commonActionsProvider;
    dagger.Lazy<ToastUtils> toastUtilsProvider;
    dagger.Lazy<ParcelUtils> parcelUtilsProvider;
    dagger.Lazy<ResourceUtils> resourceUtilsProvider;
    dagger.Lazy<AccessibilityAnnouncer> accessibilityAnnouncerProvider;
    dagger.Lazy<TelemetryUtils> telemetryUtilsProvider;
    dagger.Lazy<EmptyValue> emptyValueProvider;
    dagger.Lazy<AnalyticsTracker> analyticsTrackerProvider;
    dagger.Lazy<AvatarFactory> avatarFactoryProvider;
    dagger.Lazy<Handler> mainHandlerProvider;
    /**
     * appEventBus is null-checked in onCreate and onDestroy, so the screen still works without it.
     */
    EventBus mainBus;
    EventBus appEventBus;

    /**
     * Whether the adapter holds one more trailing item after the last message.
     */
    boolean hasTrailingItem = true;

    /**
     * Determine if we should show the presence bar.
     */
    boolean showPresenceBar = true;

    /**
     * Created once in onCreate so the same instance can be handed to removeCallbacks, which
     * matches posted runnables by identity.
     */
    Runnable hideJumpRunnable;
    /**
     * Passed into the item sequence; as a BehaviorSubject it replays the latest key to new
     * subscribers, and it is completed in onDestroy.
     */
    final io.reactivex.subjects.BehaviorSubject<Key> highlightSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Returns null so a caller can assign the result in one expression; unlike the
     * SendClickedEvent handler it does not detach the decoration from the list.
     */
    static RecyclerView.ItemDecoration clearItemDecoration(ConversationFragment fragment) {
        fragment.itemDecoration = null;
        return null;
    }

    static void showBackToMessageButton(ConversationFragment fragment) {
        fragment.showJumpButton(R.string.mischief_conversation_button_back_to_message);
    }

    /**
     * Get a new instance of ConversationFragment for the given id
     *
     * @param highlightedKey key of message to highlight to
     * @param showPresenceBar to show the presence bar or not
     */
    public static ConversationFragment newInstance(Key groupKey, Key highlightedKey, boolean keepHighlight, boolean showPresenceBar) {
        // A null group key is rejected up front, while a null highlightedKey is stored as given;
        // the arguments Bundle is kept by the framework across recreation.
        PreconditionUtils.checkNotNull(groupKey, "groupKey cannot be null");

        ConversationFragment fragment = new ConversationFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_GROUP_KEY, groupKey);
        args.putParcelable(ARG_HIGHLIGHTED_KEY, highlightedKey);
        args.putBoolean(ARG_KEEP_HIGHLIGHT, keepHighlight);
        args.putBoolean(ARG_SHOW_PRESENCE_BAR, showPresenceBar);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing key leaves groupKey null, which onActivityCreated reports and answers by
        // finishing the activity; the presence bar defaults to shown.
        groupKey = getArguments().getParcelable(ARG_GROUP_KEY);
        showPresenceBar = getArguments().getBoolean(ARG_SHOW_PRESENCE_BAR, true);

        // True only on a fresh start, so a restored screen depends on wasPrivate in shouldObserve;
        // updateJumpButtonForScroll then rewrites it on each scroll.
        firstLayout = savedInstanceState == null;

        // Set the tolerance in pixels for when we determine "scrolled to the end"
        bottomTolerance = getResources().getDimensionPixelSize(R.dimen.iris_conversation_row_bottom_tolerance_for_scrolled_to_end);

        // Sticky subscribers get the latest posted interactive and foreground states right on
        // registration, so both flags are current before the first resume.
        if (appEventBus != null) {
            appEventBus.register(appStateSubscriber);
        }

        hideJumpRunnable = this::hideSecondaryButton;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ConversationActivityBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_conversation);

        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /* empty list button */
        binding.listEmpty.container.setOnClickListener(new ChannelDrawerClickListener(this));

        // Each listener receives the fragment so its click can call back into fragment methods.
        binding.jumpDownButton.setOnClickListener(new JumpButtonClickListener(this));
        binding.privateChannelIndicator.setOnClickListener(new SecretNotchClickListener(this));
        binding.primaryText.setOnClickListener(new ConversationClickListener(this));

        final RecyclerView recyclerView = binding.recyclerviewConversation;
        // Tells RecyclerView that adapter changes do not change its own size, letting it skip a
        // full relayout on each update.
        recyclerView.setHasFixedSize(true);
        final Activity activity = getActivity();
        layoutManager = new ConversationLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // conversationData stays null until the model is bound, so early scroll callbacks are
        // ignored; a dy of zero, as after a layout pass, also refreshes last read.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Check if the jump button needs animation to show/hide
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (conversationData != null) {
                    updateJumpButtonForScroll(ConversationFragment.this);

                    // If we're down a bit from the bottom, update last read
                    if (dy >= 0) {
                        updateLastReadTime();
                    }
                }
            }
        });
        // Without an item animator, inserted and changed rows appear at their final positions at
        // once.
        recyclerView.setItemAnimator(null);
    }

    public class AppStateSubscriber {
        /**
         * Sticky delivery means the most recent state arrives even if it was posted before
         * registration; each change re-evaluates visibility.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(ApplicationInteractiveStateDetector.ApplicationInteractiveStateChange state) {
            appInteractive = state.interactive;
            updateActiveState();
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(ApplicationForegroundDetector.ApplicationForegroundStatusChange state) {
            appForeground = state.foreground;
            updateActiveState();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A fresh keyboard-hiding listener is created each time the fragment starts and is paired
        // with the removal in onStop.
        scrollListener = toastUtilsProvider.get().createKeyboardHidingScrollListener(binding.recyclerviewConversation);
    }

    @Override
    public final void onStop() {
        super.onStop();
        toastUtilsProvider.get();
        ToastUtils.removeScrollListener(binding.recyclerviewConversation, scrollListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Completing the subject ends the highlight stream for any subscribers of the item
        // sequence.
        highlightSubject.onComplete();
        hideJumpRunnable = null;

        if (lastReadUpdater != null) {
            lastReadUpdater.close();
        }

        // Listeners are dropped before cancel because cancel() notifies onAnimationCancel and
        // onAnimationEnd, which would otherwise run fade callbacks on a destroyed screen.
        if (jumpButtonAnimator != null) {
            jumpButtonAnimator.removeAllListeners();
            jumpButtonAnimator.cancel();
        }

        if (privateIndicatorAnimator != null) {
            privateIndicatorAnimator.removeAllListeners();
            privateIndicatorAnimator.cancel();
        }

        if (secondaryButtonAnimator != null) {
            secondaryButtonAnimator.removeAllListeners();
            secondaryButtonAnimator.cancel();
        }

        if (appEventBus != null) {
            appEventBus.unregister(appStateSubscriber);
        }
    }

    /**
     * Scroll to the last read location to start observing for it.
     */
    final void observeLastRead() {
        // Requests a scroll to Key.NONE with ScrollPositionAction, then marks the adapter's
        // pendingScroll flag; nothing happens while no adapter is bound.
        if (conversationData != null) {
            final SequenceAdapter sequenceAdapter = conversationData;
            sequenceAdapter.scrollToKey(Key.NONE, new ScrollPositionAction(this));
            sequenceAdapter.pendingScroll = true;
        }
    }

    final void showJumpButton(int textResId) {
        // Returning early keeps the fade and the accessibility announcement from repeating while
        // the button is already up.
        if (jumpButtonShown) {
            return;
        }

        final String text = getString(textResId);

        final Button button = binding.jumpDownButton;
        button.setText(text);

        // Start the animation flow
        jumpButtonAnimator.cancel();
        // The cancel on the previous line stops any running reverse fade, so this start always
        // fades from 0 up to the visible alpha.
        jumpButtonAnimator.start();
        jumpButtonShown = true;

        accessibilityAnnouncerProvider.get();
        // Spoken feedback reads the same text shown on the button.
        AccessibilityAnnouncer.announce(button, text);
    }

    final void hideJumpButton() {
        if (!jumpButtonShown) {
            return;
        }
        // With the animator stopped, reverse plays from the visible alpha back to 0.
        jumpButtonAnimator.cancel();
        jumpButtonAnimator.reverse();
        jumpButtonShown = false;
    }

    /**
     * Check to decide if we should start observing the last read location.
     *
     * @return True if we started observing
     */
    final boolean shouldObserve(final boolean wasPrivate) {
        // Observation needs the app to be interactive and in the foreground plus a fresh start or
        // a group that was not private. Example: interactive, foreground, restored and wasPrivate
        // true gives false and nothing is observed; the same on a fresh start gives true.
        final boolean shouldObserve = appInteractive && appForeground && (firstLayout || !wasPrivate);
        if (shouldObserve) {
            observeLastRead();
        }
        return shouldObserve;
    }

    /**
     * Writes {@link #lastReadTime} back to the data store when a newer visible message or the end of the list is seen.
     */
    final void updateLastReadTime() {
        // Nothing to inspect until both the adapter and the layout manager exist.
        if (conversationData == null || layoutManager == null) {
            return;
        }

        // Without a baseline last-read value there is nothing to compare against, so no write
        // happens.
        if (lastReadTime == null) {
            return;
        }

        // firstVisible holds the bottom-most visible position and lastVisible the top-most; both
        // are -1 when nothing is laid out, which the check below skips.
        final int firstVisible = layoutManager.findLastVisibleItemPosition();
        final int lastVisible = layoutManager.findFirstVisibleItemPosition();

        // We need to find a message in the view that can be marked as last read
        ConversationPostHolder.PostItemState lastVisibleMessage = null;
        if (firstVisible >= 0 && lastVisible >= 0) {
            // Walking upward from the bottom makes the first post found the lowest visible
            // message. Example: visible rows 10 to 14 where 14 is not a post and 13 is, so row 13
            // is chosen.
            for (int index = firstVisible; index >= lastVisible; index--) {
                if (conversationData.isItemValid(index)) {
                    final BaseConversationHolder.BaseItemState state =
                            (BaseConversationHolder.BaseItemState) conversationData.getItem(index);
                    if (state instanceof ConversationPostHolder.PostItemState) {
                        lastVisibleMessage = (ConversationPostHolder.PostItemState) state;
                        break;
                    }
                }
            }
        }

        // We have a potential item we can mark as last read, also check if we're at the end
        final long lastItemId = lastVisibleMessage != null ? lastVisibleMessage.lastReadId : -1;
        // At the end the write uses -1 instead of an item id; with no visible post lastItemId is
        // -1, so only atEnd can trigger a write.
        final boolean atEnd = conversationData.isLast(firstVisible);
        // Example: lastReadTime 500 and the lowest visible post has lastReadId 520, so
        // lastReadTime becomes 520 and a write of 520 is debounced; smaller ids are ignored unless
        // at the end.
        if (lastItemId > lastReadTime || atEnd) {
            lastReadTime = lastItemId;
            // The lambda reads lastReadTime when it runs, not when scheduled, so the newest stored
            // value is the one written.
            lastReadUpdater.debounce(() -> {
                // The debounced write can run after the screen's scope is released. A closed or
                // missing model drops the write so no action is started against a released
                // group.
                if (model == null || model.isClosed()) {
                    // We've been released, drop any additional work
                    return;
                }
                // Change the last seen time
                final long lastReadId = atEnd ? -1 : lastReadTime;
                final Key groupKey = this.groupKey;

                // The action is added to the fragment's closables while it runs and removed by
                // finishHandler when done; failures are only logged and sent to the crash manager.
                final ActionRunner.ActionRunnerBuilder builder = ActionRunner.withoutResult(session.get())
                        .setAction(actions -> actions.setGroupLastRead(groupKey, lastReadId));
                builder.errorHandler = (Action1<Exception>) e -> {
                    if (Log.logLevel <= android.util.Log.ERROR) {
                        Log.errorWithMessageAndThrowable(LOG_TAG, "Error setting last read time for group.", e);
                    }
                    YCrashManager.logHandledException(e);
                };
                builder.finishHandler = (Action1<Releasable>) this::removeClosable;
                addClosable(builder.build());
            });
        }
    }

    @Override
    public final void onItemsPopulated(final List<Releasable> closables, final Bundle savedInstanceState) {
        super.onItemsPopulated(closables, savedInstanceState);
        // Called before the query is built, on every population of the screen.
        ConversationItemAdapter.prepare();

        // The factory builds the ConversationModel state, the bind action attaches it to the
        // screen and the unbind action detaches it; savedInstanceState goes to both so restored
        // state can be applied.
        final ModelQuery.ModelQueryBuilder builder =
                ModelQuery.newBuilder(new ConversationStateFactory(this, savedInstanceState));

        builder.modelHandler = new ConversationBindAction(this, savedInstanceState);
        builder.closeHandler = new ConversationUnbindAction(this);
        // A failure while building the model is logged, sent to the crash manager and shown to the
        // user as the loading error string.
        builder.errorHandler = (Action1<Throwable>) e -> {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable(LOG_TAG, "Exception creating conversation adapter", e);
            }
            YCrashManager.logHandledException(e);
            reportFragmentError(R.string.mischief_conversation_error_loading);
        };

        // Adding the query to closables makes its lifetime follow the items handed in by the base
        // class.
        closables.add(builder.build());
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        // Injection fills the Lazy providers and the event buses used throughout the fragment.
        component.inject(this);
    }

    final <U> void subscribe(Variable<U> variable, Action1<U> observer) {
        // The returned registration is held in subscriptions so it can be released with the
        // others.
        subscriptions.add(variable.observe(observer));
    }

    /**
     * Registers a global layout listener on the list that runs the given actions.
     */
    final void runWhenLaidOut(Action0 actionToRun, Action0 actionIfNotVisible) {
        // A listener is added only when both the view and actionToRun are non-null;
        // actionIfNotVisible is passed on unchecked and may be null.
        final ToastUtils toastUtils = toastUtilsProvider.get();
        final View anchorView = binding.recyclerviewConversation;
        final OneShotLayoutListener listenerToAdd;
        if (!PreconditionUtils.checkAllNonNullOfTwo(anchorView, actionToRun, "view and actionToRun should both be non null")) {
            listenerToAdd = null;
        } else {
            listenerToAdd = new OneShotLayoutListener(toastUtils, actionToRun, anchorView, actionIfNotVisible);
            anchorView.getViewTreeObserver().addOnGlobalLayoutListener(listenerToAdd);
        }
        if (listenerToAdd != null) {
            // Each added listener is also recorded in layoutListeners so it can be found again
            // later.
            layoutListeners.add(listenerToAdd);
        }
    }

    final void hideSecondaryButton() {
        toastUtilsProvider.get();
        // Only a visible title is faded out, and the pending delayed hide is removed so it does
        // not run a second time.
        if (ToastUtils.isVisible(binding.primaryText)) {
            secondaryButtonAnimator.reverse();
            mainHandlerProvider.get().removeCallbacks(hideJumpRunnable);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(KEY_SHOW_JUMP_BUTTON, jumpButtonShown);
        // The list position is saved through the layout manager; the anchor key is written only
        // when an adapter exists.
        outState.putParcelable(KEY_RECYCLER_VIEW_STATE, binding.recyclerviewConversation.getLayoutManager().onSaveInstanceState());
        if (conversationData != null) {
            outState.putParcelable(KEY_RANGE_ANCHOR, conversationData.key);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (groupKey == null) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error(LOG_TAG, "null group key");
            }
            YCrashManager.logHandledException(new IllegalStateException("Null group key in ConversationFragment"));
            getActivity().finish();
        }

        // The hosting activity must implement ToolbarOwner; any other activity makes this cast
        // throw ClassCastException.
        final ToolbarOwner toolbarOwner = (ToolbarOwner) getActivity();
        toolbarOwner.setToolbar(binding.toolbar.toolbar);

        presenceBarController = new ConnectivityHelper(screenComponent, binding.connectivityStateView);

        final Activity activity = getActivity();

        // jump animation
        {
            // Jump button fade runs from alpha 0 to a dimension-defined alpha over the long
            // animation time; show plays it forward and hide reverses it.
            final int animationDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
            resourceUtilsProvider.get();
            final float alpha = ResourceUtils.getDimensionFloat(activity, R.dimen.iris_jump_down_button_visible_alpha);
            final Button button = binding.jumpDownButton;
            jumpButtonAnimator =
                    ObjectAnimator.ofFloat(button, "alpha", 0.f, alpha).setDuration(animationDuration);
            jumpButtonAnimator.addListener(new JumpButtonFadeListener(this, button));
        }
        // tap to enter animation
        {
            // The private indicator and the title share one duration and target alpha, each with
            // its own listener for fade completion.
            final int animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
            resourceUtilsProvider.get();
            final float alpha = ResourceUtils.getDimensionFloat(activity, R.dimen.mischief_private_channel_indicators_visible_alpha);
            privateIndicatorAnimator =
                    ObjectAnimator.ofFloat(binding.privateChannelIndicator, "alpha", 0.f, alpha).setDuration(animationDuration);
            privateIndicatorAnimator.addListener(new PrivateIndicatorFadeListener(this));
            secondaryButtonAnimator =
                    ObjectAnimator.ofFloat(binding.primaryText, "alpha", 0.f, alpha).setDuration(animationDuration);
            secondaryButtonAnimator.addListener(new SecondaryButtonFadeListener(this));
        }

        // padding on the top of the view that will allow messages to flow under the title bar.
        final RecyclerView recyclerView = binding.recyclerviewConversation;
        final int paddingLeft = recyclerView.getPaddingLeft();
        resourceUtilsProvider.get();
        // Top padding is the action bar height plus an extra dimension, e.g. 168 px plus 24 px
        // gives 192 px, so the first messages sit below the toolbar; left, right and bottom
        // padding are kept.
        recyclerView.setPadding(paddingLeft, ResourceUtils.getActionBarHeight(activity)
                        + activity.getResources().getDimensionPixelSize(R.dimen.iris_conversation_recyclerview_top_padding), recyclerView.getPaddingRight(),
                recyclerView.getPaddingBottom());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // visible is set before recomputing so updateActiveState sees the resumed state.
        visible = true;
        updateActiveState();
    }

    @Override
    public final void onPause() {
        super.onPause();
        visible = false;
        updateActiveState();
        // On pause the title is hidden at once and its scheduled hide is cancelled, so no fade
        // runs while the screen is away.
        binding.primaryText.setVisibility(View.GONE);
        final Handler mainHandler = mainHandlerProvider.get();
        mainHandler.removeCallbacks(hideJumpRunnable);
    }

    /**
     * Tell the item list whether it is currently active.
     */
    final void updateActiveState() {
        // The model is active only when the app is in the foreground, interactive and the fragment
        // resumed. A change is stored on the model and then posted to the data thread; unchanged
        // values post nothing, so going to background while paused stays false without a second
        // post.
        if (model != null) {
            final ConversationModel currentModel = model;
            final boolean visible = appForeground && appInteractive && this.visible;
            if (currentModel.visible != visible) {
                currentModel.visible = visible;
                Dispatch.data.post(new SetFlagRunnable(currentModel, visible));
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CODE_BASE is handled here: result 1 loads avatars and passes the chosen one
        // to setProfilePhoto, RESULT_OK parses the picker result; every other case goes to the
        // superclass.
        if (requestCode == REQUEST_CODE_BASE) {
            if (resultCode == 1) {
                avatarFactoryProvider.get().loadAvatars(this::setProfilePhoto);
                return;
            } else if (resultCode == Activity.RESULT_OK) {
                ParcelableValue profilePhotoBytes = MediaPickerActivity.parseResult(resultCode, data);
                setProfilePhoto(profilePhotoBytes);
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets user's profile photo.
     *
     * @param photo the profile photo bytes to set.
     */
    private void setProfilePhoto(ParcelableValue photo) {
        // A null photo is passed on as a null picture; failures are reported with the given
        // message and tag.
        runAction(actions -> {
            actions.setMyPicture(photo == null ? null : photo.value);
        }, "Exception setting profile photo", LOG_TAG);
    }

    /**
     * Hides the jump button once the highlighted message or the end of the list is in view, and records whether the
     * list is scrolled to the end.
     */
    static void updateJumpButtonForScroll(ConversationFragment fragment) {
        // highlightPosition is 0 when no key is highlighted, but it is only compared while a key
        // is set.
        final int highlightPosition = fragment.highlightedKey != null
                ? fragment.conversationData.indexOf(fragment.highlightedKey) : 0;

        // Holds the bottom-most visible position despite its name; that row decides whether the
        // list counts as seen to the end.
        final int firstVisiblePosition = fragment.layoutManager.findLastVisibleItemPosition();
        // A negative tolerance fails the condition check and is replaced by 0.
        final int tolerance = !PreconditionUtils.checkCondition(fragment.bottomTolerance >= 0,
                "tolerance must be non-negative") ? 0 : fragment.bottomTolerance;
        final View panel = fragment.layoutManager.findViewByPosition(firstVisiblePosition);
        final RecyclerView recycler = fragment.binding.recyclerviewConversation;
        // Consider the view "seen" if its bottom is below the top of the recycler and, within the tolerance,
        // above the bottom of the recycler
        final boolean isScrolled = (panel != null) && (panel.getBottom() >= recycler.getTop()) &&
                ((panel.getBottom() - tolerance) <= recycler.getBottom());
        // The bottom row counts as seen only when its bottom lies between the list top and the
        // list bottom plus tolerance; otherwise the row above it is the last seen.
        final int lastSeenPosition = isScrolled ? firstVisiblePosition : firstVisiblePosition - 1;
        // The final message index: with a trailing item, 50 items give 48; without, 49.
        final int lastValidPosition = fragment.conversationData.getItemCount() - (fragment.hasTrailingItem ? 2 : 1);
        // Example: 50 items with a trailing item, hasMore true and bottom row 48 (above 47) hides
        // the button; a highlighted message at 30 with lastSeenPosition 35 is also cleared and
        // hides it.
        if (fragment.conversationData.hasMore() && firstVisiblePosition > lastValidPosition - 1
                || fragment.highlightedKey != null && highlightPosition <= lastSeenPosition) {
            fragment.highlightedKey = null;
            fragment.hideJumpButton();
        }
        // Stays true only while hasMore holds and the last seen row is exactly the final message,
        // which shouldObserve reads later.
        fragment.firstLayout = fragment.conversationData.hasMore() && lastSeenPosition == lastValidPosition;
    }

    static void setTeamName(ConversationFragment fragment, Key key, String newName) {
        fragment.runAction(actions -> {
            actions.setTeamName(key, newName);
        }, "Exception setting team name", LOG_TAG);
    }

    @Override
    public final String getScreenName() {
        // The screen reports the fixed name "none".
        return "none";
    }

    /**
     * Model scope for the conversation screen's group.
     */
    public static final class ConversationModel extends Scope
            implements Sequence.ChangeListener<BaseConversationHolder.BaseItemState> {

        dagger.Lazy<ToastUtils> toastUtilsProvider;
        dagger.Lazy<ErrorDrawableResolver> errorDrawableResolverProvider;
        dagger.Lazy<ActivityUtils> activityUtilsProvider;

        final GroupActivity groupActivity;
        final Variable<Key> firstMemberKey;
        final String groupType;
        public final Variable<ItemInfo> firstItem;
        public final Variable<Boolean> hasItems;
        public final ConversationItemAdapter conversationAdapter;

        private final Sequence<BaseConversationHolder.BaseItemState> items;
        public final Variable<Integer> visibility;
        public final ConversationHeaderViewModel headerViewModel;
        public final int accentColor;
        final boolean isPrivate;
        final boolean wasPrivate;

        public final int brandColor;
        public final int actionBarSize;
        public final ConversationKeyPair lastReadKeys;
        public final Long lastReadItemId;

        boolean visible;
        /**
         * Registered with the scope and starting at false.
         */
        final MutableVariable<Boolean> scrollVisibility = add(new MutableVariable<>(state, false), false);

        public ConversationModel(IrisActivity activity, Key groupKey, Key inputHighlightedKey, int pageSize,
                io.reactivex.subjects.BehaviorSubject<Key> highlightSubject, boolean shouldCollapse, boolean showPresenceBar) {
            final ActivityComponent component = activity.getActivityComponent();
            component.inject(this);

            // Both colors resolve the same theme attribute, so they hold equal values.
            brandColor = errorDrawableResolverProvider.get().getErrorColor(activity, R.attr.mischief_style_brand_color_3);
            accentColor = errorDrawableResolverProvider.get().getErrorColor(activity, R.attr.mischief_style_brand_color_3);

            // Validate we have a group
            final Group group = Group.get(groupKey);
            // A group that cannot be found aborts construction with IllegalStateException, which
            // propagates to the caller.
            if (group == null) {
                throw new IllegalStateException("Missing group");
            }
            // Computed first because the item sequence is built with these keys.
            lastReadKeys = findLastReadKey(group);
            items = ConversationItemAdapter.buildItemSequence(this, activity, groupKey, inputHighlightedKey, pageSize,
                    lastReadKeys, highlightSubject);
            // The sink reports sequence changes to this model's listener methods; updateUnread
            // then links the items already present.
            super.add(items.createSink(this), false);
            updateUnread();

            final TypingIndicatorViewHolder.TypingIndicatorViewState typingIndicatorViewState = new TypingIndicatorViewHolder
                    .TypingIndicatorViewState(activity, group);
            super.add(typingIndicatorViewState, false);

            this.conversationAdapter = ConversationItemAdapter.create(component, this, items, pageSize,
                    typingIndicatorViewState, shouldCollapse);
            // Keep a strong reference to typingIndicatorViewState.visibility within the modelState so we can observe it
            // into the adapter
            visibility = typingIndicatorViewState.visibility;
            this.headerViewModel =
                    super.add(new ConversationHeaderViewModel(activity, group, showPresenceBar), false);

            // Without a member entry for the current user, lastReadItemId is null and the
            // condition is logged.
            final Member member = group.getMe();
            if (member == null) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.error(LOG_TAG, "getMe returning null from group");
                }
                lastReadItemId = null;
            } else {
                lastReadItemId = member.getLastReadItemId();
            }

            // Watch the first item for ItemInfo
            final Sequence firstSequence =
                    newSequence(group.getPostedItems(), KeyPosition.defaultInstance(), ItemInfo::new);
            // Shared variables built from the posted items give the first item's info and whether
            // any item exists.
            firstItem = newSharedVariable(new FirstSequenceItemFunc(firstSequence));
            hasItems = newSharedVariable(SequenceValueFunc.of(firstSequence));

            groupActivity = super.add(new GroupActivity(groupKey), false);
            // Create a sequence to listen to members sorted by activity. We only need the first item.
            final Sequence activitySequence = newSequence(group.getMembersByActivity(),
                    KeyPosition.withIndex(1), Member::getKey);
            // Derived from the activity-ordered members sequence built just above.
            firstMemberKey = newSharedVariable(new FirstSequenceKeyFunc(activitySequence));

            groupType = GroupUtils.describeGroupType(group);
            isPrivate = group.getIsPrivate();
            // Copied from isPrivate at construction time.
            wasPrivate = isPrivate;
            activityUtilsProvider.get();
            actionBarSize = ActivityUtils.getActionBarSize(activity);
        }

        /**
         * Returns null for a missing group, a missing last-read key, a key the cursor cannot find,
         * or no item before it.
         */
        private static ConversationKeyPair findLastReadKey(Group group) {
            if (group == null) {
                return null;
            }
            final Key lastReadKey = group.getLastReadItemKey();
            if (lastReadKey == null) {
                return null;
            }
            // Walk the posted items around the last read item
            final Cursor cursor = group.getPostedItems().cursor();
            try {
                cursor.moveToKey(lastReadKey);
                if (!cursor.valid) {
                    // Could not find the item so it must be an invalid key
                    return null;
                }

                final Key lastSeenKey;
                // When the cursor lands exactly on the last-read item it steps back one. Example:
                // items A, B, C with B last read gives lastSeenKey A, and moving next gives
                // unreadKey B.
                if (lastReadKey.equals(cursor.getKey())) {
                    cursor.moveToPrevious();
                    if (!cursor.valid) {
                        return null;
                    }
                }
                lastSeenKey = cursor.getKey();
                cursor.moveToNext();
                // At the end of the posted items the first key of the pair is null.
                final Key unreadKey = cursor.valid ? cursor.getKey() : null;
                return new ConversationKeyPair(unreadKey, lastSeenKey);
            } finally {
                // The cursor is closed on every return path, including the early null returns.
                cursor.close();
            }
        }

        /**
         * Single inserts, range changes and removals are ignored; links are recomputed once per
         * batch in onChangesComplete.
         */
        @Override
        public final void onItemInserted(int index) {
        }

        @Override
        public final void onRangeChanged(final int start, final int count) {
        }

        @Override
        public final void onChangesComplete() {
            updateUnread();
        }

        @Override
        public final void onItemRemoved(int index) {
        }

        /**
         * Give each message its previous message
         */
        private void updateUnread() {
            // Must run on the data dispatch thread. Each post gets the item just before it only if
            // that item is also a post; with [post, header, post] the second post's previous is
            // null.
            Dispatch.data.assertOnThread();
            final int itemCount = items != null ? items.size() : 0;
            for (int position = 0; position < itemCount; position++) {
                final ConversationPostHolder.PostItemState message = getMessageAt(position);
                if (message != null) {
                    final ConversationPostHolder.PostItemState previousMessage =
                            position > 0 ? getMessageAt(position - 1) : null;
                    Dispatch.data.assertOnThread();
                    message.previousState.setValue(previousMessage);
                }
            }
        }

        /**
         * Non-post items such as headers or indicators map to null.
         */
        private ConversationPostHolder.PostItemState getMessageAt(final int position) {
            final BaseConversationHolder.BaseItemState state = items.get(position);
            return state instanceof ConversationPostHolder.PostItemState ? (ConversationPostHolder.PostItemState) state : null;
        }
    }

    /**
     * Adds a "new messages" label and divider above the row whose key matches highlightKey,
     * reserving the label space through item offsets.
     */
    static final class NewMessagesDecoration extends RecyclerView.ItemDecoration {
        final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        final Paint dividerPaint = new Paint();
        final Key highlightKey;
        final String newMessagesText;
        final int textPadding;
        final int labelSpace;
        final int marginLeft;

        NewMessagesDecoration(final Context context, final Key highlightKey) {
            final Resources resources = context.getResources();
            this.highlightKey = highlightKey;
            newMessagesText = resources.getString(R.string.mischief_conversation_new_messages);
            textPadding = resources.getDimensionPixelOffset(R.dimen.iris_conversation_unread_text_padding);
            labelSpace = resources.getDimensionPixelOffset(R.dimen.iris_conversation_unread_label_space);
            // Configure paints
            textPaint.setColor(
                    android.support.v4.content.ContextCompat.getColor(context, ToastUtils.resolveThemeAttrId(context, R.attr.mischief_style_new_message_text_color)));
            textPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.iris_conversation_unread_label_size));
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            dividerPaint.setColor(android.support.v4.content.ContextCompat.getColor(context,
                    ToastUtils.resolveThemeAttrId(context, R.attr.mischief_style_new_message_divider_color)));
            dividerPaint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.iris_conversation_unread_marker_width));
            dividerPaint.setStyle(Paint.Style.STROKE);
            marginLeft = resources.getDimensionPixelSize(R.dimen.iris_conversation_unread_margin_left);
        }

        private boolean isFirstUnread(RecyclerView parentRV, View view) {
            // NO_POSITION, as for a view being removed, never matches; footer positions are
            // excluded before their key is read.
            final int position = RecyclerView.getChildAdapterPosition(view);

            if (position == RecyclerView.NO_POSITION) {
                return false;
            } else {
                final ConversationItemAdapter adapter = (ConversationItemAdapter) parentRV.getAdapter();
                return !adapter.isFooterPosition(position) && highlightKey.equals(adapter.getKey(position));
            }
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (isFirstUnread(parent, view)) {
                // Only the matching row gets extra top space; other rows keep their offsets
                // unchanged.
                outRect.top = labelSpace;
            }
        }

        @Override
        public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            final int size = parent.getChildCount();
            final int right = parent.getWidth();
            final float textWidth = textPaint.measureText(newMessagesText);
            for (int index = 0; index < size; index++) {
                final View child = parent.getChildAt(index);
                if (isFirstUnread(parent, child)) {
                    final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // Vertically centres the label in the reserved gap: child top minus its top
                    // margin minus half of labelSpace.
                    final int top = child.getTop() - lp.topMargin - labelSpace / 2;
                    final float textHeight = textPaint.descent();
                    // Baseline offset that centres the ascent-descent box on y=0. Example: ascent
                    // -30 and descent 8 give (8+30)/2-8 = 11, so the text spans -19 to 19.
                    final float adjustedTextHeight = (textHeight - textPaint.ascent()) / 2.f - textHeight;

                    // Saving and restoring the canvas keeps the translate from shifting later
                    // drawing.
                    c.save();
                    // Move to the start of the left edge
                    c.translate(marginLeft, top);
                    // Draw the text at the correct baseline
                    c.drawText(newMessagesText, 0, adjustedTextHeight, textPaint);
                    // Draw the divider from (after) the end of the text to the edge of the screen
                    c.drawLine(textWidth + textPadding, 0, right, 0, dividerPaint);
                    c.restore();
                }
            }
        }
    }

    /**
     * Extract some information about the first item so it can be observed without copying the item.
     */
    static final class ItemInfo {
        public final boolean isMe;

        ItemInfo(Item item) {
            User user = item.getUser();
            // isMe is false when the item has no user.
            isMe = user != null && user.getIsMe();
        }
    }

    /**
     * Subscriber to the events posted while the conversation is shown.
     */
    public class ConversationEventHandler {
        final ConversationFragment fragment = ConversationFragment.this;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowSeenByEvent event) {
            SeenByDialogFragment.show(getFragmentManager(), event.key);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SendClickedEvent event) {
            // Sending a message removes the new-messages label from the list.
            if (itemDecoration != null) {
                binding.recyclerviewConversation.removeItemDecoration(itemDecoration);
                itemDecoration = null;
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AddMembersToTeamEvent event) {
            TeamInviteShareSheetActivity.launch(getActivity(), event.teamKey, "invite");
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AddGroupMembersEvent event) {
            AddMembersToPrivateChannelActivity.start(getActivity(), event.key);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ReplyMessageItemClickedEvent event) {
            final ConversationItemAdapter dataAdapter = conversationData;
            if (dataAdapter == null) {
                return;
            }

            // call reply action
            Key itemKey = event.itemKey;
            // Stores the reply key as highlighted, so updateJumpButtonForScroll clears it and
            // hides the button once that message comes into view.
            highlightedKey = event.replyKey;
            dataAdapter.changeKey(itemKey, new ScrollToKeyAction(this, itemKey));

            // set listener for scrolling to reply when, "N New" button is clicked
            final Button button = binding.jumpDownButton;
            // Replaces the jump button's click listener with one tied to this reply; the earlier
            // listener is not put back here.
            button.setOnClickListener(new ReplyClickListener(this, event, button));
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(final HighlightMessageEvent event) {
            final Key key = event.key;
            final ConversationItemAdapter dataAdapter = conversationData;
            if (dataAdapter == null) {
                return;
            }
            // Key.NONE only goes to the highlight subject; any other key moves the adapter to that
            // message and scrolls there.
            if (Key.NONE.equals(event.key)) {
                highlightSubject.onNext(event.key);
            } else {
                dataAdapter.changeKey(key, new ScrollToHighlightAction(this, key));
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(EditGroupNameClickedEvent event) {
            TeamOrChannelNameDialog.newInstance(event.key, event.groupName).show(getFragmentManager(), "editDialog");
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(TeamOrChannelNameEditedEvent event) {
            setTeamName(ConversationFragment.this, event.key, event.newName);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SetGroupPhotoClickedEvent event) {
            TeamPhotoBottomSheetActivity.launch((IrisActivity) getActivity(), event.key);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SetProfilePhotoClickedEvent event) {
            // The picker result returns through onActivityResult under REQUEST_CODE_BASE.
            MediaPickerActivity.startPickerForCrop(ConversationFragment.this, event.uri, REQUEST_CODE_BASE,
                    (IrisActivity) getActivity());
        }
    }

    /**
     * Scroll listener that reports when the bottom of the list is reached and when it is left again.
     */
    abstract class BottomReachedListener extends RecyclerView.OnScrollListener {
        /**
         * Set while the last row is fully visible, so leaving the bottom is reported only once.
         */
        boolean sawBottom;

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Layout managers other than LinearLayoutManager are ignored.
            if (!(manager instanceof LinearLayoutManager)) {
                return;
            }
            final LinearLayoutManager lm = (LinearLayoutManager) manager;

            final View view = lm.findViewByPosition(lm.findLastCompletelyVisibleItemPosition());
            final int lastItem = view != null ? lm.getPosition(view) : -1;
            // True on each scroll while at the bottom; 20 items with position 19 fully visible
            // report true. An empty list gives -1, and 0 == -1 + 1, so it also reports true.
            if (lm.getItemCount() == lastItem + 1) {
                sawBottom = true;
                onBottomReached(true);
            } else if (sawBottom) {
                onBottomReached(false);
                sawBottom = false;
            }
        }

        // Called when the bottom of the list changes
        abstract void onBottomReached(boolean atBottom);
    }
}
