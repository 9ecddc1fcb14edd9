/*
 * Common base for the reactions list holders. The constructor inflates the layout through the
 * superclass and then calls the subclass's inject, so injected fields are set before the
 * constructor returns. Subclass field initializers run only after that call, so an initializer on
 * an injected field would reset it. Subclasses pair bind and unbind around each model, and
 * onAttached is an optional hook.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;

public abstract class BaseReactionHolder<DB extends ViewDataBinding, VM extends BaseReactionHolder.ViewModel>
        extends DataBindingViewHolder<DB, VM> {
    public BaseReactionHolder(ActivityComponent component, DataBindingHelper2 dataBindingHelper, ViewGroup parent, int layoutId) {
        super(dataBindingHelper, parent, layoutId);
        inject(component);
    }

    public abstract void inject(ActivityComponent component);
    public abstract void bind(VM model);
    public abstract void unbind();

    /**
     * Called when the holder's view is attached to the list; holders that start work on attach
     * override it.
     */
    public void onAttached() {
    }

    public abstract static class ViewModel<M extends ReactiveBuilder<M>> extends ReactiveBuilder<M> { }
}
