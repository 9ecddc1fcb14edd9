/*
 * Base class for every notification settings row holder and for the row model. Subclasses bind a
 * typed model in bind and release it in recycle, which the adapter calls when a view is recycled.
 * NotificationRowModel records the view type the adapter switches on, and reads the top and bottom
 * spacing once from the component's NotificationRowLayout at construction.
 */
package com.yahoo.iris.sdk.settings.notifications;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.NotificationRowLayout;

public abstract class NotificationRowViewHolder<DB extends ViewDataBinding, T extends NotificationRowViewHolder.NotificationRowModel> 
extends DataBindingViewHolder<DB, T> {

    public NotificationRowViewHolder(DataBindingHelper2 componentFactory, ViewGroup parent, int layoutResId) {
        super(componentFactory, parent, layoutResId);
    }

    public abstract void bind(T model);

    public abstract void recycle();

    public static abstract class NotificationRowModel<M extends ReactiveBuilder<M>> extends ReactiveBuilder<M> {

        /**
         * Must be one of the values that ManageNotificationsAdapter.onCreateViewHolder handles, 0
         * to 3; ChannelRowModel passes 2.
         */
        public final int viewType;
        public final int topSpacing;
        public final int bottomSpacing;

        public NotificationRowModel(ActivityComponent component, int viewType) {
            this.viewType = viewType;
            NotificationRowLayout rowLayout = component.getNotificationRowLayout();
            topSpacing = rowLayout.getTeamIconInset();
            bottomSpacing = rowLayout.getRowSpacing();
        }
    }
}
