/*
 * Adapts a sequence of team-member view models into rows of TeamMemberViewHolder, which are
 * inflated through the injected DataBindingHelper2. Binding runs the superclass bind first and
 * then fills the holder from the item at that adapter position. Recycling also runs the superclass
 * first and then calls the holder's recycle.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

import javax.inject.Inject;

public final class ShareSheetAdapter extends SequenceAdapter<TeamMemberViewHolder.TeamMemberViewModel, TeamMemberViewHolder> {

    /**
     * Shared with every holder this adapter creates. It is set by the ShareSheetAdapterInjector
     * path when the constructor calls component.inject.
     */
    @Inject DataBindingHelper2 imageCache;

    public ShareSheetAdapter(Sequence<TeamMemberViewHolder.TeamMemberViewModel> sequence, ActivityComponent component) {
        // The 20 is passed through to SequenceAdapter unchanged.
        super(sequence, 20);
        // Injection runs in the constructor, so imageCache is set before any onCreateViewHolder call.
        component.inject(this);
    }

    @Override
    public final TeamMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamMemberViewHolder(imageCache, parent);
    }

    @Override
    public final void onBindViewHolder(TeamMemberViewHolder teamMemberViewHolder, int adapterPosition) {
        super.onBindViewHolder(teamMemberViewHolder, adapterPosition);
        // getItem takes the same adapter position the superclass just handled, so both stay in
        // step.
        teamMemberViewHolder.bindRowModel(getItem(adapterPosition));
    }

    @Override
    public final void onViewRecycled(TeamMemberViewHolder teamMemberViewHolder) {
        super.onViewRecycled(teamMemberViewHolder);

        teamMemberViewHolder.recycle();
    }

}
