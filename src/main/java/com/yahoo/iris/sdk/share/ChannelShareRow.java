/*
 * View holder and view model for a channel row in the share list. The view model turns group data
 * into bound title and icon values, keeps the group key, and copies the row width from the shared
 * row layout. The holder binds the model to its layout and attaches a click listener that posts
 * the channel key on the event bus. unbind undoes bind in reverse order.
 */
package com.yahoo.iris.sdk.share;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ShareItemBinding;

import dagger.Lazy;
import javax.inject.Inject;

/**
 * ViewHolder for channel rows in the share list.
 */
public final class ChannelShareRow extends ShareRowBase<ShareItemBinding, ChannelShareRow.ChannelRowViewModel> {
    @Inject Lazy<EventBus2> eventBus;

    ChannelShareRow(ActivityComponent component, DataBindingHelper2 presenterFactory, ViewGroup parent) {
        super(presenterFactory, parent, R.layout.mischief_row_share_list_channel);
        // Injection runs in the constructor so that eventBus is set before any click listener can
        // read it.
        component.inject(this);
    }

    @Override
    protected void bind(ChannelRowViewModel vm) {
        bindViewModel(vm);
        binding.container.setOnClickListener(new ChannelClickListener(this, vm));
    }

    @Override
    protected void unbind() {
        // The listener is cleared first, so a recycled holder cannot post a click for the model
        // being released.
        binding.container.setOnClickListener(null);
        unbindViewModel();
    }

    public static final class ChannelRowViewModel extends RowViewModel<ChannelRowViewModel> {
        public final android.databinding.ObservableField<String> title;
        public final Key channelKey;
        public final android.databinding.ObservableField<Drawable> icon;
        public final ColorStateList backgroundTint;
        public final int rowWidth;

        @Inject Lazy<ToastUtils> shareFactoryProvider;
        @Inject Lazy<GroupHelper> groupUtilsProvider;

        ChannelRowViewModel(ActivityComponent component, Group group) {
            // View type 1 marks channel rows. Team rows pass 0 and direct message rows pass 2.
            super(component, 1);
            // Injection must come before the bindValue calls and the tint lookup below, because
            // ChannelTitleFunc, ChannelIconFunc and this constructor all read the lazy fields.
            component.inject(this);

            title = bindValue(new ChannelTitleFunc(this, group));

            final Activity activity = component.getActivity();
            backgroundTint = shareFactoryProvider.get().getIconTintColorList(activity);
            icon = bindValue(new ChannelIconFunc(this, activity, group));
            channelKey = group.getKey();
            // The RowViewModel constructor has already set width from the row layout's team icon
            // inset, so rowWidth just copies it.
            rowWidth = width;
        }
    }
}
