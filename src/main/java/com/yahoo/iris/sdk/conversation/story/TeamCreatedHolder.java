/*
 * Inflates the team-created story row and builds its view model. The view model injects its
 * dependencies and derives an author variable from the receiver item. It then binds observable
 * fields for the team name, avatar, an isMe visibility int, a subtitle and four click listeners.
 * The name, avatar and listener funcs use the team taken from the receiver's group. The listeners
 * hold this view model so they can reach its lazily injected event bus and its current team name.
 */
package com.yahoo.iris.sdk.conversation.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.BaseConversationHolder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.GroupSettingBinding;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

/**
 * ViewHolder to process team creation story items.
 */
public final class TeamCreatedHolder extends BaseStoryHolder<GroupSettingBinding, TeamCreatedHolder.TeamCreatedViewModel> {
    private TeamCreatedHolder(GroupSettingBinding binding) {
        super(binding);
    }

    public static TeamCreatedHolder create(Lazy<DataBindingHelper2> helperProvider, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        GroupSettingBinding binding = (GroupSettingBinding) helperProvider.get().inflate(inflater, R.layout.mischief_conversation_item_story_team_created, parent, false);
        return new TeamCreatedHolder(binding);
    }

    public static final class TeamCreatedViewModel extends BaseConversationHolder.BaseItemState {
        public final android.databinding.ObservableField<String> teamName;
        public final android.databinding.ObservableField<IrisView.IrisViewState> avatar;
        public final android.databinding.ObservableInt isMe;
        public final android.databinding.ObservableField<String> memberName;
        public final android.databinding.ObservableField<View.OnClickListener> editNameClick;
        public final android.databinding.ObservableField<View.OnClickListener> setPhotoClick;
        public final android.databinding.ObservableField<View.OnClickListener> addMembersClick;
        public final android.databinding.ObservableField<View.OnClickListener> secondaryClick;

        Lazy<PhotoLoader> avatarLoaderProvider;

        Lazy<EventBus2> eventBusProvider;

        Lazy<ToastUtils> helperProvider;

        Lazy<AvatarFactory> avatarFactoryProvider;

        /**
         * The activity, which TeamAvatarFunc uses for resources and the placeholder drawable.
         */
        IrisActivity context;

        public TeamCreatedViewModel(ActivityComponent activityComponent, Item receiver) {
            super(4);
            // Injection precedes every binding below, so funcs that read the injected fields
            // through this find them set whenever they run.
            activityComponent.inject(this);

            Variable author = newVariable(AuthorFunc.of(receiver));

            // When getTeam returns null, teamKey is null too, TeamNameFunc and TeamAvatarFunc
            // yield null, and the click listeners post events with a null key.
            Team group = receiver.getGroup().getTeam();
            Key teamKey = group == null ? null : group.getKey();
            teamName = bindValue(new TeamNameFunc(group));
            avatar = bindValue(new TeamAvatarFunc(this, group));
            isMe = bindInt(new IsMeFunc(this, author));
            memberName = bindValue(new GroupSubtitleFunc(this, author));
            // Each listener binding is a lambda returning a new listener; teamKey and isPrivate
            // are captured as effectively final locals.
            editNameClick = bindValue(() -> new EditGroupNameClickListener(this, teamKey));
            setPhotoClick = bindValue(() -> new SetGroupPhotoClickListener(this, teamKey));
            // Privacy is read once here, so the add-members listener keeps the state seen at
            // construction.
            boolean isPrivate = receiver.getGroup().getIsPrivate();
            addMembersClick = bindValue(() -> new AddMembersClickListener(this, isPrivate, teamKey));
            secondaryClick = bindValue(() -> new ShowKeyboardClickListener(this));
        }
    }
}
