/*
 * Builds the reactive state behind a reply card. After injection, the constructor derives one item
 * variable from the media model and binds each observable field to a callable that reads that
 * variable. The callables get the lazy services through the view model reference or through one
 * shared ReplyItemHelper. tintColor is the only field resolved once to a plain int. Calls must run
 * in order: injection before any provider read, and the derived variable before every binding that
 * takes it.
 */
package com.yahoo.iris.sdk.conversation.reply;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.RichMessageText;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ItemStateHelper;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

public final class ReplyCardViewModel extends ReactiveBuilder<ReplyCardViewModel> {
    public ReplyCardViewModel(IrisActivity activity, Variable<ConversationItemHelper.MediaModel> mediaModel) {
        // Injection must run first: the constructor reads errorDrawableResolverProvider below, which is null until
        // injected.
        activity.getActivityComponent().inject(this);



        // This single derived variable feeds every binding below, so it must be created before any
        // of them.
        Variable mediaModelVariable = newVariable(new ItemFromVariable(this, mediaModel));

        // Visibility is based on whether the derived variable is empty, not on the raw media
        // model.
        isVisible = bindInt(new IsVariableEmpty(this, mediaModelVariable));

        typeLabel = bindValue(new ReplyTitleCallable(this, mediaModelVariable, activity));

        // Registered through add so the live timestamp is tied to this builder.
        TimeStampHelper.LiveTimeStamp liveTimeStamp = super.add(ComponentHolder.getComponent(activity).getLiveTimeStamp(),
                false);
        // The title field holds the created time formatted by the live timestamp registered just
        // above, so that registration must come first.
        title = bindValue(new CreatedTimeCallable(mediaModelVariable, liveTimeStamp));

        // One helper built from the activity is shared by all remaining callables instead of each
        // building its own.
        ReplyItemHelper itemHelper = new ReplyItemHelper(activity);

        clickListener = bindValue(new ProfileClickCallable(itemHelper, mediaModelVariable));

        leadingIcon = bindValue(new AuthorPresenceImageCallable(itemHelper, activity, mediaModelVariable));

        trailingIcon = bindValue(new MediaImageCallable(this, itemHelper, activity, mediaModelVariable));

        summary = bindValue(new AuthorLabelCallable(itemHelper, mediaModelVariable));

        iconDrawable = bindValue(new MediaIconGetter(itemHelper, activity, mediaModelVariable));

        // Unlike the other fields, tintColor is resolved once here into a final int from the tint
        // icon attribute.
        tintColor = errorDrawableResolverProvider.get().getErrorColor(activity, R.attr.mischief_style_tint_icon_color_4);
        timeText = bindValue(new MediaCountString(itemHelper, mediaModelVariable));

        showDetails = bindInt(new MediaCountVisibility(itemHelper, mediaModelVariable));
        showAuthor = bindInt(new RichMediaVisibility(itemHelper, mediaModelVariable));
        showStatus = bindInt(new MultiMediaVisibility(itemHelper, mediaModelVariable));

        backgroundDrawable = bindValue(new MediaOverlayGetter(itemHelper, activity, mediaModelVariable));
        iconSource = bindValue(new MessageTextGetter(itemHelper, activity, mediaModelVariable));
        isEnabled = bindInt(new MessageVisibility(itemHelper, mediaModelVariable));
        isSelected = bindInt(new LinkColorCallable(itemHelper, activity, mediaModelVariable));

    }

    /**
     * These lazy services are filled by the activity component's inject call and stay null until
     * it runs.
     */
    Lazy<ToastUtils> toastUtilsProvider;

    Lazy<ItemStateHelper> itemStateHelperProvider;

    Lazy<ErrorDrawableResolver> errorDrawableResolverProvider;

    Lazy<AvatarFactory> avatarFactoryProvider;

    public Lazy<EventBus2> eventBusProvider;

    Lazy<AnalyticsTracker> analyticsTrackerProvider;




    /**
     * Field names do not match their sources: title comes from CreatedTimeCallable, summary from
     * AuthorLabelCallable, and isSelected from LinkColorCallable.
     */
    public final android.databinding.ObservableField<CharSequence> title;

    public final int tintColor;

    public final android.databinding.ObservableField<Drawable> iconDrawable;

    /**
     * timeText is raw-typed and holds whatever MediaCountString returns.
     */
    public final android.databinding.ObservableField timeText;

    public final android.databinding.ObservableField<Drawable> backgroundDrawable;

    /**
     * The ObservableInt fields come from bindInt, for example isVisible from IsVariableEmpty.
     */
    public final android.databinding.ObservableInt isVisible;

    public final android.databinding.ObservableInt showDetails;

    public final android.databinding.ObservableInt showAuthor;

    public final android.databinding.ObservableInt showStatus;

    public final android.databinding.ObservableField<String> typeLabel;

    public final android.databinding.ObservableField<View.OnClickListener> clickListener;

    public final android.databinding.ObservableField<RichMessageText> iconSource;

    public final android.databinding.ObservableField<IrisView.IrisViewState> leadingIcon;

    public final android.databinding.ObservableField<IrisView.IrisViewState> trailingIcon;

    public final android.databinding.ObservableField<String> summary;

    public final android.databinding.ObservableInt isEnabled;

    public final android.databinding.ObservableInt isSelected;
}
