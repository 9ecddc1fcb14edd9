/*
 * RecyclerView adapter for the font list. Each position maps to a FontPickerItem, and every holder
 * shares one ObservableInt selection. Each bind registers a selection callback that onViewRecycled
 * removes through unbind. Item ids are the font ids, and a null list shows as empty.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.DataBoundListAdapter;
import dagger.Lazy;

import java.util.List;

public final class FontPickerAdapter extends DataBoundListAdapter<FontPickerHolder> {

    /**
     * Filled during the constructor's inject call and resolved only in createHolder, once for each
     * new holder.
     */
    Lazy<DataBindingHelper2> dataBindingHelper;
    private final android.databinding.ObservableInt selection;
    private final List<FontPickerHolder.FontPickerItem> items;
    private final ActivityComponent activityComponent;

    /**
     * The holder is unbound when recycled, which removes its selection callback from the shared
     * selection.
     */
    @Override
    public final void onViewRecycled(FontPickerHolder holder) {
        super.onViewRecycled(holder);
        // Without this, the holder's old callback stays registered on the shared selection and
        // keeps marking the view from its previous font id after it is rebound.
        holder.unbind();
    }

    @Override
    public final void onBindViewHolder(FontPickerHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public final FontPickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    public FontPickerAdapter(ActivityComponent activityComponent, List<FontPickerHolder.FontPickerItem> items,
                             android.databinding.ObservableInt selection) {
        activityComponent.inject(this);
        this.activityComponent = activityComponent;
        this.items = items;
        this.selection = selection;

        // Set in the constructor because RecyclerView.Adapter throws IllegalStateException if this
        // changes after observers are registered.
        setHasStableIds(true);
    }

    private FontPickerHolder createHolder(ViewGroup parent) {
        return new FontPickerHolder(activityComponent, dataBindingHelper.get(), parent, selection);
    }

    private void bindItem(FontPickerHolder holder, int position) {
        holder.bind(items != null ? items.get(position) : null);
    }

    @Override
    public final long getItemId(int position) {
        if (items != null) {
            // The int fontId widens to the long id, so fontId 7 gives id 7; font ids must
            // therefore be unique within the list.
            return items.get(position).fontId;
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public final int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }
}
