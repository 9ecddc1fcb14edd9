/*
 * Shows one team's notification settings in a RecyclerView. newInstance stores the team key in the
 * arguments. onCreateView and onViewCreated set up the list with a linear layout and a spacing
 * decoration. onItemsPopulated then registers a model query: TeamNotificationsLoader builds a
 * TeamNotificationsState, OnSettingsLoadedAction installs that state's adapter, and
 * OnSettingsUnloadedAction clears it. The load and unload actions reach the list through the
 * binding field, so the view must be created before the query delivers.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.lib.function.Func1;
import android.content.Context;
import android.graphics.Rect;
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
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.settings.notifications.ChannelViewHolder;
import com.yahoo.iris.sdk.settings.notifications.NotificationDividerDecoration;
import com.yahoo.iris.sdk.settings.notifications.TeamViewHolder;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.RecyclerListBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.List;

import dagger.Lazy;

public final class ManageTeamNotificationsFragment extends BaseFragment {

  Lazy<ToastUtils> utilsProvider;

  RecyclerListBinding binding;

  /**
   * The key is stored under "teamKey", and onItemsPopulated reads it back under the same name, so
   * the two strings must stay equal.
   */
  public static ManageTeamNotificationsFragment newInstance(Key teamKey) {
    final ManageTeamNotificationsFragment fragment = new ManageTeamNotificationsFragment();
    final Bundle args = new Bundle();
    args.putParcelable("teamKey", teamKey);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final void setComponent(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding is kept in a field because OnSettingsLoadedAction and OnSettingsUnloadedAction
    // reach the RecyclerView through it.
    binding = (RecyclerListBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_manage_team_notifications);
    return binding.getRoot();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final Context context = binding.recyclerView.getContext();
    final RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context);
    binding.recyclerView.setLayoutManager(linearLayoutManager);
    // This promises RecyclerView that adapter changes never resize the list itself, so item
    // updates skip a full relayout.
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.addItemDecoration(new SpacingItemDecoration(context));
  }

  @Override
  public final String getScreenName() {
    return "none";
  }

  @Override
  public final void onItemsPopulated(List<Releasable> content, Bundle savedInstanceState) {
    super.onItemsPopulated(content, savedInstanceState);
    final Key teamKey = getArguments().getParcelable("teamKey");
    final ModelQuery.ModelQueryBuilder<TeamNotificationsState> modelQueryBuilder = ModelQuery.newBuilder((Func1) new TeamNotificationsLoader(this, teamKey));
    modelQueryBuilder.modelHandler = (Action2) new OnSettingsLoadedAction(this);
    modelQueryBuilder.closeHandler = new OnSettingsUnloadedAction(this);
    // A failed load is written to the log only when the log level allows ERROR, but it is passed
    // to the crash manager in every case.
    modelQueryBuilder.errorHandler = (Action1<Throwable>) e -> {
      if (Log.logLevel <= android.util.Log.ERROR) {
        Log.errorWithMessageAndThrowable("ManageTeamNotificationsFragment", "Error fetching notification settings for team", e);
      }
      YCrashManager.logHandledException(e);
    };
    content.add(modelQueryBuilder.build());
  }

  // Adds extra top spacing above the "all teams" row (view type 3)
  private static final class SpacingItemDecoration extends NotificationDividerDecoration {

    SpacingItemDecoration(Context context) {
      super(context);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // A view-type 3 row gets only rowSpaceHeight as top space and returns early, so it never
      // receives the parent's divider offsets; every other row uses the parent logic unchanged.
      final int viewType = getAdapterViewType(parent, view);
      if (viewType == 3) {
        outRect.top = rowSpaceHeight;
        return;
      }
      super.getItemOffsets(outRect, view, parent, state);
    }
  }

  /**
   * Created by the loader for each load; it holds the adapter that the load action installs. The
   * items are created inside this scope via add and newSharedSequence.
   */
  static final class TeamNotificationsState extends Scope {

    final TeamNotificationsAdapter adapter;

    TeamNotificationsState(IrisActivity activity, Key teamKey) {
      final Team team = Team.get(teamKey);
      // If the key no longer resolves to a team, construction fails with IllegalStateException and
      // no adapter exists.
      if (team == null) {
        throw new IllegalStateException("Could not get team from key");
      }
      final ActivityComponent activityComponent = activity.getActivityComponent();
      final int spacing = TeamNotificationsAdapter.getSpacing(activity);
      // Each of the team's groups becomes a ChannelRowModel row. The same spacing value is given
      // to KeyPosition and to the adapter, so both see one offset.
      Sequence teamNotificationsSequence = newSharedSequence(team.getGroups(), KeyPosition.withIndex(spacing), group -> new ChannelViewHolder.ChannelRowModel(activityComponent, group));
      final TeamViewHolder.TeamItem teamItem = add(new TeamViewHolder.TeamItem(activityComponent, team), false);
      final AllTeamsViewHolder.AllTeamsItem allTeamsItem = add(new AllTeamsViewHolder.AllTeamsItem(activityComponent), false);
      // The adapter combines the channel rows with the single team item and the all-teams item.
      adapter = new TeamNotificationsAdapter(activityComponent, teamNotificationsSequence, spacing, teamItem, allTeamsItem);
    }
  }
}
