/*
 * Hosts the team list sidebar and its rolodex. onItemsPopulated queues a model query: its factory
 * builds a TeamListViewModel, TeamListBindAction wires that model into the inflated binding, and
 * TeamListUnbindAction clears it again. The view model owns the TeamList, the current group, team,
 * header and main fragment variables, and the two adapters. A nested handler turns bus events into
 * pin changes, selection changes or smooth scrolls. Layout and row height callbacks fill
 * listHeight and headerHeight, and refreshAdapterPadding combines them into the footer height.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.ScopedObject;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.TeamList;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.sdk.ContentFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.home.events.CurrentConversationSetEvent;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;
import com.yahoo.iris.sdk.home.events.MainFragmentSetEvent;
import com.yahoo.iris.sdk.home.events.RolodexActivityFeedClickedEvent;
import com.yahoo.iris.sdk.home.events.RolodexDirectMessageClickedEvent;
import com.yahoo.iris.sdk.home.events.RolodexJoinActionsClickedEvent;
import com.yahoo.iris.sdk.home.events.RolodexTeamClickedEvent;
import com.yahoo.iris.sdk.home.events.ShowActivityFeedReactionsEvent;
import com.yahoo.iris.sdk.home.events.ShowActivityFeedUpdatesEvent;
import com.yahoo.iris.sdk.home.events.TeamListExpandCollapseEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.EmptySequenceSink;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ResourceUtils;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.TeamListBinding;
import com.yahoo.mobile.client.share.logging.Log;
import dagger.Lazy;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment to display the team list sidebar.
 */
public final class TeamListFragment extends ContentFragment {

  /**
   * Set in onCreateView and null before it, which is why refreshAdapterPadding checks it.
   */
  TeamListBinding binding;
  /**
   * Set by TeamListBindAction and set to null by TeamListUnbindAction; several handlers return
   * early while it is null.
   */
  TeamListViewModel viewModel;
  /**
   * Height of the team list less one team row and one section spacing, written by
   * TeamListLayoutChangeListener on each layout.
   */
  int listHeight;
  /**
   * Row height times the direct message start index, written by TeamListRowHeightAction; the
   * footer fills what is left of listHeight.
   */
  int headerHeight;

  /**
   * Event bus on which {@link #eventHandler} is registered.
   */
  Lazy<EventBus> sessionManagerProvider;
  /**
   * Handles global event bus events for the TeamListFragment.
   */
  final TeamListEventHandler eventHandler = new TeamListEventHandler();

  /**
   * Dagger-injected {@link TelemetryUtils} instance.
   */
  Lazy<TelemetryUtils> telemetryProvider;

  /**
   * Bus that TeamListSettingsClickListener posts the settings event on.
   */
  Lazy<EventBus2> eventBusProvider;

  /**
   * Dagger-injected {@link AnalyticsTracker}.
   */
  Lazy<AnalyticsTracker> navigationTrackerProvider;

  /**
   * Unregisters the handler that TeamListBindAction registered.
   */
  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The provider stays null until setComponent injects it, so a fragment destroyed before
    // injection skips unregistering.
    if (sessionManagerProvider != null) {
      sessionManagerProvider.get().unregister(eventHandler);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (TeamListBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_team_list);
    return binding.getRoot();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The list and the rolodex each get a vertical linear layout; setHasFixedSize tells
    // RecyclerView that adapter changes never resize the list view itself.
    binding.teamList.setLayoutManager(new LinearLayoutManager(binding.teamList.getContext()));
    binding.teamList.setHasFixedSize(true);
    // Each layout pass of the list resets listHeight and the footer padding.
    binding.teamList.addOnLayoutChangeListener(new TeamListLayoutChangeListener(this));
    binding.settingsLayout.setOnClickListener(new TeamListSettingsClickListener(this));
    binding.rolodex.setLayoutManager(new LinearLayoutManager(binding.rolodex.getContext()));
    binding.rolodex.setHasFixedSize(true);
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Nothing is saved while no model is bound; createViewModel reads the key back under the same
    // "current_group_key" name.
    if (viewModel != null) {
      outState.putParcelable("current_group_key", viewModel.currentGroupKey);
    }
  }

