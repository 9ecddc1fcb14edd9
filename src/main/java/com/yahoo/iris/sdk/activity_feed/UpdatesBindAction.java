/*
 * Runs when the updates model query delivers its view model and wires the fragment's view to it.
 * It gives the connectivity view its view model, binds sourceHelper, attaches the updates adapter
 * to the list and subscribes updateVisibility to isEmpty. It relies on the binding and
 * sourceHelper that onViewCreated sets up.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Action2;

final class UpdatesBindAction implements Action2<ModelQuery, ActivityFeedUpdatesFragment.ActivityFeedUpdatesViewModel> {
    private final ActivityFeedUpdatesFragment fragment;

    @Override
    public void call(ModelQuery query, ActivityFeedUpdatesFragment.ActivityFeedUpdatesViewModel activityFeedViewModel) {
        ModelQuery modelQuery = query;
        ActivityFeedUpdatesFragment.ActivityFeedUpdatesViewModel vm = activityFeedViewModel;
        fragment.binding.setConnectivityViewModel(fragment.sourceHelper.airplaneModeHandler);
        fragment.sourceHelper.bind();
        fragment.binding.rvUpdates.setAdapter(vm.updatesAdapter);
        // Every value isEmpty takes is passed to updateVisibility, which shows either the list or
        // the empty-state text.
        modelQuery.bindVariable(vm.isEmpty, (Action1<Boolean>) isEmpty0 -> fragment.updateVisibility(isEmpty0), true);
    }

    UpdatesBindAction(ActivityFeedUpdatesFragment fragment) {
        this.fragment = fragment;
    }
}
