/*
 * Shared base for the share list's row holders and their view models. Callers drive a holder
 * through bindRow and release, which forward to the subclass's bind and unbind. RowViewModel
 * records a view type and reads its size from the activity's NotificationRowLayout.
 */
package com.yahoo.iris.sdk.share;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.NotificationRowLayout;

public abstract class ShareRowBase<DB extends ViewDataBinding, T extends ShareRowBase.RowViewModel> extends DataBindingViewHolder<DB, T> {

    public ShareRowBase(DataBindingHelper2 presenterFactory, ViewGroup parent, int layout) {
        super(presenterFactory, parent, layout);
    }

    protected final void bindRow(RowViewModel vm) {
        // The cast is unchecked. A model of another row type throws ClassCastException once the
        // subclass's bind is reached.
        bind((T) vm);
    }

    /** Hands the model to the row layout as its viewModel variable. */
    @Override
    protected void bindRowModel(T vm) {
        binding.setVariable(7, vm);
    }

    protected final void release() {
        // release only delegates to the subclass's unbind, which clears listeners and then
        // releases the model.
        unbind();
    }

    protected abstract void bind(T vm);

    protected abstract void unbind();

    public static abstract class RowViewModel<M extends ReactiveBuilder<M>> extends ReactiveBuilder<M> {
        public final int viewType;
        public final int width;
        public final int height;

        public RowViewModel(ActivityComponent component, int viewType) {
            this.viewType = viewType;

            // width takes the layout's team icon inset and height its row spacing. Both are read
            // once, here, when the model is built.
            final NotificationRowLayout notificationRowLayout = component.getNotificationRowLayout();
            width = notificationRowLayout.getTeamIconInset();
            height = notificationRowLayout.getRowSpacing();
        }
    }

}
