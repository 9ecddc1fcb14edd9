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

    protected final DB binding;
    protected T viewModel;

    public DataBindingViewHolder(DataBindingHelper2 dataBindingHelper, ViewGroup parent, int layoutId) {
        this(dataBindingHelper.<DB>inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    private DataBindingViewHolder(DB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Starts the model's bindings and hands it to the row.
     */
    protected final void bindViewModel(T model) {
        viewModel = model;
        if (model instanceof ReactiveBuilder) {
            ((ReactiveBuilder<?>) model).onBind();
        }
        bindRowModel(model);
    }

    /**
     * Stops the bindings of the model last given to bindViewModel.
     */
    protected final void unbindViewModel() {
        if (viewModel instanceof ReactiveBuilder) {
            ((ReactiveBuilder<?>) viewModel).onRecycle();
        }
        viewModel = null;
    }

    /**
     * Called from bindViewModel once the model is started.
     */
    protected void bindRowModel(T model) {
    }

    protected void unbind() {
        unbindViewModel();
    }

    public final DB getBinding() {
        return binding;
    }
}
