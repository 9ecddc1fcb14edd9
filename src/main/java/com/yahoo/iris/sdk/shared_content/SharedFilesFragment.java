/*
 * Lists a group's shared files in one recycler view that switches between a list and a two-column
 * grid. When the base class reports items populated, a model query builds the view model through
 * FragmentViewModelFactory and hands it to ViewModelReadyAction, with RecyclerTeardownAction and
 * ViewModelErrorAction as close and error handlers. While resumed, the fragment takes layout
 * toggles from the event bus, and the layout flag and scroll position persist through the saved
 * instance state.
 */
package com.yahoo.iris.sdk.shared_content;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.ConversationItemMediaViewModel;
import com.yahoo.iris.sdk.conversation.actions.ToggleSideListTypeEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.SequenceAdapter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.widget.a.DividerItemDecoration;
import com.yahoo.mobile.client.android.databinding.EmptyRecyclerBinding;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SharedFilesFragment extends BaseFragment {
    /**
     * Package-private so the action classes in this package can reach the recycler view; it is
     * null until onCreateView runs.
     */
    EmptyRecyclerBinding binding;
    /**
     * Created the first time updateLayout runs with the flag true, then reused; both updateLayout
     * and the teardown action remove it from the recycler.
     */
    DividerItemDecoration divider;
    /**
     * Assigned by FragmentViewModelFactory. ViewModelReadyAction returns early while it is null,
     * and updateLayout reads its adapters.
     */
    SharedFilesViewModel viewModel;
    boolean isGridLayout;
    dagger.Lazy<ToastUtils> toastUtilsLazy;
    dagger.Lazy<EventBus> eventBusLazy;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Read back when updateLayout restores scroll and otherwise replaced by the first visible
     * position at each switch; it is saved and restored across recreation.
     */
    private int lastPosition;

    /**
     * Copies only the group key from the caller's extras into a fresh arguments bundle, so other
     * extras are dropped. A missing bundle, a missing key or a null key each fail a
     * PreconditionUtils check.
     */
    public static SharedFilesFragment newInstance(Bundle extras) {
        Key groupKey;
        PreconditionUtils.checkNotNull(extras, "Requires extras");
        PreconditionUtils.checkCondition(extras.containsKey("groupKey"), "Requires a group key");
        groupKey = (Key) extras.getParcelable("groupKey");
        PreconditionUtils.checkNotNull(groupKey, "groupKey cannot be null");
        Bundle args = new Bundle();
        args.putParcelable("groupKey", groupKey);
        SharedFilesFragment sharedFilesFragment = new SharedFilesFragment();
        sharedFilesFragment.setArguments(args);
        return sharedFilesFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (EmptyRecyclerBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_shared_files);
        return this.binding.getRoot();
    }

    // Saves the layout type and the scroll position
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These key names must match those read back in onViewStateRestored().
        outState.putBoolean("layoutType", this.isGridLayout);
        outState.putInt("lastPosition", this.lastPosition);
    }

    // Restores the saved layout type and scroll position
    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Null on a fresh start, in which case the flag and position keep their current values.
        if (savedInstanceState == null) {
            return;
        }
        this.isGridLayout = savedInstanceState.getBoolean("layoutType");
        this.lastPosition = savedInstanceState.getInt("lastPosition");
    }

    // Starts listening for layout toggle events
    @Override
    public final void onResume() {
        super.onResume();
        // Registration here is paired with unregistration in onPause(). Registering the same subscriber
        // twice with greenrobot EventBus throws.
        this.eventBusLazy.get().register(this.sideListListener);
    }

    // Stops listening for layout toggle events
    @Override
    public final void onPause() {
        super.onPause();
        // Unregisters the same instance that onResume registered, so a paused fragment receives no
        // layout events.
        this.eventBusLazy.get().unregister(this.sideListListener);
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final void onItemsPopulated(List<Releasable> releasables, Bundle savedInstanceState) {
        super.onItemsPopulated(releasables, savedInstanceState);
        ModelQuery.ModelQueryBuilder queryBuilder = ModelQuery.newBuilder(new FragmentViewModelFactory(this));
        queryBuilder.modelHandler = new ViewModelReadyAction(this);
        queryBuilder.closeHandler = new RecyclerTeardownAction(this);
        queryBuilder.errorHandler = new ViewModelErrorAction(this);
        releasables.add(queryBuilder.build());
    }

    /**
     * When isGridLayout is true, installs the list adapter with a linear manager and the divider;
     * when false, installs the grid adapter with a two-column grid manager. Each manager and the
     * divider are created once and reused.
     */
    final void updateLayout(boolean isGridLayout, boolean shouldRestoreScroll) {
        RecyclerView recyclerView = this.binding.recyclerView;
        // Removed first so that the divider is never added twice and is absent from the grid
        // arrangement.
        recyclerView.removeItemDecoration(this.divider);
        Key key = null;
        if (isGridLayout) {
            if (this.linearLayoutManager == null) {
                this.linearLayoutManager = new LinearLayoutManager(getActivity());
            }
            if (this.divider == null) {
                this.divider = new DividerItemDecoration(this.binding.recyclerView.getContext(), R.drawable.mischief_list_divider_view_shared_files, null);
            }
            recyclerView.addItemDecoration(this.divider);
        } else if (this.gridLayoutManager == null) {
            this.gridLayoutManager = new GridLayoutManager(this.binding.recyclerView.getContext(), 2);
        }
        // When restoring, the saved lastPosition is used; otherwise the first visible item of the
        // manager being replaced is used, or 0 if that manager was never built. For example,
        // switching with the flag true reads gridLayoutManager, so if the grid showed item 12
        // first, position becomes 12.
        int position = shouldRestoreScroll ? this.lastPosition : isGridLayout ? this.gridLayoutManager != null ? this.gridLayoutManager.findFirstVisibleItemPosition() : 0 : this.linearLayoutManager != null ? this.linearLayoutManager.findFirstVisibleItemPosition() : 0;
        this.lastPosition = position;
        // Both adapters are built over the same allFiles sequence, which is why one position is
        // reused across them.
        recyclerView.setAdapter(isGridLayout ? this.viewModel.listItems : this.viewModel.gridItems);
        recyclerView.setLayoutManager(isGridLayout ? this.linearLayoutManager : this.gridLayoutManager);
        SequenceAdapter recyclerViewAdapter = (SequenceAdapter) this.binding.recyclerView.getAdapter();
        // A position the adapter reports as invalid yields no item, so there is no key and no
        // scroll restore.
        ConversationItemMediaViewModel viewModel = recyclerViewAdapter.isItemValid(position) ? (ConversationItemMediaViewModel) recyclerViewAdapter.getItem(position) : null;
        if (viewModel != null) {
            key = viewModel.mediaKey;
        }
        // No scroll happens here; a restore action carrying the position is passed to changeKey
        // along with the item's media key.
        if (key != null) {
            if (isGridLayout) {
                this.viewModel.listItems.changeKey(key, new GridScrollRestoreAction(this, position));
            } else {
                this.viewModel.gridItems.changeKey(key, new ListScrollRestoreAction(this, position));
            }
        }
    }

    @Override
    public final String getScreenName() {
        return "none";
    }

    /**
     * Scope holding the two adapters and two Boolean variables for one group. The constructor
     * throws IllegalStateException when the key is null or resolves to no group.
     */
    static final class SharedFilesViewModel extends Scope {
        public final SharedFilesGridAdapter gridItems;
        public final SharedFilesListAdapter listItems;
        public final Variable<Boolean> isEmpty;
        public final Variable<Boolean> isLoading;

        public SharedFilesViewModel(IrisActivity irisActivity, Key groupKey) {
            if (groupKey == null) {
                throw new IllegalStateException("Group key is null");
            }
            Group group = Group.get(groupKey);
            if (group == null) {
                throw new IllegalStateException("Could not get group from key");
            }
            // A single shared sequence of the group's files, mapped through MediaItemMapper, backs
            // both adapters.
            Sequence allFiles = newSharedSequence(group.getAllFiles(), KeyPosition.withIndex(50), new MediaItemMapper(irisActivity));
            this.gridItems = new SharedFilesGridAdapter(allFiles, irisActivity);
            this.listItems = new SharedFilesListAdapter(allFiles, irisActivity);
            this.isEmpty = newSharedVariable(new NoFilesFunc(this, group));
            this.isLoading = newSharedVariable(new HasFilesFunc(this, group));
        }

        static boolean hasNoFiles(Group group) {
            return group.getAllFilesCount() == 0;
        }
    }

    private final SideListTypeSubscriber sideListListener = new SideListTypeSubscriber();

    public class SideListTypeSubscriber {
        /**
         * MAIN thread mode delivers the event on the main thread, where the recycler view may be
         * changed.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ToggleSideListTypeEvent event) {
            // The flag is stored before the update so that onSaveInstanceState saves the new layout.
            SharedFilesFragment.this.isGridLayout = event.enabled;
            // Passing false takes the position from the manager being replaced rather than the
            // saved one.
            SharedFilesFragment.this.updateLayout(event.enabled, false);
        }
    }

}