  @Override
  public final void setComponent(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  public final void onItemsPopulated(final List<Releasable> items, Bundle savedInstanceState) {
    super.onItemsPopulated(items, savedInstanceState);
    // The factory keeps savedInstanceState, so a restored fragment starts with the group it had
    // selected.
    ModelQuery.ModelQueryBuilder<TeamListViewModel> teamListQueryBuilder = ModelQuery.newBuilder(
        new TeamListViewModelFactory(this, savedInstanceState));
    teamListQueryBuilder.modelHandler = new TeamListBindAction(this);
    teamListQueryBuilder.closeHandler = new TeamListUnbindAction(this);
    // A failure to open the model is only logged, so viewModel stays null and the null-checking
    // handlers do nothing.
    teamListQueryBuilder.errorHandler = throwable -> {
      Log.errorWithMessageAndThrowable("TeamListFragment", "Error opening team list view model", throwable);
    };
    // The built query goes into the caller's list of releasables.
    items.add(teamListQueryBuilder.build());
  }

  final TeamListViewModel createViewModel(Bundle savedInstanceState) {
    // A null bundle, as on first creation, or one without the key gives no previous group.
    Key previousGroupKey = savedInstanceState != null ?
        savedInstanceState.<Key>getParcelable("current_group_key") : null;
    return new TeamListViewModel(session,
        screenComponent, previousGroupKey);
  }

  /**
   * Recomputes the padding height on the {@link RecyclerView}, and passes the value along to the
   * {@link TeamListAdapter}.
   */
  final void refreshAdapterPadding() {
    if (binding == null) {
      // The binding is only available once the view has been created.
      return;
    }

    RecyclerView.Adapter adapter = binding.teamList.getAdapter();
    // The adapter is null before binding and after TeamListUnbindAction clears it; then no padding
    // is set.
    if (adapter != null) {
      TeamListAdapter teamListAdapter = (TeamListAdapter) adapter;
      // Example: listHeight 1080 and headerHeight 240 give a footer of 840; with headerHeight 1200
      // the difference is -120, and Math.max lifts it to 0.
      int targetListHeight = listHeight - headerHeight;
      int footerHeight = Math.max(0, targetListHeight);
      teamListAdapter.bindingComponent.set(footerHeight);
    }
  }

  @Override
  public final void setupContent() {
    AnalyticsTracker navigationTracker = navigationTrackerProvider.get();
    navigationTracker.trackScreenView("side_navigation", null);
  }

  /**
   * Smoothly scrolls the team list to the given position.
   */
  private void smoothScrollTeamList(int position) {
    // Built anew for each scroll, since a smooth scroller targets one position.
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getActivity()) {
      @Override
      protected final int getVerticalSnapPreference() {
        // -1 is LinearSmoothScroller.SNAP_TO_START, so the target row ends up aligned with the top
        // of the list.
        return -1;
      }
    };
    smoothScroller.setTargetPosition(position);
    binding.teamList.getLayoutManager().startSmoothScroll(smoothScroller);
  }

  @Override
  public final void teardownContent() {
  }

  @Override
  public final String getScreenName() {
    return "none";
  }

