package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;

/**
 * Base ViewHolder for the message details list; hands its view model to subclasses
 */
public abstract class BaseMessageDetailsViewHolder<DB extends ViewDataBinding, VM extends BaseMessageDetailsViewHolder.BaseMessageDetailsViewModel> extends DataBindingViewHolder<DB, VM> {

    /**
     * passes the activity component to subclasses once the view is inflated
     */
    public BaseMessageDetailsViewHolder(ActivityComponent appComponent, DataBindingHelper2 em, ViewGroup parent, int layout) {
        // Inflation happens in super before bindAppComponent, so subclasses may use the binding
        // and injected fields from then on.
        super(em, parent, layout);
        bindAppComponent(appComponent);
    }

    public abstract void bindAppComponent(ActivityComponent appComponent);

    /**
     * sub-classes set view model onto their binding here
     */
    protected abstract void onViewModelSet(VM vm);

    /**
     * Unchecked cast: the adapter must pass the model type that matches this holder's view type,
     * or a ClassCastException follows in the subclass.
     */
    public final void bindItem(BaseMessageDetailsViewModel vm){
        onViewModelSet((VM)vm);
    }

    protected abstract void onUpdate();

    /**
     * Called by the adapters when the holder is recycled; each subclass's onUpdate unbinds it.
     */
    public final void onRecycled() {
        onUpdate();
    }

    public static abstract class BaseMessageDetailsViewModel<M extends ReactiveBuilder<M>> extends ReactiveBuilder<M> { }
}
