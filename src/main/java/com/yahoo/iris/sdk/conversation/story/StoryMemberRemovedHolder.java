/*
 * Inflates and backs the conversation row for a member-removed story. create inflates the layout
 * through DataBindingHelper2 into a StatusIconBinding and wraps it in the holder. The nested view
 * model builds one variable holding the formatted text, then derives two bindings from it: the
 * text itself and an int from HasTextFunc. Injection runs before the bindings are built, and both
 * funcs read the providers it sets.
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
import com.yahoo.mobile.client.android.databinding.StatusIconBinding;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

/**
 * Viewholder that inflates the layout for member-removed story items.
 */
public final class StoryMemberRemovedHolder extends BaseStoryHolder<StatusIconBinding, StoryMemberRemovedHolder.StoryMemberRemovedViewModel> {
    private StoryMemberRemovedHolder(StatusIconBinding binding) {
        super(binding);
    }

    public static StoryMemberRemovedHolder create(Lazy<DataBindingHelper2> helperProvider, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        StatusIconBinding binding = (StatusIconBinding) helperProvider.get().inflate(inflater, R.layout.mischief_conversation_item_story_member_removed, parent, false);
        return new StoryMemberRemovedHolder(binding);
    }

    public static final class StoryMemberRemovedViewModel extends BaseConversationHolder.BaseItemState {
        /**
         * One style object is shared by every instance and passed as both style arguments of
         * formatItem; its styleType is set to 1 once, in the static block.
         */
        static final SpanFormatter.SpanStyle STYLE;

        static {
            STYLE = new SpanFormatter.SpanStyle();
            STYLE.styleType = 1;
        }

        public final android.databinding.ObservableInt hasText;

        public final android.databinding.ObservableField<Spannable> displayText;

        Lazy<ToastUtils> helperProvider;

        Lazy<ActivityTextFormatter> formatterProvider;

        public StoryMemberRemovedViewModel(ActivityComponent activityComponent, Item receiver) {
            super(6);
            activityComponent.inject(this);

            // A single variable feeds both bindings, so the displayed text and its visibility come
            // from the same formatted value.
            Variable removedUser = newVariable(new RemovedMemberTextFunc(this, receiver));
            displayText = bindValue(VariableValueFunc.of(removedUser));
            hasText = bindInt(new HasTextFunc(this, removedUser));
        }
    }
}
