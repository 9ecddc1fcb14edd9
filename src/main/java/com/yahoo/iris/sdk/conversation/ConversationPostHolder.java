/*
 * Shows one conversation post in a RecyclerView row. PostItemState builds the row's reactive model
 * once per item: it is injected first, then derives sender grouping, counts and child view models,
 * and owns a trigger that opens the reactions picker from clicks, long clicks or taps on empty
 * list space. The holder binds that state to an inflated layout, subscribes to the state's
 * highlight key subject while bound, and restores the background on unbind. One
 * MediaDrawerScrollListener per holder fades a title and hides a view as the media drawer scrolls;
 * it is wired when the drawer stub inflates.
 */
package com.yahoo.iris.sdk.conversation;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.ObservableFloat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.conversation.reactions.picker.ShowReactionsPickerEvent;
import com.yahoo.iris.sdk.conversation.reply.ReplyItemUtils;
import com.yahoo.iris.sdk.conversation.reply.ReplyViewModel;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.GroupUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.MischiefItemBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import java.util.concurrent.TimeUnit;

import dagger.Lazy;

public final class ConversationPostHolder extends BaseConversationHolder {
    /**
     * Injected lazily by ConversationPostHolderInjector; drawableUtils loads the two backgrounds
     * in the constructor and eventBus is read by HighlightMessageConsumer.
     */
    Lazy<EventBus2> eventBus;
    Lazy<ToastUtils> drawableUtils;
    Lazy<ThreadUtils> dimensionUtils;

    /**
     * Per-item model bound into the layout; the holder reads keySubject and postedItemKey from it
     * while bound.
     */
    public static final class PostItemState extends BaseConversationHolder.BaseItemState {

        final Item item;
        Application application;

        /**
         * Emits keys to highlight; as a BehaviorSubject it replays the latest key to each new
         * subscriber, so a key emitted before bind still reaches the holder.
         */
        final private io.reactivex.subjects.BehaviorSubject<
                com.yahoo.iris.lib.Key> keySubject;
        /**
         * Captured once from the item; HighlightMessageConsumer compares emitted keys against it.
         */
        final com.yahoo.iris.lib.Key postedItemKey;

        final public ObservableFloat topMarginObservable;
        final public android.databinding.ObservableField<Integer> blastCount;
        final public android.databinding.ObservableField<Integer> reminderCount;
        final public ConversationItemViewModel footerBinder;
        final public MessageViewModel attachmentsLayout;
        final public ItemStateViewModel textContent;
        final public ReplyViewModel replyBinder;
        final public ItemViewModel replyHandler;
        final public MediaItemViewModel metadataBinder;
        final public ReactionsViewModel statusBinder;
        final public ItemRowViewModel linkPreview;
        final public ConversationMediaViewModel reactionsBinder;

        Lazy<EventBus2> eventBus;
        Lazy<ToastUtils> drawableUtils;
        Lazy<AnalyticsTracker> analytics;

        final public ReactionsPickerTrigger reactionsTrigger;

        /**
         * Read by ItemChangedCheck as the preceding post's state; a null value there makes the
         * sender show.
         */
        final MutableVariable<PostItemState> previousState;

        /**
         * 30 minutes, 1,800,000 ms: same-author posts further apart than this show the sender
         * again.
         */
        static final long MAX_AGE_MS = TimeUnit.MINUTES.toMillis(30);

        final public LinkPreviewViewModel mediaDrawerState;
        final public long lastReadId;

        // Simple method to access potentially null item objects.
        static com.yahoo.iris.lib.Key authorKey(Item item) {
            // Null-safe so ItemChangedCheck can compare keys of items lacking an author without
            // throwing.
            if (item == null || item.getAuthor() == null) {
                return null;
            }
            return item.getAuthor().getKey();
        }

