package com.yahoo.iris.sdk.utils;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ReactiveBuilder;

/**
 * Row holder that inflates its layout through the data-binding helper and keeps the binding.
 * A view model that is a ReactiveBuilder follows its variables only while it is bound here.
 *
 * @param <DB> the binding class of the row layout
 * @param <T>  the row's view model
 */
public abstract class DataBindingViewHolder<DB extends ViewDataBinding, T> extends RecyclerView.ViewHolder {

    /** Id of the row model variable in the row layouts. */
    private static final int MODEL_VARIABLE_ID = 7;

    protected final DB binding;
    protected T viewModel;

    public DataBindingViewHolder(DataBindingHelper2 dataBindingHelper, ViewGroup parent, int layoutId) {
        // Inflated with attachToRoot false; the RecyclerView adds the row itself.
        this(dataBindingHelper.<DB>inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    private DataBindingViewHolder(DB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Starts the model's bindings and hands it to the row layout as its model variable (id 7).
     */
    public void bindViewModel(T model) {
        // Stored first so unbindViewModel later stops this exact model.
        viewModel = model;
        // Only ReactiveBuilder models have bindings to start; other models are just set on the
        // layout.
        if (model instanceof ReactiveBuilder) {
            ((ReactiveBuilder<?>) model).onBind();
        }
        binding.setVariable(MODEL_VARIABLE_ID, model);
        // Applies the binding now rather than on the next frame, so a reused row does not show the
        // previous model.
        binding.executePendingBindings();
    }

    /**
     * Stops the bindings of the model last given to bindViewModel and clears the layout variable.
     */
    protected final void unbindViewModel() {
        // A second call finds viewModel null and only clears the variable again.
        if (viewModel instanceof ReactiveBuilder) {
            ((ReactiveBuilder<?>) viewModel).onRecycle();
        }
        viewModel = null;
        binding.setVariable(MODEL_VARIABLE_ID, null);
    }

    /**
     * Entry point for adapters that hand a row its model; rows override it to bind.
     */
    protected void bindRowModel(T model) {
        bindViewModel(model);
    }

    protected void unbind() {
        unbindViewModel();
    }

    public final DB getBinding() {
        return binding;
    }
}
