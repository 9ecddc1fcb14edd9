/*
 * Shows the user's blocked people in a RecyclerView driven by a scoped view model. onCreateView
 * inflates a data binding, and onActivityCreated sets the list's layout manager, dividers and
 * fixed size. onItemsPopulated builds a ModelQuery whose factory, binder and close handler all
 * receive this fragment and one row spacing. The built query goes into the disposables list passed
 * in, so it is released along with that list. Query errors are logged, sent to the crash manager
 * and shown as a fragment error.
 */
package com.yahoo.iris.sdk.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ListDividerDecoration;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.BlockedPeopleBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.List;

import dagger.Lazy;

/**
 * Fragment listing the blocked people.
 */
public class BlockedPeopleFragment extends BaseFragment {

    /**
     * A custom view model for rendering blocked people.
     */
    public static final class BlockedPeopleViewModel extends Scope {

        /**
         * One BlockedPersonState per blocked user from globals, each built with the hosting
         * activity.
         */
        public final Sequence<BlockedPersonViewHolder.BlockedPersonState> blockedPeople;

        /**
         * True while the blocked-users sequence has at least one entry.
         */
        public final Variable<Boolean> hasBlockedPeople;

        public BlockedPeopleViewModel(IrisActivity activity, Globals globals, int spacing) {
            // This separate, unmapped sequence uses the default key position and backs only the
            // emptiness check.
            Sequence blockedUsers = newSequence(globals.getBlockedUsers(), KeyPosition.defaultInstance(), null);
            hasBlockedPeople = newSharedVariable(() -> !blockedUsers.isEmpty());
            // Rows are keyed with the spacing value passed in, so the key position follows the
            // same spacing the fragment uses for the binder.
            blockedPeople = newSharedSequence(
                    globals.getBlockedUsers(),
                    KeyPosition.withIndex(spacing),
                    u -> new BlockedPersonViewHolder.BlockedPersonState(activity, u));
        }
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Class.cast throws ClassCastException if the inflated binding is not a
        // BlockedPeopleBinding.
        binding = BlockedPeopleBinding.class.cast(inflateBinding(inflater, container, R.layout.mischief_fragment_blocked_people));
        return binding.getRoot();
    }

    @Override public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // binding is set in onCreateView, so this must run after it or the list is null.
        RecyclerView list = binding.blockedPeopleList;
        FragmentActivity context = getActivity();
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new ListDividerDecoration(context));
        // Fixed size lets RecyclerView skip measuring itself again when only item contents change.
        list.setHasFixedSize(true);
    }

    @Override public final void setComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override public final void onItemsPopulated(List<Releasable> disposables, Bundle opts) {
        super.onItemsPopulated(disposables, opts);

        // Spacing is computed once and shared by the state factory and the binder, so both work
        // from the same value.
        final int spacing = MemberListAdapter.getSpacing(getActivity());
        ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new BlockedPeopleStateFactory(this, spacing));
        builder.modelHandler = new BlockedPeopleBinder(this, spacing);
        builder.closeHandler = new ClearAdapterAction(this);
        // The cast makes the lambda target Action1 for the builder's errorHandler field.
        builder.errorHandler = (Action1<Throwable>) t -> {
            // 6 is the error log level
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("BlockedPeopleFragment", "Exception creating BlockedPeopleViewModel", t);
            }
            YCrashManager.logHandledException(t);
            reportFragmentError(R.string.mischief_blocked_people_error);
        };
        // Adding the built query to disposables ties its lifetime to whoever releases that list.
        disposables.add(builder.build());
    }

    @Override public final String getScreenName() {
        return "blocked_list";
    }

    Lazy<ToastUtils> toastUtilsLazy;

    BlockedPeopleBinding binding;
}