        /**
         * Opens the reactions picker for the item's actions from three sources: a click, a long
         * click, or a tap on empty space in a RecyclerView it watches as an item touch listener.
         */
        public static class ReactionsPickerTrigger implements
                RecyclerView.OnItemTouchListener, View.OnClickListener, View.OnLongClickListener {

            private final Variable<ActionsModel> actionsVariable;
            private final AnalyticsTracker analytics;
            private final EventBus2 eventBus;
            private final String convType;

            public ReactionsPickerTrigger(
                    Variable<ActionsModel> actions,
                    EventBus2 eventBus,
                    AnalyticsTracker analytics,
                    String convType) {
                this.analytics = analytics;
                actionsVariable = actions;
                this.eventBus = eventBus;
                this.convType = convType;
            }

            private void showReactionsPicker() {
                // Records the tap with the conversation type, then posts the ActionsModel value
                // current at this moment.
                final java.util.Map<String, Object> props =
                        new GroupUtils.PropertiesBuilder().put("convType", convType).properties;
                AnalyticsTracker.trackTap(
                        "conversation_message", "conversation", props);

                eventBus.post(
                        new ShowReactionsPickerEvent(actionsVariable.get()));

            }

            @Override
            public void onClick(View v) {
                showReactionsPicker();
            }

            @Override
            public boolean onLongClick(View v) {
                showReactionsPicker();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }

            @Override
            public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only the release of a touch is tested; down and move events pass through
                // untouched.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    final float x = e.getX();
                    final float y = e.getY();
                    // iterate through all of the child views, back to front, to see if any of
                    // their touchable bounds contain the tap coordinate
                    final int c = rv.getChildCount();
                    View child = null;
                    for (int m = c - 1; m >= 0; m--) {
                        child = rv.getChildAt(m);
                        final float translationX = child.getTranslationX();
                        final float translationY = child.getTranslationY();
                        // Bounds include translation: a child laid out at left 0, right 100 with
                        // translationX 20 covers x from 20 to 120.
                        if (x >= child.getLeft() + translationX
                                && x <= child.getRight() + translationX
                                && y >= child.getTop() + translationY
                                && y <= child.getBottom() + translationY) {
                            break;
                        }
                        // Cleared on a miss so that after the loop child is null unless some child
                        // contained the point.
                        child = null;
                    }
                    // Taps on a child view are left to the child; anywhere else they open
                    // the reactions picker
                    if (child == null) {
                        showReactionsPicker();
                        // Returning true intercepts the gesture, so this tap is not handed to the
                        // list's children.
                        return true;
                    }
                }
                return false;
            }

