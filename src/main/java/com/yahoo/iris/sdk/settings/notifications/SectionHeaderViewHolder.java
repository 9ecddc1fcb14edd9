package com.yahoo.iris.sdk.settings.notifications;

import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.databinding.NotificationSubtitleBinding;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Header row above a section of the notification settings list, such as the direct messages.
 */
public final class SectionHeaderViewHolder extends NotificationRowViewHolder<NotificationSubtitleBinding, SectionHeaderViewHolder.SectionHeaderItem> {

    /**
     * Model of a header row: only its title.
     */
    public final static class SectionHeaderItem extends NotificationRowViewHolder.NotificationRowModel<SectionHeaderItem> {

        public final String title;

        public SectionHeaderItem(ActivityComponent component, String title) {
            // View type 3 maps to SectionHeaderViewHolder in the adapter.
            super(component, 3);
            this.title = title;
        }
    }

    /**
     * The layout resource alone gives the header its look; the holder sets no listeners.
     */
    public SectionHeaderViewHolder(DataBindingHelper2 dataSource, ViewGroup viewGroup) {
        super(dataSource, viewGroup, R.layout.mischief_notification_settings_section_header);
    }

    /**
     * Recycle and bind only pair unbindViewModel with bindViewModel, since the header has no click
     * handling or images to clear.
     */
    @Override
    public final void recycle() {
        unbindViewModel();
    }

    @Override
    public final void bind(SectionHeaderItem data) {
        bindViewModel(data);
    }
}
