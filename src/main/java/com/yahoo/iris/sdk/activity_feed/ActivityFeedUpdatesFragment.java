/*
 * Fragment that lists the user's update feed and marks it as read when its view is created.
 * onCreateView inflates the binding. onViewCreated saves the current time as the last-read time,
 * installs the toolbar, builds the ConnectivityHelper and sets up the list's layout manager and
 * spacing. onItemsPopulated registers a ModelQuery that creates an ActivityFeedUpdatesViewModel.
 * Its bind and unbind actions read binding and sourceHelper from this fragment to attach or detach
 * the adapter and connectivity view. The view model's isEmpty variable drives updateVisibility.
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
import com.yahoo.iris.sdk.utils.SetUpdateFeedLastReadAction;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.a.OrientedSpacingItemDecoration;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ActivityFeedBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import dagger.Lazy;

import java.util.List;

/**
 * INTERNAL fragment listing the items of the current user's updates feed
 */
public final class ActivityFeedUpdatesFragment extends BaseFragment {

    /**
     * Package-private so UpdatesBindAction and UpdatesUnbindAction can reach it. It is created in
     * onViewCreated.
     */
    ConnectivityHelper sourceHelper;
    /**
     * Filled by ActivityFeedUpdatesFragmentMembersInjector when setComponent runs.
     */
    Lazy<CommonActions> commonActionsLazy;
    ActivityFeedBinding binding;

    public static ActivityFeedUpdatesFragment newInstance() {
        return new ActivityFeedUpdatesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ActivityFeedBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_activity_feed_updates);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The last-read time is System.currentTimeMillis() at view creation, and failures are
        // reported with the given message. The getActivity() cast below requires the host activity
        // to implement ToolbarOwner.
        commonActionsLazy.get().runAction(
                new SetUpdateFeedLastReadAction(System.currentTimeMillis()),
                "Error setting last read time for activity feed updates.",
                null);

        ((ToolbarOwner) getActivity()).setToolbar(binding.toolbar);

        sourceHelper = new ConnectivityHelper(screenComponent, binding.connectivityView);
        RecyclerView rvUpdates = binding.rvUpdates;
        rvUpdates.setLayoutManager(new LinearLayoutManager(getContext()));
        // The spacing comes from a dimension resource and is applied vertically between list
        // items.
        OrientedSpacingItemDecoration spaceItemDecoration = OrientedSpacingItemDecoration.fromResources(
                getActivity(),
                R.dimen.mischief_user_activity_feed_updates_space_between_items,
                OrientedSpacingItemDecoration.Orientation.VERTICAL);
        rvUpdates.addItemDecoration(spaceItemDecoration);
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final void onItemsPopulated(List<Releasable> items, Bundle savedInstanceState) {
        super.onItemsPopulated(items, savedInstanceState);
        // For each Globals instance, the factory builds the view model, using the row-height-based
        // value from ActivityFeedUpdatesAdapter.sizeFor as bindAhead.
        ModelQuery.ModelQueryBuilder queryBuilder = ModelQuery.newBuilder(
                g -> new ActivityFeedUpdatesViewModel(screenComponent, g, ActivityFeedUpdatesAdapter.sizeFor((IrisActivity) getActivity())));
        queryBuilder.modelHandler = new UpdatesBindAction(this);
        queryBuilder.closeHandler = new UpdatesUnbindAction(this);
        // Logging happens only when the log level is ERROR or lower. Crash reporting and the
        // fragment error message happen on every failure.
        queryBuilder.errorHandler = (Action1<Throwable>) e -> {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("ActivityFeedUpdatesFragment", "Exception creating ActivityFeedUpdatesFragmentViewModel", e);
            }
            YCrashManager.logHandledException(e);
            reportFragmentError(R.string.mischief_activity_feed_updates_error);
        };
        // The built query is added to items after the superclass has processed the list.
        items.add(queryBuilder.build());
    }

    final void updateVisibility(boolean isEmpty) {
        screenComponent.getToastUtils();
        // Exactly one of the list and the empty-state text is visible at any time.
        ToastUtils.setVisibleOrGone(binding.rvUpdates, !isEmpty);
        ToastUtils.setVisibleOrGone(binding.tvEmptyState, isEmpty);
    }

    @Override
    public String getScreenName() {
        return "activity_updates";
    }

    /**
     * Builds the reactive state for the screen: a shared sequence of row models, an adapter over
     * that sequence, and a shared isEmpty flag.
     */
    static final class ActivityFeedUpdatesViewModel extends ReactiveBuilder<ActivityFeedUpdatesViewModel> {

        final ActivityFeedUpdatesAdapter updatesAdapter;

        final Variable<Boolean> isEmpty;

        ActivityFeedUpdatesViewModel(ActivityComponent scope, Globals globals, int bindAhead) {
            // Each feed item is mapped to a row model by FeedItemToViewFunc, and
            // KeyPosition.withIndex receives the same bindAhead value that the adapter gets.
            Sequence<ActivityFeedRow.RowViewModel> updateFeedItems =
                    newSharedSequence(
                            globals.getUserPrivate().getUpdateFeedItems(),
                            KeyPosition.withIndex(bindAhead),
                            new FeedItemToViewFunc(this, scope));
            updatesAdapter = new ActivityFeedUpdatesAdapter(scope, updateFeedItems, bindAhead);
            // Computed by UpdateFeedItemsFunc as true when the user-private update feed items are
            // empty.
            isEmpty = newSharedVariable(new UpdateFeedItemsFunc(globals));
        }
    }
}
