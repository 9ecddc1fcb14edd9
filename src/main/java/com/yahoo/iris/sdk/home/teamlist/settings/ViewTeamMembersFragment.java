/*
 * Fragment listing a team's joined members in a RecyclerView, along with a member-count row and an
 * invite row. onViewCreated prepares the list with a linear layout and dividers. onItemsPopulated
 * then reads the team key from the host activity's intent and builds a ModelQuery.
 * TeamMembersModelFunc supplies the model, SetAdapterAction is its model handler and
 * ClearAdapterAction its close handler, and errors are logged and reported as a fragment error.
 * TeamMembersModel looks up the team and wraps its joined members in a shared sequence passed to
 * the adapter.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.a.DividerItemDecoration;
import com.yahoo.mobile.client.android.databinding.RecyclerPageBinding;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;
import dagger.Lazy;

import java.util.Collections;
import java.util.List;

public class ViewTeamMembersFragment extends BaseFragment {
    RecyclerPageBinding binding;
    Session session;
    Lazy<ToastUtils> toasterProvider;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (RecyclerPageBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_view_members);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = this.binding.recyclerView;
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), R.drawable.mischief_list_divider_view_team_members, Collections.singletonList(2)));
    }

    @Override
    public final void onItemsPopulated(List<Releasable> items, Bundle savedInstanceState) {
        super.onItemsPopulated(items, savedInstanceState);
        // Reads the extra set by ManageTeamMembersActivity.start; an intent without extras makes
        // getExtras return null, and this line then throws.
        Key teamKey = (Key) getActivity().getIntent().getExtras().getParcelable("teamKey");
        ModelQuery.ModelQueryBuilder query = ModelQuery.newBuilder(new TeamMembersModelFunc(this, teamKey));
        query.modelHandler = new SetAdapterAction(this);
        query.closeHandler = new ClearAdapterAction(this);
        // Logging depends on the log level, but the crash report and the on-screen error run for
        // every failure.
        query.errorHandler = (Action1<Throwable>) e -> {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("ViewTeamMembersFragment", "Exception getting adapter for view team members", e);
            }
            YCrashManager.logHandledException(e);
            reportFragmentError(R.string.mischief_members_error);
        };
        items.add(query.build());

    }

    @Override
    public final void setComponent(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override
    public final String getScreenName() {
        return "none";
    }

    static final class TeamMembersModel extends Scope {
        final TeamMembersAdapter adapter;

        TeamMembersModel(final IrisActivity activity, final Key teamKey) {
            Team team = Team.get(teamKey);
            // A missing team stops the model with an IllegalStateException instead of building
            // rows with no team.
            if (team == null) {
                throw new IllegalStateException("Couldn't fetch team from key");
            }
            MembersCountRowHolder.MembersCountRowModel membersCount = new MembersCountRowHolder.MembersCountRowModel(activity.getApplication(), team);
            add(membersCount, false);
            InviteTeamMembersRow.InviteTeamMembersData inviteTeamMembersData = new InviteTeamMembersRow.InviteTeamMembersData(team);
            add(inviteTeamMembersData, false);
            // The same value is used for the members' KeyPosition and as the adapter argument.
            int boundsPosition = TeamMembersAdapter.measureHeight(activity);
            // Each joined member key becomes a TeamMemberRowModel, and the sequence is created
            // through this Scope.
            Sequence teamMembers = newSharedSequence(team.getJoinedMembers(), KeyPosition.withIndex(boundsPosition), member -> new TeamMemberRowHolder.TeamMemberRowModel(activity, member));
            this.adapter = new TeamMembersAdapter(activity.getActivityComponent(), teamMembers, boundsPosition, membersCount, inviteTeamMembersData);
        }
    }
}
