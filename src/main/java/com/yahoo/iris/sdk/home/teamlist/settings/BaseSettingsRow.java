package com.yahoo.iris.sdk.home.teamlist.settings;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;

/** Base class for rows in the settings screen. */
public abstract class BaseSettingsRow<DB extends ViewDataBinding, T extends BaseSettingsRow.RowModel> extends DataBindingViewHolder<DB, T>{
  /** Constructor. */
  BaseSettingsRow(DataBindingHelper2 helper, ViewGroup parent, int layoutRes) {
    super(helper, parent, layoutRes);
  }

  /** Sets the Model associated with this row. */
  protected final void setModel(RowModel model) {
    // This is an unchecked cast. If the caller passes a model of the wrong type, the failure
    // surfaces inside bind, not here.
    T rowModel = (T) model;
    bind(rowModel);
  }

  protected abstract void bind(T model);

  /** Recycles this row; subclasses release their state in {@link #unbind()}. */
  protected final void recycle() {
    // Subclasses must release anything acquired in bind, since this is the only recycle hook.
    unbind();
  }

  protected abstract void unbind();

  /** Base class for row models. */
  abstract static class RowModel<M extends ReactiveBuilder<M>> extends ReactiveBuilder<M> { }
}
