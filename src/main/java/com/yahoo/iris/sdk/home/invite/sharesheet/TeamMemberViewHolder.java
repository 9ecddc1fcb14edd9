/*
 * Row holder for the horizontal member list in the share sheet. It inflates the member row layout
 * and binds a per-member view model whose bound value is the avatar state, then undoes that on
 * recycle. Each TeamMemberViewModel is built for one TeamMember by the share sheet model's
 * sequence, which is handed to ShareSheetAdapter.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import android.view.ViewGroup;

import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.TeamMember;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ShareSheetBinding;

import dagger.Lazy;

import javax.inject.Inject;

public final class TeamMemberViewHolder extends DataBindingViewHolder<ShareSheetBinding, TeamMemberViewHolder.TeamMemberViewModel> {

    public TeamMemberViewHolder(DataBindingHelper2 bindingFactory, ViewGroup container) {
        super(bindingFactory, container, R.layout.mischief_sharesheet_team_member_row);
    }

    /**
     * Binds the row's model; called by the adapter.
     */
    @Override
    public final void bindRowModel(TeamMemberViewModel model) {
        bindViewModel(model);
    }

    public final void recycle() {
        // Unbinds the model and clears the preview view so a reused row shows no earlier member's
        // avatar.
        unbindViewModel();
        binding.sharePreview.clear();
    }

    public static final class TeamMemberViewModel extends ReactiveBuilder<TeamMemberViewModel> {

        /*
         * Injected
         */
        @Inject
        Lazy<AvatarFactory> avatarProvider;

        public final android.databinding.ObservableField<IrisView.IrisViewState> avatarIcon;

        public TeamMemberViewModel(ActivityComponent component, TeamMember member) {
            component.inject(this);
            IrisActivity activity = component.getActivity();
            // The icon size is read once here and passed to the provider, so every avatar request
            // for this row uses the same pixel size.
            int iconSize = activity.getResources()
                    .getDimensionPixelSize(R.dimen.mischief_invite_to_team_share_sheet_member_icon_size);
            avatarIcon = bindValue(new TeamMemberIconProvider(this, activity, member, iconSize));
        }
    }

}
