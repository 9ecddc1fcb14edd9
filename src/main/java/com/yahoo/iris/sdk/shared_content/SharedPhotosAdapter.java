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
 * sequence key and the column count.
 */
public final class SharedPhotosAdapter extends SequenceAdapter<SharedPhotosViewHolder.PhotoRow, RecyclerView.ViewHolder> {
   Lazy<DataBindingHelper2> dataBindingHelper;
   private final ActivityComponent component;
   private final int columnCount;

   /**
    * dataBindingHelper is only set by component.inject, so it must run before onCreateViewHolder reads it.
    */
   private SharedPhotosAdapter(ActivityComponent component, Sequence<SharedPhotosViewHolder.PhotoRow> sequence, int key, int columnCount) {
      super(sequence, key);
      component.inject(this);
      this.component = component;
      this.columnCount = columnCount;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
      super.onBindViewHolder(holder, index);
      ((SharedPhotosViewHolder)holder).bind(this.sequence.get(index), this.sequence.getKeyAtIndex(index), this.columnCount);
   }

   /**
    * The result is ten times the item size that SharedPhotosViewHolder computes for one item.
    */
   public static int computeItemHeight(Activity activity, int columnCount, int rowKey) {
      return SharedPhotosViewHolder.computeItemSize(activity, columnCount, rowKey) * 10;
   }

   public static SharedPhotosAdapter create(ActivityComponent component, Sequence<SharedPhotosViewHolder.PhotoRow> sequence, int key, int columnCount) {
      return new SharedPhotosAdapter(component, sequence, key, columnCount);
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
