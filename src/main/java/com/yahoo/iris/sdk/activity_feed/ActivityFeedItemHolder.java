/*
 * Displays one activity-feed entry. Its view model derives title, subtitle, count, icon and media
 * from the referenced Item through Func0 bindings, and the holder wires that model to the row's
 * views. The constructor injects the holder's lazies and sets up the nested reaction list once.
 * bind attaches the model's ReactionsAdapter, installs a click listener and subscribes to the
 * reactions and media variables, and release closes those subscriptions and detaches everything.
 * Each bind adds two subscriptions to the same list, so pairing every bind with release keeps
 * observers from piling up.
 */
package com.yahoo.iris.sdk.activity_feed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.FeedItem;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.RichMessageText;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ActivityFeedItemBuilder;
import com.yahoo.iris.sdk.utils.ActivityFeedUtils;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ScopedList;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.ViewUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.a.OrientedSpacingItemDecoration;
import com.yahoo.mobile.client.android.databinding.ActivityFeedMediaBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;
import java.util.ArrayList;

public final class ActivityFeedItemHolder extends DataBindingViewHolder<ActivityFeedMediaBinding, ActivityFeedItemHolder.ActivityFeedItemViewModel> {
    Lazy<ActivityFeedUtils> activityFeedUtils;

    Lazy<EventBus2> eventBusLazy;

    Lazy<ToastUtils> toastUtils;

    Lazy<ActivityFeedItemBuilder> itemBuilder;

    /**
     * Holds the observers added in bind; release closes them all together.
     */
    private final ScopedObjectList subscriptions = new ScopedObjectList();

    public static int getLayoutId(IrisActivity activity) {
        // The ViewUtils lookup's result is ignored; only the line count from ViewUtils is
        // returned.
        ComponentHolder.getComponent(activity).getViewUtils();
        return ViewUtils.getLinesPerScreen(activity, R.layout.mischief_activity_feed_reactions_row);
    }

    ActivityFeedItemHolder(ActivityComponent component, DataBindingHelper2 f, ViewGroup parent) {
        super(f, parent, R.layout.mischief_activity_feed_reactions_row);
        // Injection must happen before bind, which reads every lazy field of this holder.
        component.inject(this);

        RecyclerView list = binding.reactionList;
        Context context = list.getContext();
        // The layout manager and spacing are set once per holder rather than per bind, so
        // decorations do not stack across rebinds.
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(OrientedSpacingItemDecoration.fromResources(context, R.dimen.mischief_user_activity_feed_reactions_space_between_sub_reactions, OrientedSpacingItemDecoration.Orientation.VERTICAL));
    }

    final void bind(ActivityFeedItemViewModel holder) {
        bindViewModel(holder);
        // The listener targets the item's group and posted item keys; both are null when the feed
        // item's Item could not be found.
        binding.mediaRow.setOnClickListener(activityFeedUtils.get().createClickListener(eventBusLazy.get(), holder.groupKey, holder.itemKey, "activity_reactions_row", "activity_reactions"));

        RecyclerView list = binding.reactionList;
        // Each view model owns its adapter, so rebinding swaps in that model's reaction rows.
        list.setAdapter(holder.adapter);
        subscriptions.add(holder.reactionsVariable.observe((value) -> {
            // The adapter read back here is the one set just above. A null items value becomes an
            // empty list so getItemCount stays valid, and notifyDataSetChanged then rebinds every
            // row.
            ReactionsAdapter adapter = (ReactionsAdapter) list.getAdapter();
            adapter.items = value.items == null ? new ArrayList<>() : value.items;
            adapter.notifyDataSetChanged();
        }));

        this.subscriptions.add(holder.mediaVariable.observe((value) -> {
            // The drawer is visible only for a non-empty value.
            boolean noMedia = value == null || value.isEmpty();

            // The drawer is cleared on every emission, so media from a previous value never
            // lingers, even when the new value is empty.
            this.binding.mediaDrawer.clear();
            this.toastUtils.get();
            ToastUtils.setVisibleOrGone(this.binding.mediaDrawer, !noMedia);
            if (!noMedia) {
                this.itemBuilder.get();
                ViewItemList media = ActivityFeedItemBuilder.copy(value);
                this.toastUtils.get();
                this.binding.mediaDrawer.bindMedia(media);
            }
        }));
    }

    final void release() {
        // Subscriptions close first so no observer writes into the adapter or drawer during the
        // teardown that follows.
        this.subscriptions.close();
        // A null adapter makes RecyclerView recycle its current rows, which reaches
        // ReactionsAdapter.onViewRecycled and each row's recycle.
        binding.reactionList.setAdapter(null);
        this.binding.mediaDrawer.clear();
        this.unbindViewModel();
    }

    /**
     * Reactive state for one feed row, built from a FeedItem whose reference key may resolve to no
     * Item; in that case the key fields are null and every Func receives null.
     */
    public static final class ActivityFeedItemViewModel extends ReactiveBuilder<ActivityFeedItemViewModel> {
        public final android.databinding.ObservableField<String> title;

        /**
         * Holds the feed item's action count as text, produced by FeedItemCountFunc.
         */
        public final android.databinding.ObservableField<String> description;

        public final android.databinding.ObservableField<String> subtitle;

        /**
         * Holds the message text built by ActivityFeedDescriptionFunc.
         */
        public final android.databinding.ObservableField<RichMessageText> mediaState;

        public final Key itemKey;

        public final android.databinding.ObservableInt richTextVisibility;

        public final android.databinding.ObservableInt visibility;

        public final Key groupKey;

        final Variable<ScopedList<ReactionRowHolder.ReactionRowViewModel>> reactionsVariable;

        final ReactionsAdapter adapter;
        DataBindingHelper2 uiContext;
        Lazy<ActivityFeedUtils> activityFeedUtils;
        Lazy<ToastUtils> toastUtils;
        Lazy<ActivityFeedItemBuilder> itemBuilder;
        Lazy<GroupHelper> groupHelper;
        final public Variable<ViewItemList> mediaVariable;

        public final int groupIconRes;

        ScopedList<ReactionRowHolder.ReactionRowViewModel> reactions = new ScopedList<>();

        ActivityFeedItemViewModel(IrisActivity a, FeedItem item) {
            // Injection runs first because uiContext and groupHelper are read later in this
            // constructor.
            a.getActivityComponent().inject(this);

            Item located = Item.get(item.getRefKey());
            this.itemKey = located == null ? null : located.getPostedItemKey();
            this.title = bindValue(new ActivityFeedTitleFunc(this, located));
            this.visibility = bindInt(new IndicatorVisibilityFunc(this, located));
            this.subtitle = bindValue(new ActivityFeedGroupLabelFunc(this, located));
            this.mediaState = bindValue(new ActivityFeedDescriptionFunc(this, located));
            // groupKey is set before the adapter is created, because the adapter captures it for
            // every reaction row's click listener.
            this.groupKey = located == null ? null : located.getGroup().getKey();
            this.description = bindValue(new FeedItemCountFunc(item));
            this.adapter = new ReactionsAdapter(this.uiContext, this.groupKey, a.getActivityComponent());
            this.reactionsVariable = bindSharedVariable(new FeedItemActionsFunc(this, a, item));
            this.groupHelper.get();
            // A null group is passed when the item was not found.
            this.groupIconRes = GroupHelper.getGroupIconRes(located == null ? null : located.getGroup());
            this.richTextVisibility = bindInt(new HasMessageFunc(this, located));
            this.mediaVariable = bindSharedVariable(new ItemLookupFunc(this, located));
        }
    }
}
