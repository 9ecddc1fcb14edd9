/*
 * Fragment that lists the user's reaction feed in a RecyclerView. onCreateView inflates the
 * binding, and onViewCreated records the current time as the reaction feed's last-read time,
 * installs the toolbar and connectivity helper, and sets up the list layout. onItemsPopulated adds
 * a model query that builds ActivityFeedReactionsViewModel from the globals. ReactionsBindAction
 * then attaches the adapter and loading flag, and ReactionsUnbindAction detaches them. Both
 * actions read the binding and scrollHelper fields, so they depend on onCreateView and
 * onViewCreated having run first.
 */
package com.yahoo.iris.sdk.activity_feed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.ConnectivityHelper;
import com.yahoo.iris.sdk.home.ToolbarOwner;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.SetReactionFeedLastReadAction;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.a.OrientedSpacingItemDecoration;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ActivityFeedReactionsFragmentBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import dagger.Lazy;

import java.util.List;

public final class ActivityFeedReactionsFragment extends BaseFragment {

  /**
   * Maps each reaction feed item through ReactionItemFunc, keyed by index from the initial count,
   * and hands that sequence to the adapter. isLoading tracks the feed's loading state.
   */
  final static class ActivityFeedReactionsViewModel extends ReactiveBuilder<ActivityFeedReactionsViewModel> {
    final Variable<Boolean> isLoading;

    final ActivityFeedMediaAdapter adapterModel;

    ActivityFeedReactionsViewModel(ActivityComponent component, Globals globals, int initialItemCount) {
      Sequence feedItems = mapSequence(globals.getUserPrivate().getReactionFeedItems(), KeyPosition.withIndex(initialItemCount), new ReactionItemFunc(component));
      this.adapterModel = new ActivityFeedMediaAdapter(component, feedItems, initialItemCount);
      isLoading = createVariable(new ReactionFeedLoadingFunc(globals));
    }

  }

  /**
   * Created in onViewCreated around the connectivity view. The query's bind and unbind actions
   * call its bind and unbind.
   */
  ConnectivityHelper scrollHelper;

  ActivityFeedReactionsFragmentBinding binding;

  Lazy<CommonActions> commonActionsLazy;

  public static ActivityFeedReactionsFragment newInstance() {
    return new ActivityFeedReactionsFragment();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (ActivityFeedReactionsFragmentBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_activity_feed_reactions);
    return binding.root;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Stamps the reaction feed as read as of System.currentTimeMillis when the view is created,
    // and passes an error message for a failed action.
    commonActionsLazy.get().runAction(
        new SetReactionFeedLastReadAction(System.currentTimeMillis()),
        "Error setting last read time for activity feed reactions.",
        null);
    ((ToolbarOwner) getActivity()).setToolbar(binding.toolbar);
    scrollHelper = new ConnectivityHelper(screenComponent, binding.connectivityView);
    RecyclerView recyclerView = binding.recyclerView;
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(OrientedSpacingItemDecoration.fromResources(getActivity(),
        R.dimen.mischief_user_activity_feed_reactions_space_between_items,
        OrientedSpacingItemDecoration.Orientation.VERTICAL));
  }

  /**
   * Injection fills commonActionsLazy and the other injected fields before they are used.
   */
  @Override
  public final void setComponent(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  public final void onItemsPopulated(List<Releasable> items, Bundle savedInstanceState) {
    super.onItemsPopulated(items, savedInstanceState);
    // The initial item count comes from ActivityFeedMediaAdapter.sizeFor, which needs the host
    // activity to be an IrisActivity.
    ModelQuery.ModelQueryBuilder queryBuilder = ModelQuery.newBuilder(globals -> new ActivityFeedReactionsViewModel(screenComponent, globals, ActivityFeedMediaAdapter.sizeFor((IrisActivity) getActivity())));
    queryBuilder.modelHandler = new ReactionsBindAction(this);
    queryBuilder.closeHandler = new ReactionsUnbindAction(this);
    // The log call runs only when the log level allows errors. The crash report and the on-screen
    // error message happen in every case.
    queryBuilder.errorHandler = (Action1<Throwable>) error -> {
      if (Log.logLevel <= android.util.Log.ERROR) {
        Log.errorWithMessageAndThrowable("ActivityFeedReactionsFragment", "Exception creating ActivityFeedReactionsFragmentViewModel", error);
      }
      YCrashManager.logHandledException(error);
      reportFragmentError(R.string.mischief_activity_feed_reactions_error);
    };

    // The built query goes into the items list with the fragment's other Releasable objects.
    items.add(queryBuilder.build());
  }

  @Override
  public final String getScreenName() {
    return "activity_reactions";
  }

  /**
   * Exactly one of the list and the loading view is shown. Example: isLoading true hides the list
   * and shows the loading view.
   */
  final void updateVisibility(boolean isLoading) {
    screenComponent.getToastUtils();
    ToastUtils.setVisibleOrGone(binding.recyclerView, !isLoading);
    ToastUtils.setVisibleOrGone(binding.loadingView, isLoading);
  }

}
