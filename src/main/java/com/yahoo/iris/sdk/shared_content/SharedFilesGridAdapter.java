/*
 * RecyclerView adapter that shows a sequence of media view models as a grid. Holders come from
 * SharedFilesGridHolder.create with the injected binding helper. Binding a holder attaches a view
 * model and calls its onBind; recycling calls onRecycle and detaches it, so each item is active
 * only while a view shows it.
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
 * Grid adapter over a sequence of media view models; each bound holder keeps its item active until
 * the view is recycled.
 */
public final class SharedFilesGridAdapter extends SequenceAdapter<ConversationItemMediaViewModel, SharedFilesGridHolder> {

    /**
     * Package-visible so that the activity component can set it from the constructor.
     */
    Lazy<DataBindingHelper2> dataBindingHelperProvider;
    private final IrisActivity component;

    public SharedFilesGridAdapter(Sequence<ConversationItemMediaViewModel> sequence, IrisActivity component) {
        // Passes 50 as the prefetch count to SequenceAdapter.
        super(sequence, MAX_PRE_FETCH_IMAGES);
        this.component = component;
        // Injection runs in the constructor, so dataBindingHelperProvider is set before any holder can be
        // created.
        this.component.getActivityComponent().inject(this);
    }

    @Override
    public final SharedFilesGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Lazy is passed on unresolved, so the holder decides when to fetch the binding
        // helper.
        return SharedFilesGridHolder.create(dataBindingHelperProvider, parent, component);
    }

    @Override
    public final void onViewRecycled(SharedFilesGridHolder holder) {
        super.onViewRecycled(holder);
        // Relies on every recycled holder having been bound first; an unbound holder would have a
        // null conversationItem here.
        holder.conversationItem.onRecycle();
        // Both references are cleared so that the recycled view no longer points at its old item.
        holder.conversationItem = null;
        holder.binding.setConversation(null);
    }

    @Override
    public final void onBindViewHolder(SharedFilesGridHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ConversationItemMediaViewModel item = getItem(position);
        // The item is stored on the holder before onBind so that onViewRecycled can later reach
        // this same instance.
        holder.conversationItem = item;
        holder.binding.setConversation(item);
        item.onBind();
    }

    private static final int MAX_PRE_FETCH_IMAGES = 50;
}
