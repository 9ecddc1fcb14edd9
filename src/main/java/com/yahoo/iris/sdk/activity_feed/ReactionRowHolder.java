/*
 * Shows one reaction under an activity-feed item. ReactionRowViewModel resolves the ItemReaction
 * behind a feed action and binds user name, icon and timestamp through Func0 objects.
 * ReactionsAdapter creates the holder, calls bindReaction for each position and calls recycle when
 * the view is recycled. bindReaction binds the model, injects the holder's lazies and installs one
 * click listener on four views, and recycle unbinds the model and removes all four listeners.
 */
package com.yahoo.iris.sdk.activity_feed;

import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.FeedItemAction;
import com.yahoo.iris.lib.ItemReaction;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ActivityFeedUtils;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.ActivityFeedItemBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;
import java.util.UUID;

public final class ReactionRowHolder extends DataBindingViewHolder<ActivityFeedItemBinding, ReactionRowHolder.ReactionRowViewModel> {
    /**
     * Both lazies stay null until bindReaction injects them, because the constructor does not
     * inject.
     */
    Lazy<ActivityFeedUtils> activityFeedUtils;

    Lazy<EventBus2> eventBusLazy;

    ReactionRowHolder(DataBindingHelper2 f, ViewGroup parent) {
        super(f, parent, R.layout.mischief_activity_feed_reactions_row_reactions);
    }

    public static final class ReactionRowViewModel extends ReactiveBuilder<ReactionRowViewModel> {
        Lazy<ToastUtils> toastUtils;

        Lazy<PhotoLoader> timeFormatter;

        public final Key itemKey;

        public final android.databinding.ObservableField<String> userName;

        public final android.databinding.ObservableField<IrisView.IrisViewState> icon;

        public final android.databinding.ObservableField<CharSequence> timestamp;

        final long hash;

        ReactionRowViewModel(IrisActivity f, FeedItemAction data, Key itemKey) {
            // Injection precedes the bindings because ReactionIconFunc reads timeFormatter
            // whenever it is evaluated.
            f.getActivityComponent().inject(this);
            Key reactionKey = data.reaction;
            // This is the adapter's stable ID: the reaction key's hash widened to long. With no
            // key, a random UUID's hash is used, so such a row gets a new ID each time its view
            // model is built.
            this.hash = (reactionKey == null ? UUID.randomUUID() : data.reaction).hashCode();
            // lookup is null when the action has no reaction key; the Funcs then yield an empty
            // name, a null icon and an empty timestamp.
            ItemReaction lookup = reactionKey == null ? null : ItemReaction.get(reactionKey);

            this.userName = bindValue(new ReactionUserNameFunc(this, lookup));
            this.icon = bindValue(new ReactionIconFunc(this, lookup, f));
            this.timestamp = bindValue(new ReactionTimeFunc(this, add(ComponentHolder.getComponent(f).getLiveTimeStamp(), false), lookup));

            this.itemKey = itemKey;
        }
    }

    final void bindReaction(ReactionRowViewModel holder, Key key, ActivityComponent reactionHandler) {
        bindViewModel(holder);
        // Injection must precede the listener setup, since activityFeedUtils and eventBusLazy are
        // only set here.
        reactionHandler.inject(this);

        // key is the group key handed down by ReactionsAdapter, while the item key comes from the
        // row's view model.
        View.OnClickListener click = this.activityFeedUtils.get().createClickListener(this.eventBusLazy.get(), key, holder.itemKey, "activity_reactions_row", "activity_reactions");
        binding.root.setOnClickListener(click);
        binding.avatar.setOnClickListener(click);
        binding.title.setOnClickListener(click);
        binding.subtitle.setOnClickListener(click);
    }

    final void recycle() {
        this.unbindViewModel();
        binding.root.setOnClickListener(null);
        binding.avatar.setOnClickListener(null);
        binding.title.setOnClickListener(null);
        binding.subtitle.setOnClickListener(null);
    }
}
