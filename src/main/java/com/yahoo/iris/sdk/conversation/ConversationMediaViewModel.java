/*
 * Builds the bindable state for the media attached to a conversation item, all of it derived from
 * one shared variable that holds the item's first media as a CompatOptional. After injection it
 * binds the single-file visibility, file name, send-state alpha, send-state id and preview. It
 * also keeps two unbound variables, the media key and the send state, which only the click handler
 * reads. A tap is refused with a toast until the send state is "complete"; after that, a present
 * media key is posted as a tap event.
 */
package com.yahoo.iris.sdk.conversation;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableFloat;
import android.text.TextUtils;
import android.view.View;

import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.GroupUtils;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * Handles the media attached to a conversation item.
 */
public final class ConversationMediaViewModel {
    @Inject Application application;
    @Inject Lazy<ToastUtils> toastUtils;
    @Inject EventBus2 eventBus;
    @Inject Lazy<SpanFormatter> spanFormatter;
    @Inject Lazy<AnalyticsTracker> analyticsTracker;
    @Inject Lazy<ConversationItemHelper> itemHelper;
    @Inject Lazy<PhotoLoader> photoLoader;
    @Inject Lazy<MediaUtils> mediaUtils;

    public final ObservableInt isSingleFile;
    public final ObservableField<String> caption;
    public final ObservableFloat mediaState;
    public final ConversationPostHolder.PostItemState.ReactionsPickerTrigger clickHandler;
    public final ObservableField<Integer> mediaKey;
    public final ObservableField<IrisView.IrisViewState> label;

    public ConversationMediaViewModel(
        final ReactiveBuilder<?> builder, final ActivityComponent screen, final Item item) {

        // Must run before the bindings and the click handler, which read injected fields such as
        // toastUtils, itemHelper and eventBus through this instance. analyticsTracker is also read
        // directly in the constructor.
        screen.inject(this);

        this.isSingleFile = builder.bindInt(new IsSingleFileFunc(this, item));

        // Holds the item's first media wrapped in a CompatOptional, and it is shared by every function
        // below that needs it.
        final Variable optionalMedia =
            builder.createVariable(new MediaOptionalFunc(item));

        this.caption = builder.bindValue(new MediaSelectionFunc(this, optionalMedia));
        this.mediaState = builder.observableFloat(new MediaStateFunc(this, screen, optionalMedia));

        // What State is the photo in?
        this.mediaKey = builder.bindValue(new PhotoSentStateFunc(optionalMedia));


        // Not bound to any view; it is read only on click. An empty optional stays empty after
        // mapping, so a tap on an item with no media posts nothing.
        final Variable photoMediaKey =
            builder.newVariable(new MediaKeyFunc(optionalMedia));

        // Falls back to "complete" when there is no media, so a media-less item passes the upload
        // check in onClick and then stops at the empty key.
        final Variable sendState =
            builder.newVariable(new MediaSendStateFunc(optionalMedia));

        this.clickHandler = new ConversationPostHolder.PostItemState.ReactionsPickerTrigger(
                                builder.newVariable(new MediaActionFunc(screen, item, optionalMedia)),
                                this.eventBus,
                                this.analyticsTracker.get(),
                                GroupUtils.describeGroupType(item.getGroup())) {

            @Override
            public final void onClick(final View view) {
                // Check that the photo attached to the story has been sent out before we allow
                // the user to interact with it. If the photo hasn't finished sending report back
                // to the user that the sending is in progress so the photo isn't actionable yet!
                ConversationMediaViewModel.this.itemHelper.get();
                // Any value other than exactly "complete" shows the wait-for-upload toast and ends
                // the click. TextUtils.equals compares null-safely, so a null state also lands
                // here.
                if (!TextUtils.equals("complete", (String) sendState.get())) {
                    ConversationMediaViewModel.this.toastUtils.get().showToast(screen.getActivity(),
                                                                                R.string.mischief_conversation_wait_for_upload,
                                                                                ToastUtils.ToastType.SUCCESS);
                    return;
                }

                ((CompatOptional) photoMediaKey.get()).ifPresent(new MediaTapEventAction(ConversationMediaViewModel.this));
            }

        };

        // Built last. It passes the whole optional variable, not its current value, to
        // buildPreviewView.
        this.label = builder.bindValue(new MediaLabelFunc(this, optionalMedia, screen));
    }
}
