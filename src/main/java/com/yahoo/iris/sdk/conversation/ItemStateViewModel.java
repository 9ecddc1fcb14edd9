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

/**
 * Subtitle, caption, reminder flag and visibility values for one item's state row.
 */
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

    public ItemStateViewModel(ReactiveBuilder<?> viewModel, IrisActivity victim, Item scroller, Variable<Boolean> localVictim, boolean binder) {
        // Injection has to precede creating the functions, which read the lazy fields.
        victim.getActivityComponent().inject(this);
        this.hasReminder = viewModel.bindInt(new ShowFlagFunc(this, localVictim, binder));
        this.subtitle = viewModel.bindValue(new AuthorNameFunc(this, scroller));
        this.authorVisible = viewModel.bindInt(new BodyTextColorFunc(this, victim, scroller));
        // Attached live timestamp lets the caption refresh as time passes.
        TimeStampHelper.LiveTimeStamp itemTime = viewModel.track(ComponentHolder.getComponent(victim).getConnectionHelper(), false);
        this.captionText = viewModel.bindValue(new CreatedTimeFormatFunc(itemTime, scroller));
        this.reactionsVisible = viewModel.bindInt(new CaptionTextColorFunc(this, victim, scroller));
    }
}