  /**
   * TeamListBindAction registers it on the sessionManagerProvider bus and onDestroy unregisters
   * it; every handler runs on the main thread.
   */
  public class TeamListEventHandler {
    /**
     * Handles UI event to expand or collapse a team or the direct messages in the team list.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public void onEvent(TeamListExpandCollapseEvent event) {
      if (viewModel != null) {
        TeamList teamList = viewModel.teamList;
        // teamList is captured before posting, so the work on the data dispatcher never reads
        // viewModel, which the unbind action may have cleared by then.
        Dispatch.data.post(() -> {
          // A null team key means the event targets the direct messages section rather than a
          // team.
          if (event.teamKey != null) {
            teamList.setTeamPinned(event.teamKey, event.expanded);
          } else {
            teamList.setDirectMessagesPinned(event.expanded);
          }
        });
      }
    }

    /**
     * Handles UI event triggered when another view on the main content view is to show a
     * conversation with the given conversation key.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN,
        sticky = true
    )
    public void onEvent(CurrentConversationSetEvent event) {
      // Being sticky, the latest conversation event also arrives right away when the handler
      // registers.
      viewModel.setCurrentGroup(event.conversationKey);
    }

    /**
     * Clears the current group when activity feed updates are shown.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN,
        sticky = true
    )
    public void onEvent(ShowActivityFeedUpdatesEvent event) {
      viewModel.setCurrentGroup((Key) null);
    }

    /**
     * Clears the current group when activity feed reactions are shown.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN,
        sticky = true
    )
    public void onEvent(ShowActivityFeedReactionsEvent event) {
      viewModel.setCurrentGroup((Key) null);
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN,
        sticky = true
    )
    public void onEvent(MainFragmentSetEvent event) {
      Dispatch.main.isOnThread();
      // Passes the new main fragment to the session as a HomeEventAction callback built from the
      // model.
      viewModel.sessionProvider.get().sendCallback(new HomeEventAction(viewModel, event.fragment));
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public void onEvent(CurrentTeamHeaderChangedEvent event) {
      if (viewModel != null) {
        Dispatch.main.isOnThread();
        // Passes the new header to the session as a HeaderChangedAction callback built from the
        // model.
        viewModel.sessionProvider.get().sendCallback(new HeaderChangedAction(viewModel, event.header));
      }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public void onEvent(RolodexTeamClickedEvent event) {
      if (viewModel == null) {
        return;
      } else {
        // -1 means the adapter has no row for that team, so the list stays where it is.
        int itemIndex = viewModel.teamListAdapter.positionOfChannel(event.teamKey);
        if (itemIndex != -1) {
          smoothScrollTeamList(itemIndex);
        }
      }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(RolodexJoinActionsClickedEvent event) {
      if (viewModel == null) {
        return;
      } else {
        TeamListAdapter.teamHeaderSectionIndex();
        // The join actions request always scrolls to row 0.
        smoothScrollTeamList(0);
      }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(RolodexActivityFeedClickedEvent event) {
      if (viewModel == null) {
        return;
      } else {
        TeamListAdapter.pendingSectionIndex();
        // The activity feed request always scrolls to row 1.
        smoothScrollTeamList(1);
      }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(RolodexDirectMessageClickedEvent event) {
      if (viewModel == null) {
        return;
      } else {
        // As with teams, -1 means there is no direct messages header, so no scroll happens.
        int itemIndex = viewModel.teamListAdapter.indexOfDirectMessagesHeader();
        if (itemIndex != -1) {
          smoothScrollTeamList(itemIndex);
        }
      }
    }
  }


  /**
   * Scope holding the sidebar's reactive state; close releases the scope first, then the sequence
   * sink and the TeamList.
   */
  public static final class TeamListViewModel extends Scope {
    final Lazy<Session> sessionProvider;
    /**
     * Plain copy of the selected group for onSaveInstanceState; setCurrentGroup updates it on the
     * main thread.
     */
    public Key currentGroupKey;
    /**
     * Starts with the restored key, or null; TeamKeyProvider reads it to find the current team.
     */
    final MutableVariable<Key> currentGroupKeyVariable;
    /**
     * The current group's team key, or null, worked out by TeamKeyProvider.
     */
    final Variable<Key> currentTeamKeyVariable;
    final MutableVariable<CurrentTeamHeaderChangedEvent.HeaderState> currentTeamHeaderVariable;
    final MutableVariable<HomeActivity.MainFragmentType> currentMainFragmentVariable;
    final TeamList teamList;
    /**
     * Sink that marks section boundaries after each batch of changes; close releases it.
     */
    private final ScopedObject teamListSubscription;
    public final TeamListAdapter teamListAdapter;
    public final RolodexAdapter rolodexAdapter;
    /**
     * Number of team list rows before the dmStart row; the bind action turns it into the
     * fragment's headerHeight.
     */
    final Variable<Integer> directMessageStartIndex;
    public final Variable<String> userDisplayName;
    public final Variable<IrisView.IrisViewState> currentTeamHeaderState;

    Lazy<ResourceUtils> resourceUtilsProvider;

    Lazy<AvatarFactory> avatarFactoryProvider;

    Lazy<ErrorDrawableResolver> errorDrawableResolverProvider;

    Lazy<EventBus2> eventBusProvider;

    Lazy<AnalyticsTracker> analyticsProvider;

    public final View.OnTouchListener touchListener;

