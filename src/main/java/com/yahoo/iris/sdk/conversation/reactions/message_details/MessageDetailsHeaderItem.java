/*
 * Binds the header row of the message details list, which shows the author, message, timestamp and
 * a media drawer of reactions. HeaderItemState builds those values from one Item through small
 * provider objects, using dependencies injected into it first. When a view model is set, the
 * holder binds it and observes the reactions Variable, refilling the drawer on each change.
 * onUpdate closes that observation before it clears the drawer and unbinds.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.databinding.ObservableField;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.RichMessageText;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.activity_feed.ActivityFeedDisplayMediaDrawerLayout;
import com.yahoo.iris.sdk.activity_feed.ViewItemList;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ActivityFeedItemBuilder;
import com.yahoo.iris.sdk.utils.ActivityFeedUtils;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.mischief.databinding.MischiefMessageDetailsHeaderItemBinding;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

public final class MessageDetailsHeaderItem extends BaseMessageDetailsViewHolder {
    /**
     * Filled by HeaderItemMembersInjector when bindAppComponent injects this holder; the reactions
     * observer reads both fields.
     */
    Lazy<ToastUtils> toastUtils;
    Lazy<ActivityFeedItemBuilder> reactionsPresenter;
    /**
     * Holds the reactions subscription made in onViewModelSet so onUpdate can close it.
     */
    private final ScopedObjectList scopedItems;

    public static final class HeaderItemState extends BaseMessageDetailsViewHolder.BaseMessageDetailsViewModel<HeaderItemState> {
        public final ObservableField<String> authorName;
        public final ObservableField<RichMessageText> message;
        Lazy<ToastUtils> toastUtils;
        Lazy<ConversationItemHelper> conversationItemHelper;
        public final ObservableField<CharSequence> timestamp;
        Lazy<ActivityFeedUtils> activityFeedUtils;
        Lazy<ActivityFeedItemBuilder> reactionsPresenter;
        Lazy<EventBus2> eventBus;
        Lazy<ErrorDrawableResolver> errorDrawableResolver;
        public final Variable<ViewItemList> reactions;

        /**
         * Injection must run first, because MessageProvider and ReactionsProvider read this
         * state's Lazy fields when they are called. Each field is derived from the same Item,
         * which may be null.
         */
        public HeaderItemState(IrisActivity irisActivity, Key key) {
            irisActivity.getActivityComponent().inject(this);
            Item item = Item.get(key);
            // The same live timestamp is registered with this view model through track and handed
            // to TimestampProvider, which formats from it.
            final TimeStampHelper.LiveTimeStamp createLiveTimeStamp = super.track(ComponentHolder.getComponent(irisActivity).getLiveTimeStamp(), false);
            authorName = createObservable(new AuthorNameProvider(item));
            message = createObservable(new MessageProvider(this, item));
            timestamp = createObservable(new TimestampProvider(item, createLiveTimeStamp));
            // Unlike the three observable fields, reactions is a Variable that the holder
            // subscribes to directly in onViewModelSet.
            reactions = createVariable(new ReactionsProvider(this, item));
        }
    }

    public MessageDetailsHeaderItem(ActivityComponent activityComponent, DataBindingHelper2 dataBindingHelper2, ViewGroup viewGroup) {
        super(activityComponent, dataBindingHelper2, viewGroup, R.layout.mischief_message_details_header_item);
        scopedItems = new ScopedObjectList();
    }

    @Override
    public final void bindAppComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected final void onViewModelSet(BaseMessageDetailsViewHolder.BaseMessageDetailsViewModel baseMessageDetailsViewModel) {
        HeaderItemState headerItemState = (HeaderItemState) baseMessageDetailsViewModel;
        // Binds first, then subscribes. The subscription handle goes into scopedItems so that it
        // can be closed when the row is reset.
        bindViewModel(headerItemState);
        scopedItems.add(headerItemState.reactions.observe(viewItemList -> {
            boolean isEmpty;
            // A null list and an empty list are both treated as empty.
            if (viewItemList != null && !viewItemList.isEmpty()) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }
            ((MischiefMessageDetailsHeaderItemBinding) binding).mediaDrawer.clear();
            this.toastUtils.get();
            // Hides the drawer when there are no reactions and shows it otherwise. The drawer was
            // cleared just above, so nothing from an earlier list stays visible.
            ToastUtils.setVisibleOrGone(((MischiefMessageDetailsHeaderItemBinding) binding).mediaDrawer, !isEmpty);
            // With no reactions, the hidden drawer is left empty.
            if (isEmpty) {
                return;
            }
            ActivityFeedDisplayMediaDrawerLayout mediaDrawer = ((MischiefMessageDetailsHeaderItemBinding) binding).mediaDrawer;
            reactionsPresenter.get();
            // The drawer is given the copy made by ActivityFeedItemBuilder.copy, not the observed
            // list.
            ViewItemList drawerItems = ActivityFeedItemBuilder.copy(viewItemList);
            this.toastUtils.get();
            mediaDrawer.bindMedia(drawerItems);
        }));
    }

    @Override
    protected final void onUpdate() {
        // Closing the subscriptions first stops the reactions observer before the drawer is
        // cleared and the view model is unbound.
        scopedItems.close();
        ((MischiefMessageDetailsHeaderItemBinding) binding).mediaDrawer.clear();
        unbindViewModel();
    }
}
