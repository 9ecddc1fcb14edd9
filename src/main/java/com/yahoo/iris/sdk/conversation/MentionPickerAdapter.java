/*
 * Adapts a sequence of mention rows to a RecyclerView. Each row's position field picks the view
 * type: 1 creates a group row holder, and any other value creates a member row holder. Binding
 * gives the row model to the holder after the base adapter has bound it. Recycling unbinds the
 * holder after the base adapter's recycling.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

/**
 * Rows of the mention picker: view type 0 is a member row, 1 a group row (the row's position).
 */
public final class MentionPickerAdapter
        extends SequenceAdapter<MentionPickerRowBaseViewHolder.MentionRow, MentionPickerRowBaseViewHolder> {

    private final ActivityComponent component;

    public MentionPickerAdapter(ActivityComponent component, Sequence<MentionPickerRowBaseViewHolder.MentionRow> rows) {
        // The base adapter gets 50 as its second argument, the same count that MentionViewModel
        // passes to KeyPosition.first(50) for its rows.
        super(rows, 50);
        this.component = component;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).position;
    }

    @Override
    public MentionPickerRowBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new GroupMentionPickerRowViewHolder(component.getDataBindingHelper(), parent, component);
        }
        return new UserMentionPickerRowViewHolder(component.getDataBindingHelper(), parent, component);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(MentionPickerRowBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bindRowModel(getItem(position));
    }

    @Override
    public void onViewRecycled(MentionPickerRowBaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.unbind();
    }
}
