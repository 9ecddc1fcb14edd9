/*
 * Shows the user's notification settings in a RecyclerView backed by a model query. After the
 * items are populated, the fragment builds a query whose creator makes a
 * NotificationSettingsState, whose model handler installs that state's adapter, and whose close
 * handler removes it; errors are logged and reported as handled exceptions. The query goes into
 * the releasables list, so it is released along with the fragment's other resources.
 * NotificationSettingsState owns a TeamList in notification settings mode, maps its results to row
 * models through a shared sequence, and closes that list when the state itself closes.
 */
package com.yahoo.iris.sdk.settings.notifications;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.TeamList;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ManageNotificationsFragmentBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.List;

public final class ManageNotificationsFragment extends BaseFragment {

    /**
     * Set in onCreateView and dereferenced by AdapterAssigner and AdapterClearer, so the query
     * handlers must not run before the view exists.
     */
    ManageNotificationsFragmentBinding binding;

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final String getScreenName() {
        return "none";
    }

    public static ManageNotificationsFragment newInstance() {
        return new ManageNotificationsFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = (ManageNotificationsFragmentBinding)
                inflateBinding(inflater, viewGroup, R.layout.mischief_fragment_manage_notifications);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Layout setup happens once for each created view; the adapter is attached later, when the
        // query delivers a state.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
        // Declares that the recycler's own size does not depend on the adapter's contents.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new NotificationDividerDecoration(binding.recyclerView.getContext()));
    }

    @Override
    public final void onItemsPopulated(List<Releasable> releasables, Bundle savedInstanceState) {
        super.onItemsPopulated(releasables, savedInstanceState);
        ModelQuery.ModelQueryBuilder queryBuilder = ModelQuery.newBuilder(new ViewModelCreator(this));
        queryBuilder.modelHandler = new AdapterAssigner(this);
        queryBuilder.closeHandler = new AdapterClearer(this);
        queryBuilder.errorHandler = (Action1<Throwable>) throwable -> {
            // Logging depends on the log level, but the crash manager receives every error
            // regardless.
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("ManageNotificationsFragment", "Error fetching notification settings for user", throwable);
            }
            YCrashManager.logHandledException(throwable);
        };
        // Handing the built query to releasables ties its lifetime to the fragment, and this
        // method keeps no other reference to it.
        releasables.add(queryBuilder.build());
    }

    public final static class NotificationSettingsState extends Scope {

        public final ManageNotificationsAdapter adapter;
        /**
         * Created together with the state and closed in close, after the scope itself.
         */
        private final TeamList teamList = new TeamList(TeamList.NavigationMode.NOTIFICATION_SETTINGS);

        public NotificationSettingsState(IrisActivity irisActivity) {

            // The same row height is used both for the key positions of the shared sequence and
            // for the adapter.
            int settingsRowHeight = ManageNotificationsAdapter.getRowHeight(irisActivity);
            Sequence<NotificationRowViewHolder.NotificationRowModel> viewHolderModelItemSequence = newSharedSequence(
                    teamList.results, KeyPosition.withIndex(settingsRowHeight),
                    new TeamListResultMapper(this, irisActivity));

            ManageNotificationsAdapter adapter =
                    new ManageNotificationsAdapter(irisActivity.getActivityComponent(),
                                 viewHolderModelItemSequence, settingsRowHeight);
            this.adapter = adapter;
        }

        @Override
        public final void close() {
            // The scope closes first, and then the team list whose results fed the shared
            // sequence.
            super.close();
            teamList.close();
        }

    }
}
