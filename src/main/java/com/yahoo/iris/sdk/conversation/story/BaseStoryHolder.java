package com.yahoo.iris.sdk.conversation.story;

import android.databinding.ViewDataBinding;

import com.yahoo.iris.sdk.conversation.BaseConversationHolder;

/**
 * Holder for story items.
 */
public abstract class BaseStoryHolder<DB extends ViewDataBinding, T extends BaseConversationHolder.BaseItemState> extends BaseConversationHolder<T> {

    protected final DB binding;

    BaseStoryHolder(DB binding) {
        // The root view from the binding goes to the base holder before the binding itself is kept.
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    protected void bind(T item) {
        // Variable id 7 is the binding slot for the item state; unbind clears the same slot with
        // null.
        binding.setVariable(7, item);
    }

    @Override
    protected void unbind() {
        binding.setVariable(7, null);
    }
}
