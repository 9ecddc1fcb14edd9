/*
 * Builds the view holder and its state for a team rename story item. create inflates the layout
 * through the data binding helper, and the base holder sets the view model into that binding on
 * bind and clears it on unbind. The view model is injected first, then formats the item into a
 * renamed-name Variable. It exposes that Variable as title and derives enabled from whether the
 * name is empty.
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
import com.yahoo.mobile.client.android.databinding.MediaIconBinding;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

/**
 * View holder for team rename story items.
 */
public final class StoryTeamRenameHolder extends BaseStoryHolder<MediaIconBinding, StoryTeamRenameHolder.TeamRenameViewModel> {

    public static StoryTeamRenameHolder create(Lazy<DataBindingHelper2> dataBindingHelper, ViewGroup parent) {
        return new StoryTeamRenameHolder((MediaIconBinding) dataBindingHelper.get().inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_conversation_item_story_team_rename, parent, false));
    }

    private StoryTeamRenameHolder(MediaIconBinding binding) {
        super(binding);
    }

    public static final class TeamRenameViewModel extends BaseConversationHolder.BaseItemState {

        Lazy<ActivityTextFormatter> titleProvider;
        Lazy<ToastUtils> toastUtilsProvider;

        public TeamRenameViewModel(ActivityComponent activityComponent, Item item) {
            super(7);
            // Injection has to come first, because the funcs built next read titleProvider and
            // toastUtilsProvider from this instance.
            activityComponent.inject(this);
            Variable renamedName = createVariable(new TeamRenameTitleFunc(this, item));
            // title and enabled wrap the same Variable, so the label is visible only when the
            // shown title text is non-empty.
            title = createObservable(TeamRenameValueFunc.of(renamedName));
            enabled = createVisibility(new TeamRenameEnabledFunc(this, renamedName));
        }

        public final android.databinding.ObservableField<Spannable> title;
        public final android.databinding.ObservableInt enabled;

        /**
         * Static and shared by all instances. It is built once at class load with styleType 1 and
         * passed as both style arguments to formatItem.
         */
        static final SpanFormatter.SpanStyle options;

        static {
            options = new SpanFormatter.SpanStyle();
            options.styleType = 1;
        }
    }

}
