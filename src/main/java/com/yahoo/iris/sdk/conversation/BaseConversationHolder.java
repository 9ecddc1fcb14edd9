/*
 * Base for conversation list row holders: a subclass receives a state of type T through bind and
 * releases it in unbind, and each state carries the view type it was built for.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yahoo.iris.lib.ReactiveBuilder;

public abstract class BaseConversationHolder<T extends BaseConversationHolder.BaseItemState>
        extends RecyclerView.ViewHolder {

    BaseItemState currentState;

    public static abstract class BaseItemState extends ReactiveBuilder<BaseItemState> {
        public final int viewType;
        public BaseItemState(final int viewType) {
            this.viewType = viewType;
        }
    }

    protected abstract void bind(T state);

    protected abstract void unbind();

    public BaseConversationHolder(View itemView) {
        super(itemView);
    }
}