            @Override
            public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        }

        /**
         * Injection must come first: eventBus.get(), analytics.get() and
         * FirstFromSenderMarginFunc's use of application all rely on injected fields.
         */
        public PostItemState(@NonNull final IrisActivity activity, final int viewType,
                @NonNull final Item item,
                @NonNull final io.reactivex.subjects.BehaviorSubject<
                        com.yahoo.iris.lib.Key> keySubject) {
            super(viewType);
            final ActivityComponent component = activity.getActivityComponent();
            component.inject(this);
            this.item = item;
            this.keySubject = keySubject;
            this.postedItemKey = this.item.getPostedItemKey();

            previousState = track(new MutableVariable<>(state, null), false);

            final boolean isReplyMessage = ReplyItemUtils.isReplyOrReminder(item);

            // One sender flag is shared by the top margin, replyHandler and textContent so they
            // agree on grouping.
            final Variable<Boolean> showSenderVar = newVariable(new ItemChangedCheck(this));
            topMarginObservable = observableFloat(new FirstFromSenderMarginFunc(this, showSenderVar));
            blastCount = observableField(BlastCountFunc.create(item));
            reminderCount = observableField(ReminderCountFunc.create(item));
            // The trigger reads the actions variable at each tap rather than once; metadataBinder
            // receives this same trigger instance.
            reactionsTrigger = new ReactionsPickerTrigger(
                    newSharedVariable(() -> new ActionsModel(component, item, null)),
                    eventBus.get(),
                    analytics.get(),
                    GroupUtils.describeGroupType(item.getGroup()));

            this.replyHandler = new ItemViewModel(
                    this, component, item, showSenderVar);

            textContent = new ItemStateViewModel(this, activity, item, showSenderVar, isReplyMessage);
            attachmentsLayout = new MessageViewModel(this, activity, item);
            footerBinder = new ConversationItemViewModel(this, component, item);
            metadataBinder = new MediaItemViewModel(this, component, item, reactionsTrigger);
            statusBinder = new ReactionsViewModel(this, component, item);

            mediaDrawerState = new LinkPreviewViewModel(
                    item, component.getActivity(),
                    true, R.attr.mischief_style_ui_color_1);
            addChild(mediaDrawerState);

            linkPreview = new ItemRowViewModel(this, activity, item);

            reactionsBinder = new ConversationMediaViewModel(
                    this, component, item);

            replyBinder = new ReplyViewModel(this, activity, item, true);

            // Read once at construction, so later changes to the item's last read id do not reach
            // this field.
            lastReadId = item.getLastReadId();
        }
    }

    @Override
    protected final void bind(BaseConversationHolder.BaseItemState state) {
        final PostItemState postState = (PostItemState) state;
        binding.setConversationModel(postState);
        // Runs the bindings now, so the background read next reflects the bound model rather than
        // the previous one.
        binding.executePendingBindings();
        originalBackground = binding.mItemContainer.getBackground();

        // Reset the on scroll listener
        scrollListener.scrollOffset = 0;
        // With the offset back at 0, alpha returns to 1; holders are reused, so drawer scroll
        // state from a previous item is cleared here.
        scrollListener.updateAlpha();
        scrollListener.visibility.set(View.VISIBLE);

        // Initialize subscriptions
        if (subscriptions == null) {
            // Created on the first bind and again after each unbind, which sets the field to null.
            subscriptions = new io.reactivex.disposables.CompositeDisposable();
        }

        // Subscribe to highlighting
        subscriptions.add(postState.keySubject.subscribe(new HighlightMessageConsumer(this, postState),
                (io.reactivex.functions.Consumer<Throwable>) YCrashManager::logHandledException));
    }

    @Override
    protected final void unbind() {
        subscriptions.dispose();
        subscriptions = null;
        if (highlighted) {
            // Puts back the background captured in bind, replacing a highlight drawable or
            // transition.
            binding.mItemContainer.setBackground(originalBackground);
            originalBackground = null;
            highlighted = false;
        }
        // Clearing the model and executing at once detaches the old item from the views before the
        // holder is reused.
        binding.setConversationModel(null);
        binding.executePendingBindings();
    }

    /**
     * One listener per holder, reused across binds and reset in bind.
     */
    final MediaDrawerScrollListener scrollListener;

    /**
     * Tracks horizontal scrolling of the media drawer: titleAlpha fades from 1 to 0 over
     * fadeDistance pixels, and visibility shows only while the list can scroll right and its total
     * scrollable width exceeds scrollThreshold.
     */
    public static final class MediaDrawerScrollListener extends RecyclerView.OnScrollListener
            implements View.OnLayoutChangeListener {
        /**
         * Sum of dx since the last bind; it is not clamped here, updateAlpha clamps the ratio.
         */
        int scrollOffset;
        private final int fadeDistance;
        private final int scrollThreshold;
        public final ObservableFloat titleAlpha;
        public final android.databinding.ObservableInt visibility;

        public MediaDrawerScrollListener(int fadeDistance, int scrollThreshold) {
            this.fadeDistance = fadeDistance;
            this.scrollThreshold = scrollThreshold;
            titleAlpha = new ObservableFloat(1);
            visibility = new android.databinding.ObservableInt(View.VISIBLE);
        }

        void updateAlpha() {
            // Float division then a clamp to 0..1: with fadeDistance 40, offset 10 gives alpha
            // 0.75, offset 60 or more gives 0, and a negative offset gives 1.
            titleAlpha.set(1f - Math.min(Math.max((float) scrollOffset / fadeDistance, 0f), 1f));
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrollOffset += dx;
            updateAlpha();
            updateVisibility(recyclerView);
        }

        private void updateVisibility(RecyclerView rv) {
            if (rv.canScrollHorizontally(1)) {
                // Range minus extent is the total scrollable width; with range 1000 and extent 800
                // the 200 exceeds a threshold of 24, so the view shows.
                int offset = rv.computeHorizontalScrollRange() - rv.computeHorizontalScrollExtent();
                visibility.set(offset > scrollThreshold ? View.VISIBLE : View.GONE);
            } else {
                visibility.set(View.GONE);
            }
        }

        @Override
        public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Layout changes can alter range or extent without any scroll, so visibility is
            // rechecked; v is the drawer list this listener was added to.
            updateVisibility((RecyclerView) v);
        };
    }

    private io.reactivex.disposables.CompositeDisposable subscriptions;
    /**
     * Set by HighlightMessageConsumer; tells unbind to restore originalBackground.
     */
    boolean highlighted;
    Drawable originalBackground;
    final Drawable highlightDrawable;
    final Drawable defaultDrawable;
    final MischiefItemBinding binding;
    /**
     * Last cross-fade started; reset before a new one replaces it.
     */
    TransitionDrawable highlightTransition;
    final boolean isSelf;

    /**
     * Inflates the post layout without attaching it, since RecyclerView adds holder views to the
     * parent itself.
     */
    public static ConversationPostHolder create(@NonNull Lazy<
            DataBindingHelper2> dataBindingUtils,
            @NonNull final ViewGroup parent, boolean isSelf, @NonNull ActivityComponent component) {
        MischiefItemBinding binding =
                (MischiefItemBinding) dataBindingUtils.get().inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.mischief_row_conversation_item_post, parent, false);
        return new ConversationPostHolder(binding, isSelf, component);
    }

    private ConversationPostHolder(MischiefItemBinding binding, boolean isSelf,
            ActivityComponent component) {
        super(binding.getRoot());
        // Must run before the drawables load, as drawableUtils is injected here.
        component.inject(this);
        this.isSelf = isSelf;
        this.binding = binding;

        final Context context = this.binding.getRoot().getContext();
        highlightDrawable = drawableUtils.get().getDrawable(context, R.drawable.mischief_message_highlight_rounded_background);
        defaultDrawable = drawableUtils.get().getDrawable(context, R.drawable.mischief_message_conversation_item_rounded_background);

        Resources res = context.getResources();
        int contentMarginStart = res.getDimensionPixelOffset(
                R.dimen.mischief_conversation_item_content_left_margin);
        int contentMarginEnd = res.getDimensionPixelOffset(
                R.dimen.mischief_conversation_item_content_right_margin);
        int crossfadeperturb = res
                .getDimensionPixelOffset(R.dimen.mischief_conversation_item_media_drawer_item_spacing);
        // fadeDistance is the start margin and scrollThreshold the end margin plus item spacing;
        // for example margins of 16 and spacing of 8 fade the title over 16 px with a threshold of
        // 24.
        scrollListener = new MediaDrawerScrollListener(
                contentMarginStart,
                contentMarginEnd + crossfadeperturb);
        // Exposes the listener's titleAlpha and visibility to the layout.
        this.binding.setMessageModel(scrollListener);
        MediaDrawerInflateListener listener = new MediaDrawerInflateListener(this);
        // The inflate listener is only set while the stub is still present
        if (this.binding.photoDrawerStub.getViewStub() != null) {
            // MediaDrawerInflateListener then attaches scrollListener to the drawer list when the
            // stub inflates.
            this.binding.photoDrawerStub.setOnInflateListener(listener);
        }
    }
}
