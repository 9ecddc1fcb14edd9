/*
 * View holder and view model for team rows in the share list. A team row shows only a bound title,
 * which comes either from a fixed string or from a Team's name. Both public constructors funnel
 * into one private constructor that binds the title.
 */
package com.yahoo.iris.sdk.share;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * ViewHolder for team rows in the share list.
 */
public final class TeamShareRow extends ShareRowBase<ViewDataBinding, TeamShareRow.TeamRowViewModel> {

    /**
     * Unlike the other rows, this holder takes no component and injects nothing, because it
     * installs no click listener.
     */
    TeamShareRow(DataBindingHelper2 presenterFactory, ViewGroup parent) {
        super(presenterFactory, parent, R.layout.mischief_row_share_list_team);
    }

    @Override
    protected void bind(TeamRowViewModel vm) {
        bindViewModel(vm);
    }

    @Override
    protected void unbind() {
        unbindViewModel();
    }

    public static final class TeamRowViewModel extends RowViewModel<TeamRowViewModel> {
        public final android.databinding.ObservableField<String> title;

        /**
         * A plain name is wrapped in ConstantStringFunc, so the title never changes.
         */
        TeamRowViewModel(ActivityComponent component, String team) {
            this(component, new ConstantStringFunc(team));
        }

        /**
         * A Team is read through TeamNameFunc, so the title follows the team's current name
         * whenever the binding reevaluates it.
         */
        TeamRowViewModel(ActivityComponent component, Team team) {
            this(component, TeamNameFunc.create(team));
        }

        private TeamRowViewModel(ActivityComponent component, Func0<String> teamNameFunc) {
            // View type 0 marks team rows. Channel rows pass 1 and direct message rows pass 2.
            super(component, 0);
            title = bindValue(teamNameFunc);
        }
    }
}
