package com.yahoo.iris.sdk.home.invite;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

/**
 * Base holder for the rows of the invite-to-team list. The row's model goes into the layout's
 * variable slot 7 while it is bound.
 */
public abstract class InviteViewHolder extends RecyclerView.ViewHolder {

    protected final ViewDataBinding binding;

    private InviteViewHolderModel boundModel;

    InviteViewHolder(DataBindingHelper2 dataBindingHelper2, ViewGroup parent, int layoutId) {
        this(dataBindingHelper2.<ViewDataBinding>inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    private InviteViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Binds the row to the given model.
     */
    protected abstract void bindModel(InviteViewHolderModel model);

    /**
     * Releases the row from its model before it is recycled.
     */
    protected abstract void updateViews();

    /**
     * onBind runs before the model reaches slot 7; executePendingBindings applies it now rather
     * than on the next frame.
     */
    protected final void bindViewModel(InviteViewHolderModel model) {
        boundModel = model;
        model.onBind();
        binding.setVariable(7, model);
        binding.executePendingBindings();
    }

    protected final void unbindViewModel() {
        // Null when nothing is bound, so onRecycle runs at most once per bind.
        if (boundModel != null) {
            boundModel.onRecycle();
            boundModel = null;
        }
        // Cleared even when no model was bound.
        binding.setVariable(7, null);
    }
}
