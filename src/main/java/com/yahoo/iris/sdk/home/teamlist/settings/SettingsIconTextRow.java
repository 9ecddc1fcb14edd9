/*
 * Base for settings rows made of an icon and a title that react to taps. Subclasses supply a
 * SettingsIconTextItem with a row type, icon and title resources, an analytics name and a factory
 * for the event to post. They also inject analyticsSource and managerSource. bind binds the item
 * and attaches a RowClickListener. unbind detaches the listener and unbinds the view model.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.ViewGroup;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.TeamSettingsRowBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

public abstract class SettingsIconTextRow extends SettingsRowViewHolder {
    Lazy<AnalyticsTracker> analyticsSource;
    /**
     * The event bus that RowClickListener posts each tap's event to.
     */
    Lazy<EventBus2> managerSource;

    public static class SettingsIconTextItem extends SettingsRowState {
        public final String analyticsName;
        /**
         * Called once per tap by RowClickListener to produce the object posted on the event bus.
         */
        final Func0<Object> clickAction;
        public final int iconRes;
        public final int titleRes;

        SettingsIconTextItem(int rowType, int iconRes, int titleRes, String analyticsName, Func0<Object> clickAction) {
            super(rowType);
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.analyticsName = analyticsName;
            this.clickAction = clickAction;
        }
    }

    @Override
    public final void bind(SettingsRowState viewModel) {
        // Any state that is not a SettingsIconTextItem throws ClassCastException here.
        SettingsIconTextItem item = (SettingsIconTextItem) viewModel;
        bindViewModel(item);
        ((TeamSettingsRowBinding) this.binding).textAndImageLayout.setOnClickListener(new RowClickListener(this, item));
    }

    public SettingsIconTextRow(ActivityComponent context, DataBindingHelper2 dataBindingHelper, ViewGroup parent) {
        super(context, dataBindingHelper, parent, R.layout.mischief_row_conversation_details_icon_and_text);
    }

    @Override
    public final void unbind() {
        ((TeamSettingsRowBinding) this.binding).textAndImageLayout.setOnClickListener(null);
        unbindViewModel();
    }
}
