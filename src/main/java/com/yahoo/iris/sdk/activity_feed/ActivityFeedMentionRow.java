/*
 * Builds and binds a feed row for a single referenced item, either a reply or a mention.
 * MentionRowViewModel looks up the item named by the feed item's reference key and binds each
 * displayed value to a small function object over that item; for a null item these give empty
 * strings or null. The row binds that model, points the root layout and the reply model at the
 * same click listener, and observes the model's state variable to fill or hide the media drawer.
 * unbindRowModel releases those observations and bindings.
 */
package com.yahoo.iris.sdk.activity_feed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.FeedItem;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.RichMessageText;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.reply.ReplyViewModel;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ActivityFeedItemBuilder;
import com.yahoo.iris.sdk.utils.ActivityFeedUtils;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.ViewUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.ActivityFeedMessageCardBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

public final class ActivityFeedMentionRow extends ActivityFeedRow {

  /**
   * Each public observable field is fed by a function object over the subject item. The four lazy
   * providers are filled by MentionRowViewModelMembersInjector through the activity component's
   * inject.
   */
  public final static class MentionRowViewModel extends RowViewModel<MentionRowViewModel> {
    Lazy<ActivityFeedUtils> activityFeedUtilsProvider;

    Lazy<GroupHelper> groupProvider;

    Lazy<ToastUtils> toastUtilsProvider;

    Lazy<ActivityFeedItemBuilder> itemBuilderProvider;

    public final android.databinding.ObservableField<CharSequence> timeText;

    public final android.databinding.ObservableField<String> title;

    public final android.databinding.ObservableField<String> subtitle;

    public final android.databinding.ObservableField<String> authorName;

    public final android.databinding.ObservableField<String> shortName;

    public final int groupType;

    public final android.databinding.ObservableField<Key> groupKey;

    public final android.databinding.ObservableField<RichMessageText> groupName;

    public final android.databinding.ObservableField<Drawable> icon;

    public final android.databinding.ObservableInt authorAvatar;

    public final ReplyViewModel replyModel;

    public final Key postedItemKey;

    public final Variable<ViewItemList> state;

    /**
     * Dependency injection must run first: groupProvider is read further down this constructor,
     * and MentionIconFunc reads toastUtilsProvider from this model.
     */
    MentionRowViewModel(IrisActivity activity, FeedItem feedItem, int type) {
      super(type);
      activity.getActivityComponent().inject(this);

      final Item subjectItem = Item.get(feedItem.getRefKey());
      // Type 1 picks the reply string and reply icon; any other type, such as 0, picks the mention
      // pair.
      int titleStringRes = type == 1
          ? R.string.mischief_activity_feed_updates_reply
          : R.string.mischief_activity_feed_updates_mention;
      int iconDrawableRes = type == 1
          ? R.drawable.mischief_activity_feed_updates_reply_icon_ll
          : R.drawable.mischief_activity_feed_updates_mention_icon_ll;

      title = bindValue(new MentionTitleFunc(subjectItem, activity, titleStringRes));

      icon = bindValue(new MentionIconFunc(this, activity, iconDrawableRes));

      subtitle = bindValue(new MentionFeedTitleFunc(this, subjectItem));

      authorAvatar = bindInt(new MentionIndicatorVisibilityFunc(this, subjectItem));

      authorName = bindValue(new MentionGroupNameFunc(this, subjectItem));

      shortName = bindValue(new AuthorShortNameFunc(subjectItem));

      groupName = bindValue(new MentionMessageTextFunc(this, subjectItem));

      groupKey = bindValue(new GroupKeyFunc(subjectItem));

      // The live timestamp comes from the activity's component and goes through track before
      // CreatedTimeFunc uses it to format the item's creation time.
      TimeStampHelper.LiveTimeStamp liveTimeStamp = track(ComponentHolder.getComponent(activity).getLiveTimeStamp(), false);

      timeText = bindValue(new CreatedTimeFunc(subjectItem, liveTimeStamp));

      // Null when the referenced item is missing. bindRowModel passes this key to the click
      // listener together with the group key.
      postedItemKey = subjectItem == null ? null : subjectItem.getPostedItemKey();

      groupProvider.get();
      // Holds the result of getGroupIconRes for the item's group, or for null when there is no
      // item.
      groupType = GroupHelper.getGroupIconRes(subjectItem != null ? subjectItem.getGroup() : null);

      replyModel = new ReplyViewModel(this, activity, subjectItem, false);

      // The row observes this variable in bindRowModel. An empty or null list hides the media
      // drawer.
      state = createVariable(new MentionFeedItemFunc(this, subjectItem));
    }
  }

