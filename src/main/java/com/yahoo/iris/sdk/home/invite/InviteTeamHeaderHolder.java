/*
 * View holder for the create-group header row of the invite list, plus its model HeaderItem. The
 * model exposes one observable, visibility, computed by HeaderVisibilityFunc from the global team
 * list. bindModel binds a HeaderItem and attaches a CreateTeamClickListener that reads this
 * holder's injected analytics and event bus. updateViews reverses both steps by unbinding the
 * model and clearing the listener.
 */
package com.yahoo.iris.sdk.home.invite;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.NewGroupRowBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * View holder for the "Create a group" row.
 */
public final class InviteTeamHeaderHolder extends InviteViewHolder {

    /**
     * Header model whose only state is visibility, holding View.GONE or View.VISIBLE as
     * HeaderVisibilityFunc returns it.
     */
    public static final class HeaderItem extends InviteViewHolderModel<HeaderItem> {
        public final android.databinding.ObservableInt visibility;

        HeaderItem(Globals globals) {
            visibility = createIntObservable(new HeaderVisibilityFunc(globals));
        }
    }

    /**
     * Both lazy fields are null until the activity component's inject call in the constructor
     * fills them.
     */
    Lazy<AnalyticsTracker> analytics;

    Lazy<EventBus2> eventBus;

    InviteTeamHeaderHolder(ActivityComponent activityComponent, DataBindingHelper2 dataBindingHelper2, ViewGroup parent) {
        super(dataBindingHelper2, parent, R.layout.mischief_fragment_invite_to_team_header);

        // Runs in the constructor, before any bind, because the click listener attached in
        // bindModel dereferences analytics and eventBus.
        activityComponent.inject(this);
    }

    @Override
    protected final void bindModel(InviteViewHolderModel model) {
        // The cast throws ClassCastException if this holder is given any model other than a
        // HeaderItem.
        super.bindViewModel((HeaderItem) model);

        ((NewGroupRowBinding) binding).newGroupRow.setOnClickListener(new CreateTeamClickListener(this));
    }

    @Override
    protected final void updateViews() {
        unbindViewModel();

        ((NewGroupRowBinding) binding).newGroupRow.setOnClickListener(null);
    }
}
