/*
 * Feeds link preview view models from a Sequence into a list: binding stores each item on its
 * SharedLinksHolder and on the data binding and calls onBind, while recycling calls onRecycle on
 * that same stored item and clears both references. Holders are built with the lazily injected
 * DataBindingHelper2 that the constructor obtains from the activity component.
 */
package com.yahoo.iris.sdk.shared_content;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.LinkPreviewViewModel;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.SequenceAdapter;
import dagger.Lazy;

public final class SharedLinksAdapter extends SequenceAdapter<LinkPreviewViewModel, SharedLinksHolder> {

    Lazy<DataBindingHelper2> dataBindingHelperProvider;
    private final IrisActivity component;

    public SharedLinksAdapter(Sequence<LinkPreviewViewModel> sequence, IrisActivity component) {
        super(sequence, MAX_PRE_FETCH_IMAGES);
        this.component = component;
        // Injection in the constructor sets dataBindingHelperProvider before any holder is created.
        this.component.getActivityComponent().inject(this);
    }

    @Override
    public final SharedLinksHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SharedLinksHolder.create(dataBindingHelperProvider, parent, component);
    }

    @Override
    public final void onViewRecycled(SharedLinksHolder holder) {
        super.onViewRecycled(holder);
        // onRecycle must run before the field is nulled, because the holder's field is the only
        // shown reference to the item that received onBind.
        holder.conversationItem.onRecycle();
        holder.conversationItem = null;
        holder.binding.setModel(null);
    }

    @Override
    public final void onBindViewHolder(SharedLinksHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final LinkPreviewViewModel item = getItem(position);
        holder.conversationItem = item;
        holder.binding.setModel(item);
        item.onBind();
    }

    private static final int MAX_PRE_FETCH_IMAGES = 50;
}