  /**
   * Set in the constructor through ac.inject. MentionRowMembersInjector assigns these four lazy
   * fields.
   */
  Lazy<ActivityFeedUtils> activityFeedUtilsProvider;

  Lazy<ActivityFeedItemBuilder> itemBuilderProvider;

  Lazy<ToastUtils> toastUtilsProvider;

  Lazy<EventBus2> analyticsProvider;

  @Override
  protected final void unbindRowModel() {
    // Subscriptions are closed before the drawer is cleared, so the state observer added in
    // bindRowModel is released before the media it bound are removed.
    subscriptions.close();
    ((ActivityFeedMessageCardBinding) binding).mediaDrawer.clear();
    unbindViewModel();
  }

  /**
   * Holds the state observations made in bindRowModel. They are all closed together when the row
   * is unbound.
   */
  private final ScopedObjectList subscriptions = new ScopedObjectList();

  @Override
  protected final void bindRowModel(RowViewModel model) {
    MentionRowViewModel viewModel = (MentionRowViewModel) model;
    bindViewModel(viewModel);
    // One listener is built from the group key's current value, the posted item key and two
    // analytics labels. It is shared by the root layout and the reply model, so tapping either
    // reports and opens the same target.
    if (viewModel.groupKey != null) {
      View.OnClickListener clickListener = activityFeedUtilsProvider.get().createClickListener(analyticsProvider.get(), viewModel.groupKey.get(), viewModel.postedItemKey, "activity_updates_row", "activity_updates");
      ((ActivityFeedMessageCardBinding) binding).rootLayout.setOnClickListener(clickListener);
      viewModel.replyModel.clickListener.set(clickListener);
    }

    subscriptions.add(viewModel.state.observe(state -> {
      // The drawer is cleared on every state change so old media never remain. Example: a list
      // whose count is 0 makes this true, which hides the drawer and returns before any media are
      // bound.
      boolean feedItemAttachmentsWereRemoved = state == null || state.isEmpty();
      ((ActivityFeedMessageCardBinding) binding).mediaDrawer.clear();
      toastUtilsProvider.get();
      ToastUtils.setVisibleOrGone(((ActivityFeedMessageCardBinding) binding).mediaDrawer, !feedItemAttachmentsWereRemoved);
      if (feedItemAttachmentsWereRemoved) {
        return;
      }
      ActivityFeedDisplayMediaDrawerLayout mediaDrawer = ((ActivityFeedMessageCardBinding) binding).mediaDrawer;
      itemBuilderProvider.get();
      // The drawer is given a copy built by ActivityFeedItemBuilder.copy rather than the observed
      // list itself.
      ViewItemList stateCopy = ActivityFeedItemBuilder.copy(state);
      toastUtilsProvider.get();
      mediaDrawer.bindMedia(stateCopy);
    }));
  }


  /**
   * Returns ViewUtils.getLinesPerScreen for this row's layout resource.
   */
  public static int getRowHeight(IrisActivity activity) {
    ComponentHolder.getComponent(activity).getViewUtils();

    return ViewUtils.getLinesPerScreen(activity, R.layout.mischief_activity_feed_updates_mention_row);
  }

  /**
   * Passes the mention row layout to the base row, then injects the four lazy fields through the
   * activity component.
   */
  ActivityFeedMentionRow(ActivityComponent ac, DataBindingHelper2 em, ViewGroup parent) {
    super(em, parent, R.layout.mischief_activity_feed_updates_mention_row);

    ac.inject(this);
  }
}
