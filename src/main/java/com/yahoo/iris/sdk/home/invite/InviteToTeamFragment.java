/*
 * Fragment that lists the user's teams so people can be invited to one. onCreateView inflates the
 * binding and gives its RecyclerView a vertical linear layout. onItemsPopulated then adds a model
 * query whose model builds the list adapter from the teams in globals. The query pushes each model
 * into the binding and clears it on close, and closing the model releases the adapter header
 * before the scope itself closes.
 */
package com.yahoo.iris.sdk.home.invite;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.databinding.InviteListBinding;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.List;

/**
 * The list of the user's teams to invite people to, with a create-a-team header.
 */
public final class InviteToTeamFragment extends BaseFragment {

    /**
     * Set in onCreateView and read later by the query handlers added in onItemsPopulated.
     */
    InviteListBinding binding;

    public static InviteToTeamFragment newInstance() {
        return new InviteToTeamFragment();
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final String getScreenName() {
        return "invite_people";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container, R.layout.mischief_fragment_invite_to_team);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return binding.getRoot();
    }

    @Override
    public final void onItemsPopulated(List<Releasable> items, Bundle savedInstanceState) {
        super.onItemsPopulated(items, savedInstanceState);
        // Captured by the model factory lambda below, which builds a new view model for each
        // globals it is given.
        final ActivityComponent component = screenComponent;
        ModelQuery.ModelQueryBuilder<InviteToTeamViewModel> builder =
                ModelQuery.newBuilder(globals -> new InviteToTeamViewModel(component, globals));
        // The close handler below writes null to this same binding variable, so the view drops the
        // model once the query closes.
        builder.modelHandler = (query, model) -> binding.setVariable(7, model);
        builder.closeHandler = () -> binding.setVariable(7, null);
        builder.errorHandler = e -> Log.errorWithMessageAndThrowable("InviteToTeamFragment", "Error opening the team list", e);
        // The built query goes into the releasables list the base fragment passed in, so it is
        // released along with that list's other items.
        items.add(builder.build());
    }

    /**
     * The teams of the user, each as a team row model, behind the list's adapter.
     */
    public static final class InviteToTeamViewModel extends Scope {
        public final InviteToTeamAdapter adapter;

        InviteToTeamViewModel(ActivityComponent component, Globals globals) {
            // The sequence reads globals.getTeams() with KeyPosition.first(20) and maps each team
            // to a row item that shares this component.
            adapter = new InviteToTeamAdapter(component,
                    newSequence(globals.getTeams(), KeyPosition.first(20), team -> new InviteTeamRowHolder.TeamRowItem(component, team)),
                    globals);
        }

        @Override
        public final void close() {
            // Released while the scope is still open, before super.close() runs.
            adapter.releaseHeader();
            super.close();
        }
    }
}
