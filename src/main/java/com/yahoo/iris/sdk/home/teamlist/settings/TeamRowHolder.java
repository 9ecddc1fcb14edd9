/*
 * Base class for the rows of the team members list. Public bindModel and refresh forward to the
 * abstract bindRow and updateRow. The adapter calls bindModel on bind and refresh on recycle, and
 * each subclass attaches or detaches its own model type.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;

/**
 * Represents a row in the team members list.
 */
public abstract class TeamRowHolder<DB extends ViewDataBinding, T extends TeamRowHolder.TeamRowModel>
    extends DataBindingViewHolder<DB, T> {

  // Construction.

  TeamRowHolder(DataBindingHelper2 bindingFactory, ViewGroup parent, int layoutId) {
    super(bindingFactory, parent, layoutId);
  }

  protected final void bindModel(TeamRowModel teamRowModel) {
    // This unchecked cast is not verified here; a wrong model type fails inside the subclass's own
    // cast in bindRow.
    bindRow((T) teamRowModel);
  }

  // Internal.

  protected abstract void bindRow(T teamSettingsRowModel);

  protected final void refresh() {
    // The adapter calls this when the view is recycled, so updateRow is where subclasses release
    // their bindings.
    updateRow();
  }

  protected abstract void updateRow();


  static abstract class TeamRowModel<M extends ReactiveBuilder<M>>
      extends ReactiveBuilder<M> {
  }
}
