/*
 * Backs the reaction creator's colour picker list. Each row is a ColorPickerHolder built from the
 * component, the injected DataBindingHelper2 and a shared ObservableInt selection, and is bound to
 * one ColorPickerItem. Row ids come from each item's colorIndex, and stable ids are turned on.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.DataBoundListAdapter;

import java.util.List;

/**
 * Adapter for the colour picker list. A null item list is treated as empty.
 */
public final class ColorPickerAdapter extends DataBoundListAdapter<ColorPickerHolder> {
    /**
     * Filled by injector.inject in the constructor. createViewHolder calls get() on it, so it must
     * be set before the first holder is created.
     */
    dagger.Lazy<DataBindingHelper2> viewHolderProvider;
    private final List<ColorPickerHolder.ColorPickerItem> items;
    /**
     * One instance is handed to every holder, so all rows share the same selection value.
     */
    private final android.databinding.ObservableInt selection;
    private final ActivityComponent injector;

    @Override
    public final ColorPickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(ColorPickerHolder holder, int position) {
        bindViewHolder(holder, position);
    }

    public ColorPickerAdapter(ActivityComponent injector, List<ColorPickerHolder.ColorPickerItem> items, android.databinding.ObservableInt selection) {
        // Injection runs before the other fields are stored.
        injector.inject(this);
        this.items = items;
        this.selection = selection;
        this.injector = injector;
        // Called only after the injected fields and items are set.
        setHasStableIds(true);
    }

    private ColorPickerHolder createViewHolder(ViewGroup parent) {
        return new ColorPickerHolder(injector, viewHolderProvider.get(), parent, selection);
    }

    private void bindViewHolder(ColorPickerHolder holder, int position) {
        // Position is assumed to be within items, because the count comes from the same list.
        holder.bind(null != items ? items.get(position) : null);
    }

    @Override
    public final void onViewRecycled(ColorPickerHolder holder) {
        super.onViewRecycled(holder);
        // Unbinding after the superclass call releases the holder's binding before the holder is
        // reused.
        holder.unbind();
    }

    @Override
    public final long getItemId(int position) {
        // An item with colorIndex 4 reports id 4 at whatever position it sits, which is what
        // stable ids need. With a null list, -1 is returned, but getItemCount then gives 0, so no
        // row asks for it.
        return null != items ? items.get(position).colorIndex : -1;
    }

    @Override
    public final int getItemCount() {
        return null != items ? items.size() : 0;
    }
}
