/*
 * Screen that lists the reminders of one item. newInstance stores the item key in the arguments,
 * onCreateView inflates the binding, and onViewCreated sets up the recycler. Once onItemsPopulated
 * runs, a ModelQuery builds an UpcomingRemindersLoader for that key. AdapterUpdateAction installs
 * the adapter when a loader arrives, and AdapterClearAction removes it on close. The binding and
 * loader fields are package-visible, and those action classes read and write them directly.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.widget.a.DividerItemDecoration;
import com.yahoo.mobile.client.android.databinding.UpcomingRemindersFragmentBinding;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import java.util.Collections;
import java.util.List;

/**
 * Fragment listing the upcoming reminders of an item
 */
public final class UpcomingRemindersFragment extends BaseFragment {

    // View binding.
    UpcomingRemindersFragmentBinding binding;

    // View model.
    UpcomingRemindersLoader loader;

    /**
     * Grab a new instance for the given item.
     *   @param snapshotKey item's key
     * @return a new instance of UpcomingRemindersFragment, adorned with selected key
     */
    public static UpcomingRemindersFragment newInstance(Key snapshotKey) {
        UpcomingRemindersFragment fragment = new UpcomingRemindersFragment();
        Bundle args = new Bundle();
        // The "itemKey" name must match the lookups in onItemsPopulated; without it the fragment
        // finishes its activity there instead of loading.
        args.putParcelable("itemKey", snapshotKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is binding.getRoot(); the recycler is then found through binding.recyclerView.
        binding = (UpcomingRemindersFragmentBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_upcoming_reminders);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler = binding.recyclerView;
        Context context = recycler.getContext();
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the recycler's own
        // size, so it can skip a full relayout on updates.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.addItemDecoration(new DividerItemDecoration(context, R.drawable.mischief_notification_settings_list_divider, Collections.singletonList(0)));
    }

    @Override
    public final void onItemsPopulated(List<Releasable> closeableList, Bundle savedInstanceState) {
        super.onItemsPopulated(closeableList, savedInstanceState);
        // Both the arguments bundle and the key are checked; if either is missing and the fragment
        // is attached, the activity is finished and no query is built.
        if (getArguments() != null && getArguments().getParcelable("itemKey") != null) {
            Key snapshotKey = getArguments().getParcelable("itemKey");
            // Load the item's reminders and bind them to the list
            ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new UpcomingRemindersLoadFunc(this, snapshotKey));
            builder.modelHandler = new AdapterUpdateAction(this);
            builder.closeHandler = new AdapterClearAction(this);
            // Query errors are passed to YCrashManager as handled exceptions rather than thrown.
            builder.errorHandler = (Action1<Throwable>) YCrashManager::logHandledException;
            // The built query joins closeableList, the list of Releasable objects passed in by the
            // base class, instead of being kept in a field.
            closeableList.add(builder.build());
        } else if (getActivity() != null) {
            // Safety valve to close fragment without a key.
            getActivity().finish();
        }
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final String getScreenName() {
        return "upcoming_reminders";
    }

    /**
     * Snapshot of an item's reminders for the adapter; reminders is null when Item.get finds no
     * item for the key, and AdapterUpdateAction then leaves the recycler without an adapter.
     */
    static final class UpcomingRemindersLoader extends ReactiveBuilder<UpcomingRemindersLoader> {
        final Sequence<ReminderViewModel> reminders;

        UpcomingRemindersLoader(IrisActivity activityContext, Key snapshotKey) {
            Item snapShot = Item.get(snapshotKey);
            // mapSequence wraps each reminder through ReminderWrapFunc, so the adapter sees
            // ReminderViewModel rows rather than raw ItemReminder objects.
            reminders = (snapShot != null)
                    ? mapSequence(snapShot.getReminders(), KeyPosition.withIndex(20), new ReminderWrapFunc(activityContext))
                    : null;
        }
    }
}
