package com.yahoo.iris.sdk.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter over a fixed list whose rows are {@link DataBindingViewHolder}s.
 *
 * @param <VH> the row holder type
 */
public abstract class DataBoundListAdapter<VH extends DataBindingViewHolder> extends RecyclerView.Adapter<VH> {
}
