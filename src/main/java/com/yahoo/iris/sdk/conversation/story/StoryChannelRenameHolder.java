/*
 * Builds the view holder and its state for a channel rename story item. create inflates the layout
 * through the data binding helper, and the base holder puts the view model into that binding on
 * bind. The view model is injected first, then turns the item into a formatted-name Variable. It
 * exposes that Variable as title and derives enabled from whether the name is empty.
 */
package com.yahoo.iris.sdk.conversation.story;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.conversation.BaseConversationHolder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ActivityTextFormatter;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.databinding.AttachmentBinding;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

/**
 * View holder for channel rename story items.
 */
public final class StoryChannelRenameHolder extends BaseStoryHolder<AttachmentBinding, StoryChannelRenameHolder.ChannelRenameViewModel> {

    public static StoryChannelRenameHolder create(Lazy<DataBindingHelper2> dataBindingHelper, ViewGroup parent) {
        return new StoryChannelRenameHolder((AttachmentBinding) dataBindingHelper.get().inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_conversation_item_story_channel_rename, parent, false));
    }

    private StoryChannelRenameHolder(AttachmentBinding binding) {
        super(binding);
    }

    public static final class ChannelRenameViewModel extends BaseConversationHolder.BaseItemState {

        Lazy<ActivityTextFormatter> titleProvider;
        Lazy<ToastUtils> toastUtilsProvider;

        public ChannelRenameViewModel(ActivityComponent activityComponent, Item item) {
            super(8);
            // Injection must run before the funcs are built, since their call methods read
            // titleProvider and toastUtilsProvider from this instance.
            activityComponent.inject(this);
            // title and enabled both wrap this one Variable, so the label is visible only when the
            // title text itself is non-empty.
            Variable newChannelName = createVariable(new ChannelRenameTitleFunc(this, item));
            title = createObservable(ChannelRenameValueFunc.of(newChannelName));
            enabled = createVisibility(new ChannelRenameEnabledFunc(this, newChannelName));
        }

        public final android.databinding.ObservableField<Spannable> title;
        public final android.databinding.ObservableInt enabled;

        /**
         * Shared by every instance and passed as both style arguments to formatItem. It is built
         * once at class load with styleType 1.
         */
        static final SpanFormatter.SpanStyle options;

        static {
            options = new SpanFormatter.SpanStyle();
            options.styleType = 1;
        }
    }

}