    TeamListViewModel(
          Lazy<Session> sessionProvider,
          ActivityComponent activityComponent,
          Key currentGroupKey) {
      // Injection runs first, so the Lazy providers are set before the touch listener and the
      // helpers below are built.
      activityComponent.inject(this);

      touchListener = new ConversationSearchTouchListener(this);

      this.sessionProvider = sessionProvider;
      this.currentGroupKey = currentGroupKey;
      currentGroupKeyVariable = super.add(
          new MutableVariable<>(new ReferenceHolder(), currentGroupKey), false);
      currentTeamKeyVariable = newVariable(new TeamKeyProvider(this));
      currentTeamHeaderVariable = super.add(new MutableVariable<>(state,
          new CurrentTeamHeaderChangedEvent.HeaderState(null, false, false, false, false)), false);
      currentMainFragmentVariable = super.add(
          new MutableVariable<>(new ReferenceHolder(), HomeActivity.MainFragmentType.EMPTY), false);

      teamList = new TeamList();

      // Each TeamListResult becomes a row state through TeamListResultMapper, which shares this
      // model's team, group and header variables.
      Sequence<BaseTeamViewHolder.RowState> sequence = newSequence(teamList.results,
          KeyPosition.withIndex(Integer.MAX_VALUE),
          new TeamListResultMapper(this, activityComponent));
      teamListSubscription = sequence.createSink(new EmptySequenceSink<BaseTeamViewHolder.RowState>() {
        @Override
        public final void onChangesComplete() {
          // After each batch of changes, the flags and indices are recomputed over the whole
          // sequence.
          markSectionBoundaries(sequence);
        }
      });

      // Also run once now, so rows already present are marked before any change arrives.
      markSectionBoundaries(sequence);

      IrisActivity activity = activityComponent.getActivity();
      Globals globals = sessionProvider.get().getGlobals();

      TeamListRowViewHolder.RowState teamListRowState = super.add(
          new TeamListRowViewHolder.RowState(activityComponent, currentTeamHeaderVariable), false);
      ActivityFeedHeader.ActivityFeedHeaderViewModel activityFeedHeaderModel = super.add(
          new ActivityFeedHeader.ActivityFeedHeaderViewModel(
              activityComponent, currentTeamHeaderVariable, currentMainFragmentVariable), false);
      TeamRowPresenter.TeamRowModel teamRowModel = super.add(
          new TeamRowPresenter.TeamRowModel(globals, activityComponent, currentMainFragmentVariable), false);
      TeamListFooterViewHolder.TeamListFooterViewHolderState footerViewHolderState = super.add(
          new TeamListFooterViewHolder.TeamListFooterViewHolderState(), false);
      // The team list adapter gets the row sequence plus the shared state models for the row,
      // activity feed header, team row and footer types.
      teamListAdapter = new TeamListAdapter(
          activityComponent, addSequence(sequence), teamListRowState, activityFeedHeaderModel,
          teamRowModel, footerViewHolderState);

      // The rolodex lists globals.getTeams(), each team mapped by TeamRowDataMapper into a row
      // model tied to currentTeamHeaderVariable.
      Sequence rolodexSequence = newSharedSequence(globals.getTeams(),
              KeyPosition.withIndex(40), new TeamRowDataMapper(this, activity));
      RolodexJoinActionsRow.JoinActionsViewModel joinActionsModel = super.add(
              new RolodexJoinActionsRow.JoinActionsViewModel(activity, currentTeamHeaderVariable), false);
      RolodexActivityFeedViewHolder.ActivityFeedViewModel activityFeedModel = super.add(
              new RolodexActivityFeedViewHolder.ActivityFeedViewModel(activity, currentTeamHeaderVariable), false);
      RolodexDirectMessageViewHolder.DirectMessageViewModel directMessageModel = super.add(
              new RolodexDirectMessageViewHolder.DirectMessageViewModel(activity, currentTeamHeaderVariable), false);
      rolodexAdapter = new RolodexAdapter(
              activityComponent, rolodexSequence, joinActionsModel, activityFeedModel,
              directMessageModel);

      // These three are built last, after teamList and the adapters their functions read.
      directMessageStartIndex = newSharedVariable(new DirectMessageStartIndexFunc(this));
      userDisplayName = newSharedVariable(new UserDisplayNameFunc(globals));
      currentTeamHeaderState = newSharedVariable(new TeamListPhotoCall(this, activity, globals));
    }

    /**
     * Clears the selection flag of every row, sets it on each row that directly precedes a row of
     * type 0 or 1, and stores in each row the index of the latest such row at or before it.
     */
    static void markSectionBoundaries(Sequence<BaseTeamViewHolder.RowState> sequence) {
      final int size = sequence.size();
      int conversationTeamIndex = -1;
      // Example: row positions [2, 0, 3, 1, 3] flag rows 0 and 2 as selected and store
      // selectedIndex -1, 1, 1, 3, 3.
      for (int i = 0; i < size; i++) {
        BaseTeamViewHolder.RowState currentRow = sequence.get(i);
        // Each row's flag is cleared when it is reached, so a flag set on row i-1 while visiting
        // row i stays set.
        currentRow.setSelected(false);
        if (currentRow.position == 0 || currentRow.position == 1) {
          int previousIndex = i - 1;
          // A type 0 or 1 row at index 0 has no earlier row to flag.
          if (previousIndex >= 0) {
            sequence.get(previousIndex).setSelected(true);
          }
          conversationTeamIndex = i;
        }
        // Rows before the first type 0 or 1 row keep -1.
        currentRow.selectedIndex = conversationTeamIndex;
      }
    }

    @Override
    public final void close() {
      super.close();
      teamListSubscription.close();
      teamList.close();
    }

    /**
     * Sets the current group key and passes it on to the session.
     */
    final void setCurrentGroup(Key groupKey) {
      Dispatch.main.isOnThread();
      currentGroupKey = groupKey;
      // Hands the key to the session as a KeyAction callback built from this model.
      sessionProvider.get().sendCallback(new KeyAction(this, groupKey));
    }

  }
}
