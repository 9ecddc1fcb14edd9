/*
 * Builds the bindable state for a reply row. The constructor injects its dependencies, derives
 * reactive variables from the given reply item and from the item it points at, and binds each
 * public observable to a function object that the ReactiveBuilder evaluates. Most bindings read
 * the shared sourceItem variable, so they follow whatever item the reply references, while a few
 * read the reply item itself. Injection has to come first, because the gravity assignment calls a
 * provider's get(). Every public field is final and assigned once in the constructor, so data
 * binding can hold onto it.
 */
package com.yahoo.iris.sdk.conversation.reply;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.RichMessageText;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * A view model for an item that replies to another item.
 */
public final class ReplyViewModel {

  /**
   * The inject call in the constructor fills these Lazy wrappers. Each one defers building its
   * dependency until get() is first called, so none can be used before injection.
   */
  @Inject Lazy<ConversationItemHelper> conversationItemHelperProvider;
  @Inject Lazy<EventBus2> eventBusProvider;
  @Inject Lazy<ToastUtils> toastUtilsProvider;
  @Inject Lazy<AvatarFactory> avatarFactoryProvider;
  @Inject Lazy<Session> sessionProvider;
  @Inject Lazy<ErrorDrawableResolver> errorDrawableResolverProvider;
  @Inject Lazy<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * These public variables, observables and ints are the data-binding surface for the layout. Each
   * is wired in the constructor to a function that the ReactiveBuilder evaluates.
   */
  public final Variable<Key> itemKey;
  public final ObservableField<String> title;
  public final ObservableField<View.OnClickListener> clickListener;
  public final ObservableField<CharSequence> timestamp;
  public final ObservableField<CharSequence> createdTime;
  public final ObservableField<IrisView.IrisViewState> secondaryImage;
  public final ObservableField<IrisView.IrisViewState> primaryImage;
  public final ObservableField<Drawable> placeholderImage;
  public final ObservableField<String> subtitle;
  public final ObservableField<Drawable> backgroundImage;
  public final ObservableField<String> sourceName;
  public final ObservableField<Drawable> iconImage;
  public final ObservableField<RichMessageText> reactions;
  public final ObservableField<View.OnClickListener> linkClickListener;
  /**
   * gravity is a plain int fixed at construction from the latest flag, not an observable, so it
   * does not update after the row is built.
   */
  public final int gravity;
  public final android.databinding.ObservableInt isFromSelf;
  public final android.databinding.ObservableInt isSticky;
  public final android.databinding.ObservableInt hasMedia;
  public final android.databinding.ObservableInt hasLink;
  public final android.databinding.ObservableInt isLocked;
  public final android.databinding.ObservableInt isEdited;
  public final android.databinding.ObservableInt isUnread;
  public final android.databinding.ObservableInt isPinned;
  public final android.databinding.ObservableInt isDeleted;
  public final android.databinding.ObservableInt isSearchResult;

  public ReplyViewModel(ReactiveBuilder<?> r, IrisActivity activity, Item item, boolean latest) {
    // This must run before any provider's get() is called, such as the toastUtilsProvider call
    // that sets gravity.
    activity.getActivityComponent().inject(this);
    itemKey = r.createVariable(new ReplyItemKeyFunc(item));
    // Most of the bindings below take sourceItem as their input. SourceItemFunc yields null when
    // the reply has no usable source key, so every function fed from it has to handle that null
    // case.
    Variable<Item> sourceItem = r.createVariable(new SourceItemFunc(this, item));
    // postedItemKeyOrNull is derived from the source item, while mischiefItemKey is computed from
    // the reply item itself. Both go to the click listener.
    Variable<Key> postedItemKeyOrNull = r.createVariable(new PostedItemKeyOrNullFunc(sourceItem));
    Variable<Key> mischiefItemKey = r.createVariable(new PostedItemKeyFunc(item));
    // This raw ObservableField holds the group derived from the source item. It is passed to the
    // click listener rather than exposed as a field.
    ObservableField itemGroup = r.bindValue(new ItemGroupFunc(sourceItem));
    isFromSelf = r.bindInt(new IsReminderOrReplyFunc(this, item));
    isSearchResult = r.bindInt(new IsNullFunc(this, sourceItem));
    gravity = toastUtilsProvider.get().visibilityFromBoolean(latest);
    title = r.bindValue(new CardTitleFunc(this, activity, sourceItem, item));
    // The lambda builds a new listener on each evaluation. It captures the group observable and
    // the two key variables themselves, not snapshots of their values.
    clickListener = r.bindValue(() -> new ReplyClickListener(this, itemGroup, postedItemKeyOrNull, mischiefItemKey));
    // The live timestamp is tracked with the builder and shared by both time bindings, so they
    // draw on one timestamp source.
    TimeStampHelper.LiveTimeStamp liveTimeStamp = r.track(ComponentHolder.getComponent(activity).getLiveTimeStamp(), false);
    timestamp = r.bindValue(new CreatedTimeFunc(liveTimeStamp, item));
    createdTime = r.bindValue(new SourceCreatedTimeFunc(item, liveTimeStamp, sourceItem));
    // All the source-item bindings that follow share this one helper instance.
    ReplyItemHelper helper = new ReplyItemHelper(activity);
    sourceName = r.bindValue(new SenderNameFunc(helper, sourceItem));
    primaryImage = r.bindValue(new MediaImageFunc(helper, r, activity, sourceItem));
    secondaryImage = r.bindValue(new AuthorPresenceImageFunc(helper, activity, sourceItem));
    // hasMedia and hasLink read the reply item, not the source item, unlike the helper-driven
    // bindings around them.
    hasMedia = r.bindInt(new BodyTextColorFunc(helper, activity, item));
    hasLink = r.bindInt(new CaptionColorOrZeroFunc(this, activity, item));
    // Sets click listener
    linkClickListener = r.bindValue(new ProfileClickListenerFunc(helper, sourceItem));
    placeholderImage = r.bindValue(new MediaIconFunc(helper, activity, sourceItem));
    subtitle = r.bindValue(new MediaCountStringFunc(helper, sourceItem));
    isLocked = r.bindInt(new MediaVisibilityFunc(helper, sourceItem));
    isEdited = r.bindInt(new RichMediaVisibilityFunc(helper, sourceItem));
    isUnread = r.bindInt(new MultiMediaVisibilityFunc(helper, sourceItem));
    backgroundImage = r.bindValue(new MediaOverlayFunc(helper, activity, sourceItem));
    reactions = r.bindValue(new MessageTextFunc(helper, activity, sourceItem));
    isPinned = r.bindInt(new MessageVisibilityFunc(helper, sourceItem));
    isDeleted = r.bindInt(new LinkColorFunc(helper, activity, sourceItem));
    // iconImage and isSticky also read the reply item directly.
    iconImage = r.bindValue(new ReplyIconFunc(this, activity, item));
    isSticky = r.bindInt(new IsReplyFunc(this, item));
  }
}
