/*
 * Holds the your-teams row of the team list. create inflates the row layout, and the constructor
 * looks up the row's user-name TextView once. bindItem then ties the model's display-name variable
 * to that view, so the shown text changes whenever the variable does. TeamRowModel also carries
 * the main-fragment-type variable that its creator passes in and shares.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * The "your teams" section row of the team list, headed by the signed-in user's display name.
 */
public final class TeamRowPresenter extends BaseTeamViewHolder {

    private final TextView userName;

    /**
     * Row state 10; the user's display name follows the globals.
     */
    public static final class TeamRowModel extends BaseTeamViewHolder.RowState {
        public final Variable<String> userName;
        final MutableVariable<HomeActivity.MainFragmentType> mainFragmentType;

        public TeamRowModel(Globals globals, ActivityComponent component, MutableVariable<HomeActivity.MainFragmentType> mainFragmentType) {
            super(10);
            component.inject(this);
            this.mainFragmentType = mainFragmentType;
            // A variable derived from the globals by UserDisplayNameFunc; the row reads it only
            // through bindItem.
            this.userName = newVariable(new UserDisplayNameFunc(globals));
        }
    }

    public static TeamRowPresenter create(Lazy<DataBindingHelper2> helper, ViewGroup parent, ActivityComponent component) {
        // Inflated unattached; RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mischief_row_team_list_your_teams, parent, false);
        return new TeamRowPresenter(view, component);
    }

    private TeamRowPresenter(View view, ActivityComponent component) {
        super(view);
        // Looked up once here, so every later bind reuses the same view.
        this.userName = (TextView) view.findViewById(R.id.tv_user_name);
        component.inject(this);
    }

    @Override
    protected final void bindItem(BaseTeamViewHolder.RowState state) {
        // Only a TeamRowModel may reach this row; any other state fails the cast with a
        // ClassCastException before anything is bound.
        bindVariable(((TeamRowModel) state).userName, TextViewBinder.of(userName));
    }
}
