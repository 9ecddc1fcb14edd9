package com.yahoo.iris.sdk.utils;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.utils.binding.ViewBindingComponent;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

public final class DataBindingHelper2 {
    private final ViewBindingComponent componentFactory;

    DataBindingHelper2(ViewBindingComponent componentFactory) {
        this.componentFactory = componentFactory;
    }

    /**
     * Inflates xml layout and prepares DataBinding object
     *
     * @param inflater  LayoutInflater used to inflate xml
     * @param layoutId  int resource ID for xml layout
     * @param container ViewGroup that will act as parent container for inflated layout
     * @param <T>       type extending { @link android.databinding.ViewDataBinding }
     * @return the inflated binding
     */
    public final <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup container, boolean attachToRoot) {
        // The component factory is passed so that binding adapters come from this component
        // instead of the default one.
        return DataBindingUtil.inflate(
                inflater,
                layoutId,
                container,
                attachToRoot,
                componentFactory
        );
    }

    /**
     * Calls the callback right away and again whenever a property of the binding changes
     *
     * @param binding  observable to watch
     * @param callback to fire when binding updates
     * @return the registered property changed callback
     */
    public final <T extends Observable> Observable.OnPropertyChangedCallback addRebindCallback(T binding, ActionCallback<T> callback) {
        // The returned callback is what a caller needs later to detach the listener.
        Observable.OnPropertyChangedCallback rebindCallback = new RebindCallback(this, callback, binding);
        // The callback is registered before the first call, so a change made during that call
        // still triggers a rebind.
        binding.addOnPropertyChangedCallback(rebindCallback);
        callback.call(binding);
        return rebindCallback;

    }
}
