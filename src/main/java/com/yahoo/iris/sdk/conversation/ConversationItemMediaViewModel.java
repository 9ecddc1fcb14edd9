/*
 * Builds the reactive view model for one media item in a conversation, exposing caption, file-size
 * text, image state, timestamp, icon and click handler as observable fields for data binding. The
 * constructor injects dependencies from the activity component, wraps the item in a variable, and
 * binds each field to a function object that reads that variable or the item directly. Two shared
 * variables, one for the item key and one for its send state, feed the click listener so that a
 * tap can be refused until the upload completes.
 */
package com.yahoo.iris.sdk.conversation;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;
import com.yahoo.iris.sdk.utils.media.MediaStoreHelper;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;
import javax.inject.Inject;

public final class ConversationItemMediaViewModel extends ReactiveBuilder<ConversationItemMediaViewModel> {

    @Inject
    Lazy<ErrorDrawableResolver> errorDrawableResolverProvider;
    @Inject
    Lazy<PhotoLoader> photoLoaderProvider;
    @Inject
    EventBus2 eventBus;
    @Inject
    Lazy<ConversationItemHelper> itemHelperProvider;
    @Inject
    Lazy<MediaUtils> mediaUtilsProvider;
    @Inject
    Lazy<ToastUtils> toastProvider;
    @Inject
    Lazy<MediaStoreHelper> mediaStoreProvider;

    /**
     * Key captured once at construction; unlike the bound fields it never updates.
     */
    public final Key mediaKey;
    public final ObservableField<String> label;
    public final ObservableField<String> thumbnail;
    public final ObservableField<IrisView.IrisViewState> imageState;
    /**
     * Error color resolved once from the theme attribute passed to the constructor.
     */
    public final int themeColor;
    public final ObservableField<CharSequence> timestamp;
    public final ObservableField<View.OnClickListener> clickListener;
    public final ObservableField<Drawable> icon;

    /**
     * Uses the mischief_style_ui_color_2 theme attribute for the error color.
     */
    public ConversationItemMediaViewModel(ItemMedia itemMedia, IrisActivity activity) {
        this(itemMedia, activity, R.attr.mischief_style_ui_color_2);
    }

    public ConversationItemMediaViewModel(ItemMedia itemMedia, IrisActivity activity, int attributeId) {
        ActivityComponent component = activity.getActivityComponent();
        // Injection must run first, because the error color lookup below and every bound function
        // read the injected lazy providers.
        component.inject(this);

        mediaKey = itemMedia.getKey();
        // The item is wrapped once in an optional so that the caption, image-state, timestamp and
        // shared variables all read the same source.
        Variable<CompatOptional> mediaSource = newVariable(() -> CompatOptional.of(itemMedia));
        themeColor = errorDrawableResolverProvider.get().getErrorColor(component.getActivity(), attributeId);

        label = bindValue(new MediaCaptionFunc(this, mediaSource));
        // The field named thumbnail receives the file-size label that MediaThumbnailFunc produces.
        thumbnail = bindValue(new MediaThumbnailFunc(this, activity, itemMedia));
        imageState = bindValue(new ItemMediaImageStateFunc(this, mediaSource, component));
        // The live timestamp is tracked by this builder so that MediaTimestampFunc can format
        // against it.
        TimeStampHelper.LiveTimeStamp timeStamp = super.track(ComponentHolder.getComponent(activity).getLiveTimeStamp(), false);
        timestamp = bindValue(new MediaTimestampFunc(mediaSource, timeStamp, itemMedia));
        Variable mediaKeyVariable = newSharedVariable(new ItemMediaKeyFunc(mediaSource));
        Variable<String> sendStateVariable = newSharedVariable(new ItemMediaSendStateFunc(mediaSource));
        // The send-state variable goes into the listener's second slot and the key variable into
        // its last; the listener compares the former to "complete" and unwraps the latter as an
        // optional key.
        clickListener = bindValue(() -> new MediaClickListener(this, sendStateVariable, component, mediaKeyVariable));
        icon = bindValue(new MediaIconFunc(this, itemMedia));
    }
}
