/*
 * Mention-picker row for a user. The nested view model turns a ProfileResult into a display name,
 * an avatar view state and the user key. The holder binds that model to its layout together with a
 * UserMentionClickListener. Unbinding removes the listener and clears the avatar view, so a
 * recycled row keeps nothing from the last user.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ProfileResult;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.mischief.databinding.UserMentionPickerRowBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

public final class UserMentionPickerRowViewHolder extends MentionPickerRowBaseViewHolder {

    /**
     * Filled by activityComponent.inject in the constructor and read by UserMentionClickListener
     * on each click.
     */
    Lazy<EventBus2> eventBus;

    @Override
    protected final void onBindRow(MentionRow mentionRow) {
        // Throws ClassCastException if the row is not a UserMentionViewModel.
        final UserMentionViewModel viewModel = (UserMentionViewModel) mentionRow;
        bindViewModel(viewModel);

        ((UserMentionPickerRowBinding) binding).rowView.setOnClickListener(
            new UserMentionClickListener(this, viewModel));
    }

    @Override
    protected final void onUnbindRow() {
        unbindViewModel();
        UserMentionPickerRowBinding binding = (UserMentionPickerRowBinding) this.binding;
        binding.rowView.setOnClickListener(null);
        // Clearing the avatar keeps a reused row from showing the previous user's image.
        binding.avatarView.clear();
    }

    public static final class UserMentionViewModel extends MentionRow<UserMentionViewModel> {
        public final Key userKey;
        public final String mentionType;

        Lazy<AvatarFactory> userProfileProvider;
        Lazy<PhotoLoader> imageLoader;

        public final android.databinding.ObservableField<String> displayName;
        public final android.databinding.ObservableField<IrisView.IrisViewState> avatarImage;

        UserMentionViewModel(ActivityComponent component, ProfileResult profileResult) {
            super(0);
            // UserAvatarSupplier takes an IrisActivity, so the activity is fetched here rather
            // than a plain Context.
            IrisActivity context = component.getActivity();
            // Injection comes before the bindValue calls, because UserAvatarSupplier reads this
            // model's userProfileProvider and imageLoader.
            component.inject(this);
            mentionType = "userMention";

            final User user = profileResult.getUser();
            displayName = bindValue(new UserDisplayNameSupplier(user));
            avatarImage = bindValue(new UserAvatarSupplier(this, context, user));
            // A null user leaves the key null; the name falls back to "" and the avatar has no
            // picture.
            userKey = user == null ? null : user.getKey();
        }
    }

    public UserMentionPickerRowViewHolder(DataBindingHelper2 binder, ViewGroup parent, ActivityComponent activityComponent) {
        super(binder, parent, R.layout.mischief_user_mention_picker_row);
        activityComponent.inject(this);
    }
}
