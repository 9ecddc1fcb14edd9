/*
 * View holder for the team list row that shows the create-group, invite and join actions. create
 * inflates the row layout through the data binding helper, and the constructor injects the lazy
 * analytics and event bus fields. bindItem binds the row state's background variable to the root
 * view and attaches one click listener to each action, shared by its button and its label.
 * onUnbind detaches every listener. RowState derives the row's visibility from the shared header
 * state variable.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.InviteButtonsBinding;
import com.yahoo.mobile.client.android.mischief.R;

public final class TeamListRowViewHolder extends BaseTeamViewHolder {
    /**
     * The click listeners read these fields when a tap happens, so they must be injected before
     * any listener fires.
     */
    dagger.Lazy<AnalyticsTracker> analyticsProvider;
    dagger.Lazy<EventBus2> eventBusProvider;
    private final InviteButtonsBinding binding;

    public static final class RowState extends BaseTeamViewHolder.RowState {
        dagger.Lazy<ToastUtils> teamHeaderProvider;
        protected final Variable<Boolean> visibleVariable;
        public final Variable<Drawable> backgroundVariable;

        public RowState(ActivityComponent activityComponent, MutableVariable<CurrentTeamHeaderChangedEvent.HeaderState> currentTeamHeaderVariable) {
            super(9);
            // Injection runs first so that teamHeaderProvider is set before either derived
            // variable is created.
            activityComponent.inject(this);
            Context context = activityComponent.getContext();
            // Because HeaderTitleFunc reads showAvatar from the header variable, the visibility
            // follows that flag whenever the header state changes.
            this.visibleVariable = newVariable(new HeaderTitleFunc(currentTeamHeaderVariable));
            // This variable is created with newSharedVariable, unlike the visibility variable, and
            // TeamListBackgroundFunc receives this row state and the component's context.
            this.backgroundVariable = newSharedVariable(new TeamListBackgroundFunc(this, context));
        }
    }

    @Override
    protected final void bindItem(BaseTeamViewHolder.RowState state) {
        // The cast requires that the adapter bind this holder only with
        // TeamListRowViewHolder.RowState, and any other subtype throws ClassCastException.
        bindVariable(((RowState) state).backgroundVariable, TeamListRowBackgroundAction.create(this.binding.root));
        // Each button and its label share one listener instance, so tapping either view logs the
        // same tap and posts the same event.
        CreateTeamClickListener createTeamClickListener = new CreateTeamClickListener(this);
        this.binding.newGroupButton.setOnClickListener(createTeamClickListener);
        this.binding.newGroupLabel.setOnClickListener(createTeamClickListener);
        InviteClickListener inviteClickListener = new InviteClickListener(this);
        this.binding.inviteButton.setOnClickListener(inviteClickListener);
        this.binding.inviteLabel.setOnClickListener(inviteClickListener);
        JoinClickListener joinClickListener = new JoinClickListener(this);
        this.binding.joinButton.setOnClickListener(joinClickListener);
        this.binding.joinLabel.setOnClickListener(joinClickListener);
    }

    public static TeamListRowViewHolder create(dagger.Lazy<DataBindingHelper2> factory, ViewGroup parent, ActivityComponent activityComponent) {
        return new TeamListRowViewHolder((InviteButtonsBinding) factory.get().inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_row_team_list_join_actions, parent, false), activityComponent);
    }

    private TeamListRowViewHolder(InviteButtonsBinding binding, ActivityComponent activityComponent) {
        super(binding.getRoot());
        this.binding = binding;
        // Injection fills the lazy analytics and event bus fields that the listeners set up in
        // bindItem depend on.
        activityComponent.inject(this);
    }

    @Override
    public final void onUnbind() {
        // The listeners are cleared after the base unbind so the views drop their references to
        // this holder while it waits to be reused.
        super.onUnbind();
        this.binding.newGroupButton.setOnClickListener(null);
        this.binding.newGroupLabel.setOnClickListener(null);
        this.binding.inviteButton.setOnClickListener(null);
        this.binding.inviteLabel.setOnClickListener(null);
        this.binding.joinButton.setOnClickListener(null);
        this.binding.joinLabel.setOnClickListener(null);
    }
}
