/*
 * View model for an item's media, exposing a visibility, a media drawer adapter, two texts, a hint
 * visibility and the reactions picker callbacks. Its constructor first injects the package-private
 * fields. It then binds each observable through rb, passing this instance to the functions that
 * need its injected helpers.
 */
package com.yahoo.iris.sdk.conversation;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.ConversationPostHolder.PostItemState.ReactionsPickerTrigger;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.MediaKindUtils;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ResourceUtils;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.Lazy;

public final class MediaItemViewModel {

    /**
     * These fields are assigned by injection through the activity component, not by this class.
     */
    Application application;
    Lazy<PhotoLoader> photoLoaderProvider;
    Lazy<ToastUtils> toastUtilsProvider;
    Lazy<MediaKindUtils> mediaUtilsProvider;
    Lazy<ResourceUtils> resourceUtilsProvider;
    Lazy<SpanFormatter> spanFormatterProvider;
    IrisActivity sdkComponent;

    public final MediaDrawerAdapter mediaRow;

    public final ObservableInt visibility;

    public final ObservableInt hintVisibility;

    public final ObservableField<String> primaryText;

    public final ObservableField<String> secondaryText;

    public final ReactionsPickerTrigger callbacks;

    public MediaItemViewModel(ReactiveBuilder<?> rb, ActivityComponent context, Item item, ReactionsPickerTrigger callbacks) {
        // Runs first because sdkComponent is read below to build the adapter, and the bound
        // functions receive this instance.
        context.inject(this);
        this.visibility = rb.bindInt(new MultiMediaFlagCallable(this, item));
        // The item's media list becomes a shared sequence, with each entry mapped by
        // MediaToViewModelMapper and KeyPosition.withIndex(20) as its key position. The adapter
        // then reads that sequence.
        final Sequence mediaItems = rb.newSharedSequence(item.getMedia(), KeyPosition.withIndex(20), new MediaToViewModelMapper(this));
        this.mediaRow = new MediaDrawerAdapter(sdkComponent, mediaItems);
        this.primaryText = rb.bindValue(new MediaCountText(item));
        this.secondaryText = rb.bindValue(new UploadingStatusText(this, item));
        this.hintVisibility = rb.bindInt(new PartialUploadCondition(this, item));
        // The callbacks are stored as given by the caller and are not bound to anything.
        this.callbacks = callbacks;
    }
}
