/*
 * Generic base for rolodex rows: a data-binding view holder inflated from a layout id, whose view
 * model records a fixed position in the rolodex. bindRow and unbind are the hooks subclasses
 * override to attach and detach per-item state around the inherited bind and unbind.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;

public class RolodexRow<DB extends ViewDataBinding, T extends RolodexRow.RolodexViewModel> extends DataBindingViewHolder<DB, T> {

  public static class RolodexViewModel extends ReactiveBuilder<RolodexViewModel> {
    /**
     * Set by each subclass constructor: 0 for team rows and 2 for the join-actions row.
     */
    public final int position;

    public RolodexViewModel(int position) {
      this.position = position;
    }
  }

  protected RolodexRow(DataBindingHelper2 dataBindingHelper, ViewGroup parent, int layoutId) {
    super(dataBindingHelper, parent, layoutId);
  }

  public void bindRow(T newViewModel) {
    bindViewModel(newViewModel);
  }

  public void unbind() {
    unbindViewModel();
  }
}
