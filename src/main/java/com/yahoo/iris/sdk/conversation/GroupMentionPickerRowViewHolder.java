/*
 * Mention-picker row for a group. The nested view model derives a tinted group icon, a name field
 * and the group key from a ProfileResult. The holder binds that model to its layout and attaches a
 * GroupMentionClickListener. onBindRow and onUnbindRow work as a pair, so a recycled row drops the
 * previous model and listener before it takes a new one.
 */
package com.yahoo.iris.sdk.conversation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ProfileResult;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.mischief.databinding.GroupMentionPickerRowBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

public final class GroupMentionPickerRowViewHolder extends MentionPickerRowBaseViewHolder {
    /**
     * Set by activityComponent.inject in the constructor; GroupMentionClickListener reads it on
     * each click.
     */
    Lazy<EventBus2> eventBus;

    @Override
    protected final void onBindRow(MentionRow mentionRow) {
        // Throws ClassCastException if the row is not a GroupMentionViewModel.
        final GroupMentionViewModel viewModel = (GroupMentionViewModel) mentionRow;
        bindViewModel(viewModel);

        ((GroupMentionPickerRowBinding) binding).rowView.setOnClickListener(
            new GroupMentionClickListener(this, viewModel));
    }

    @Override
    protected final void onUnbindRow() {
        // Both the model and the listener are dropped, so an unbound row cannot post the old
        // model's mention.
        unbindViewModel();
        ((GroupMentionPickerRowBinding) binding).rowView.setOnClickListener(null);
    }

    public GroupMentionPickerRowViewHolder(DataBindingHelper2 binder, ViewGroup parent, ActivityComponent activityComponent) {
        super(binder, parent, R.layout.mischief_group_mention_picker_row);
        activityComponent.inject(this);
    }

    public static final class GroupMentionViewModel extends MentionRow<GroupMentionViewModel> {
        final Key groupKey;
        final String mentionType;

        Lazy<ErrorDrawableResolver> avatarGenerator;
        Lazy<GroupHelper> avatarCache;
        Lazy<PhotoLoader> imageLoader;

        public final android.databinding.ObservableField<String> displayName;
        public final Drawable tintedIcon;

        GroupMentionViewModel(ActivityComponent component, ProfileResult profileResult) {
            super(1);

            Context context = component.getContext();
            // Injection must come before the avatarGenerator.get() call below, because the Lazy
            // fields are null until then.
            component.inject(this);
            mentionType = "groupMention";

            final Group group = profileResult.getGroup();

            final ErrorDrawableResolver errorDrawableResolver = avatarGenerator.get();
            avatarCache.get();

            final int iconRes = GroupHelper.getGroupIconRes(group);
            // The icon is resolved once, here, from the group's icon resource and a theme tint
            // attribute, so the final field does not follow later group changes.
            tintedIcon = errorDrawableResolver.getErrorDrawable(
                context,
                iconRes,
                com.yahoo.mobile.client.android.mischief.R.attr.mischief_style_tint_icon_color_2);

            displayName = bindValue(new GroupNameSupplier(group));
            // A null group gives a null key, and GroupNameSupplier then yields an empty name.
            groupKey = group == null ? null : group.getKey();
        }
    }
}
