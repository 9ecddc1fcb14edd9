/*
 * Builds the bindable state for a conversation item's media. The constructor injects dependencies,
 * then registers reactive functions on the ReactiveBuilder whose observable results drive the
 * layout. Two shared variables, the item's first media (null for single-file items) and the
 * caption, are each computed once and reused by several bindings. Taps go through a
 * reactions-picker trigger: single files keep its inherited click behaviour, and every other item
 * posts a media-tapped event whose key and media kind are fixed when the trigger is built.
 */
package com.yahoo.iris.sdk.conversation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableFloat;
import android.text.Spannable;
import android.view.View;

import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.utils.ItemTypes;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.GroupUtils;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaKindUtils;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.List;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * View model for the media of a conversation item.
 */
public final class ConversationItemViewModel {
    @Inject Application application;
    @Inject Lazy<ToastUtils> toastUtils;
    @Inject Lazy<ErrorDrawableResolver> errorDrawableResolver;
    @Inject Lazy<SpanFormatter> spanFormatter;
    @Inject Lazy<MediaKindUtils> mediaUtils;
    @Inject EventBus2 eventBus;
    @Inject Lazy<ConversationItemHelper> itemHelper;
    @Inject Lazy<PhotoLoader> photoLoader;
    @Inject Lazy<AnalyticsTracker> analyticsTracker;

    public final ObservableInt sizeVisible;
    public final ObservableInt mediaVisible;
    public final ObservableInt textVisible;
    public final ObservableInt singleFileVisible;
    public final ObservableFloat state;
    public final ObservableField<Integer> stateValue;
    public final ObservableField<IrisView.IrisViewState> viewState;
    public final ObservableField<List<CharSequence>> labels;
    public final ObservableField<Spannable> text;
    public final ConversationPostHolder.PostItemState.ReactionsPickerTrigger trigger;

    public ConversationItemViewModel(final ReactiveBuilder<?> builder,
                                     final ActivityComponent screen,
                                     final Item item) {
        // Injection has to come first. The bound functions read injected fields such as toastUtils
        // and itemHelper through this instance, and the trigger below reads eventBus and
        // analyticsTracker during construction.
        screen.inject(this);

        final Activity activity = screen.getActivity();

        // The flag is computed once here and shared by the visibility binding, the image builder,
        // the size and description functions, the media kind and the click handler.
        final boolean singleFile = ItemTypes.isSingleFile(item);
        this.singleFileVisible = builder.bindInt(new SingleMediaVisibilityFunc(this, item, singleFile));

        // Left null for single-file items, so every function that receives it must tolerate null.
        // The mediaKind choice below only dereferences it on the non-single-file branch.
        final Variable activeMedia =
            singleFile ? null : builder.createVariable(new MediaFromItemFunc(item));

        final ObservableField<Integer> stateValue = builder.bindValue(new SendStateFunc(activeMedia, item));
        this.stateValue = stateValue;

        this.viewState = builder.bindValue(new ImageViewBuilderFunc(this, activeMedia, singleFile, item, activity));

        // A shared variable, so the text, its visibility and the labels all derive from one
        // caption computation.
        final Variable caption =
            builder.createVariable(new MediaAttributionFunc(this, item, activity));

        this.text = builder.bindValue(VariableValueFunc.fromVariable(caption));
        this.textVisible = builder.bindInt(new NotEmptyTextFunc(this, caption));
        this.mediaVisible = builder.bindInt(() -> this.captionColorFor(activity, item));
        this.sizeVisible = builder.bindInt(new MediaPresentCheckFunc(this, activeMedia));
        this.state = builder.observableFloat(new MediaSizeFunc(this, singleFile, activity, item, activeMedia));
        this.labels = builder.bindValue(new MediaDescriptionsFunc(this, singleFile, caption, activeMedia));

        // Computed once, not bound. A single file gives 1, a first media that isVideo accepts
        // gives 2, and anything else, including no media, gives 0. Example: a non-file item whose
        // first media isVideo rejects gives 0. The value is captured by onClick, so later changes
        // to the item's media do not change it.
        final int mediaKind = singleFile ?
            1 :
            hasSupportedMedia((ItemMedia) activeMedia.get()) ? 2 : 0;

        final Variable mediaKey =
            builder.newVariable(new ActiveMediaKeyFunc(activeMedia));

        this.trigger =
            new ConversationPostHolder.PostItemState.ReactionsPickerTrigger(
                builder.newVariable(new CreateMediaActionFunc(screen, item, activeMedia)),
                this.eventBus,
                this.analyticsTracker.get(),
                GroupUtils.describeGroupType(item.getGroup())) {

            @Override
            public final void onClick(final View view) {
                // Single-file items fall back to the trigger's own click handling. All other items
                // skip it and post a tap event instead, carrying the media key the variable holds
                // at click time.
                if (singleFile) {
                    super.onClick(view);
                    return;
                }
                ConversationItemViewModel.this.eventBus.post(new ConversationItemMediaTappedEvent((Key) mediaKey.get(), mediaKind));
            }
        };
    }

    /**
     * Chooses the caption attribute by ownership and resolves it to a color through
     * errorDrawableResolver rather than ContextCompat. The constructor binds its result to
     * mediaVisible through a lambda.
     */
    final int captionColorFor(final Context context, final Item item) {
        final int colorStyle =
            this.itemHelper.get().isOwnItem(item) ? R.attr.mischief_style_caption1_color4 : R.attr.mischief_style_caption1_color1;

        return this.errorDrawableResolver.get().getErrorColor(context, colorStyle);
    }

    /**
     * Null-safe at both levels: a null wrapper or a wrapper without Media returns false, and only
     * media that mediaUtils reports as video counts.
     */
    final boolean hasSupportedMedia(final ItemMedia media) {
        final Media mediaType  = media != null ? media.getMedia() : null;
        return mediaType != null && this.mediaUtils.get().isVideo(mediaType);
    }
}
