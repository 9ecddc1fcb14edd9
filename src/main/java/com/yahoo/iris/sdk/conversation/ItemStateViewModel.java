/*
 * Holds the observable per-item state for a conversation row, with each field kept current by a
 * function registered with a ReactiveBuilder. The activity component injects the lazy helpers
 * first. The bound functions receive this instance so that they can reach those helpers. A live
 * timestamp from the activity's component is tracked through the builder and feeds the caption
 * text.
 */
package com.yahoo.iris.sdk.conversation;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import dagger.Lazy;

public final class ItemStateViewModel {
    Lazy<ToastUtils> bindings;
    Lazy<ErrorDrawableResolver> styles;
    Lazy<AvatarFactory> authorProvider;
    Lazy<ConversationItemHelper> itemHelper;
    public final ObservableField<String> subtitle;
    public final ObservableInt hasReminder;
    public final ObservableField<CharSequence> captionText;
    public final ObservableInt reactionsVisible;
    public final ObservableInt authorVisible;

    public ItemStateViewModel(ReactiveBuilder<?> builder, IrisActivity activity, Item item, Variable<Boolean> showSender, boolean isReplyMessage) {
        // Injection comes first so that the lazy fields are set before any bound function that
        // receives this instance can read them.
        activity.getActivityComponent().inject(this);
        // hasReminder is visible only when showSender holds true and isReplyMessage is false. For
        // example, a reply message with showSender true gives false.
        this.hasReminder = builder.bindInt(new ShowFlagFunc(this, showSender, isReplyMessage));
        this.subtitle = builder.bindValue(new AuthorNameFunc(this, item));
        this.authorVisible = builder.bindInt(new BodyTextColorFunc(this, activity, item));
        // The timestamp comes from the activity's component holder, and the value that track
        // returns is what the caption function reads.
        TimeStampHelper.LiveTimeStamp itemTime = builder.track(ComponentHolder.getComponent(activity).getLiveTimeStamp(), false);
        this.captionText = builder.bindValue(new CreatedTimeFormatFunc(itemTime, item));
        this.reactionsVisible = builder.bindInt(new CaptionTextColorFunc(this, activity, item));
    }
}
