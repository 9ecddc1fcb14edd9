package com.yahoo.iris.sdk.activity_feed;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;

abstract class ActivityFeedRow<DB extends ViewDataBinding, T extends ActivityFeedRow.RowViewModel>
    extends DataBindingViewHolder<DB, T> {

  /**
   * The base class for all view models, that is, items in the activity feed list.
   */
  abstract static class RowViewModel<X extends ReactiveBuilder<X>> extends ReactiveBuilder<X> {
    // Row type of this item.

    public final int layoutRes;

    /**
     * layoutRes is the row type value used to choose the row; UnsupportedRowViewModel passes 2.
     */
    RowViewModel(int layoutRes) {
      this.layoutRes = layoutRes;
    }
  }

  /**
   * Binds a model to this row through the row's {@link #bindRowModel}.
   */
  protected final void bindModel(RowViewModel model) {
    // Unchecked cast: the model must match this row's view model type, or bindRowModel fails.
    bindRowModel((T) model);
  }

  /**
   * Releases the data binding for the view.
   */
  protected final void release() {
    // Each subclass must release its own subscriptions and bindings in unbindRowModel.
    unbindRowModel();
  }

  /**
   * Binds a specific view model to this row.
   */
  @Override
  protected abstract void bindRowModel(T viewModel);

  /**
   * Unbinds the model to this {@link ActivityFeedRow}.
   */
  protected abstract void unbindRowModel();

  ActivityFeedRow(DataBindingHelper2 em, ViewGroup parent, int layoutRes) {
    super(em, parent, layoutRes);
  }
}
