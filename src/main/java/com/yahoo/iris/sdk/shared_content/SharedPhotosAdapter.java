package com.yahoo.iris.sdk.shared_content;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

import dagger.Lazy;

/**
 * RecyclerView adapter over a sequence of PhotoRow items. Each row is bound together with its
 * sequence key and the cell size.
 */
public final class SharedPhotosAdapter extends SequenceAdapter<SharedPhotosViewHolder.PhotoRow, RecyclerView.ViewHolder> {
   Lazy<DataBindingHelper2> dataBindingHelper;
   private final ActivityComponent component;
   private final int itemSize;

   /**
    * dataBindingHelper is only set by component.inject, so it must run before onCreateViewHolder reads it.
    */
   private SharedPhotosAdapter(ActivityComponent component, Sequence<SharedPhotosViewHolder.PhotoRow> sequence, int pageSize, int itemSize) {
      super(sequence, pageSize);
      component.inject(this);
      this.component = component;
      this.itemSize = itemSize;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
      super.onBindViewHolder(holder, index);
      ((SharedPhotosViewHolder)holder).bind(this.sequence.get(index), this.sequence.getKeyAtIndex(index), this.itemSize);
   }

   /**
    * The page size: ten times the cells that SharedPhotosViewHolder computes for one screen.
    */
   public static int computePageSize(Activity activity, int itemSize, int columnCount) {
      return SharedPhotosViewHolder.computeCellsPerScreen(activity, itemSize, columnCount) * 10;
   }

   public static SharedPhotosAdapter create(ActivityComponent component, Sequence<SharedPhotosViewHolder.PhotoRow> sequence, int pageSize, int itemSize) {
      return new SharedPhotosAdapter(component, sequence, pageSize, itemSize);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new SharedPhotosViewHolder(this.component, this.dataBindingHelper.get(), parent);
   }

   /**
    * Called when a holder is released. Unbinding here drops that holder's row bindings, so a
    * recycled holder keeps none.
    */
   @Override
   public final void onViewRecycled(RecyclerView.ViewHolder holder) {
      ((SharedPhotosViewHolder)holder).unbind();
   }
}
