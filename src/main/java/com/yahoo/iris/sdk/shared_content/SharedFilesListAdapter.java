/*
 * RecyclerView adapter that shows media view models as list rows, with holders built by
 * SharedFilesListHolder.create. Each holder's view model and binding are set in onBindViewHolder
 * and cleared in onViewRecycled, so an item's onBind and onRecycle calls come in pairs.
 */
package com.yahoo.iris.sdk.shared_content;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.ConversationItemMediaViewModel;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.SequenceAdapter;
import dagger.Lazy;

/**
 * List adapter over media view models; it activates and deactivates items the same way as the grid
 * adapter.
 */
public final class SharedFilesListAdapter extends SequenceAdapter<ConversationItemMediaViewModel, SharedFilesListHolder> {

    /**
     * Package-visible so that the activity component can set it from the constructor.
     */
    Lazy<DataBindingHelper2> dataBindingHelperProvider;
    private final IrisActivity component;

    public SharedFilesListAdapter(Sequence<ConversationItemMediaViewModel> sequence, IrisActivity component) {
        // Passes 50 as the prefetch count to SequenceAdapter.
        super(sequence, MAX_PRE_FETCH_IMAGES);
        this.component = component;
        // Injection happens here so dataBindingHelperProvider is set before onCreateViewHolder can run.
        this.component.getActivityComponent().inject(this);
    }

    @Override
    public final SharedFilesListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Lazy binding helper is passed to the holder without being resolved.
        return SharedFilesListHolder.create(dataBindingHelperProvider, parent, component);
    }

    @Override
    public final void onViewRecycled(SharedFilesListHolder holder) {
        super.onViewRecycled(holder);
        // Assumes the holder was bound before; otherwise conversationItem is null at this point.
        holder.conversationItem.onRecycle();
        // The holder drops its item and its binding's reference so the old item is not held by a
        // reused view.
        holder.conversationItem = null;
        holder.binding.setConversation(null);
    }

    @Override
    public final void onBindViewHolder(SharedFilesListHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ConversationItemMediaViewModel item = getItem(position);
        // Stored before onBind so that the matching onRecycle in onViewRecycled reaches the same
        // item.
        holder.conversationItem = item;
        holder.binding.setConversation(item);
        item.onBind();
    }

    private static final int MAX_PRE_FETCH_IMAGES = 50;
}
