/*
 * Builds the observable view state for one conversation item from a ReactiveBuilder. A single
 * item-type variable from ItemTypeFunc (0 plain, 1 reply, 2 reminder) feeds the authorState,
 * replyVisible and reminderVisible bindings. The avatar, reminder icon and author status are bound
 * from the item and the activity. The author's key and isMe flag are read once, at construction.
 */
package com.yahoo.iris.sdk.conversation;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.MemberStatusViewModel;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import dagger.Lazy;

public final class ItemViewModel {
    Lazy<ToastUtils> bindingsProvider;
    Lazy<AvatarFactory> authorProvider;
    public Lazy<EventBus2> eventBusProvider;
    public Lazy<AnalyticsTracker> analyticsTrackerProvider;
    public final ObservableInt authorState;
    public final ObservableField<Drawable> reminderIcon;
    public final Key authorKey;
    public final boolean isMe;
    public final ObservableField<IrisView.IrisViewState> avatar;
    public final ObservableInt replyVisible;
    public final ObservableInt authorName;
    public final ObservableInt reminderVisible;

    public ItemViewModel(ReactiveBuilder<?> builder, ActivityComponent component, Item item, Variable<Boolean> showSender) {
        // Injection fills the lazy providers that the bound functions read through this instance,
        // so it must come before any bind.
        component.inject(this);
        com.yahoo.iris.sdk.IrisActivity activity = component.getActivity();
        Variable<Integer> itemType = builder.createVariable(new ItemTypeFunc(this, item, showSender));
        // authorState gets the true visibility for any item type other than 0, that is, for
        // replies and reminders.
        this.authorState = builder.bindInt(new NonZeroFlagFunc(this, itemType));
        this.replyVisible = builder.bindInt(new ReplyVisibleFunc(this, itemType));
        this.reminderVisible = builder.bindInt(new ReminderVisibleFunc(this, itemType));
        this.avatar = builder.bindValue(new AuthorAvatarFunc(this, activity, item));
        this.reminderIcon = builder.bindValue(new ReminderIconFunc(this, activity, item));
        // The item must have an author with a user; a null at either step throws here.
        this.authorKey = item.getAuthor().getUser().getKey();
        this.isMe = item.getAuthor().getIsMe();
        // The status view model is registered with the builder and then wrapped, so that
        // authorName follows its status.
        MemberStatusViewModel authorStatus = builder.track(new MemberStatusViewModel(item.getAuthor()), false);
        this.authorName = builder.bindInt(AuthorProviderFunc.wrap(authorStatus));
    }
}
