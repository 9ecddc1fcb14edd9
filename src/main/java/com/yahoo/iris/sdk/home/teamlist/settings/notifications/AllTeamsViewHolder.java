/*
 * Builds the "manage all" row of the team notification list. AllTeamsItem is its model and
 * resolves the icon tint once, when it is built. The view holder binds that model and wires the
 * row click to a ManageAllClickListener, which posts on the injected event bus. recycle undoes
 * bind by unbinding the model and dropping the listener.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.settings.notifications.NotificationRowViewHolder;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.mischief.databinding.MischiefManageTeamNotificationsAllTeamsViewholderBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;
import javax.inject.Inject;

public final class AllTeamsViewHolder extends NotificationRowViewHolder {

    public static final class AllTeamsItem extends NotificationRowModel<AllTeamsItem> {

        @Inject
        Lazy<ErrorDrawableResolver> tintResolverProvider;

        public final int tintColor;

        public AllTeamsItem(ActivityComponent component) {
            // The value 3 equals TeamNotificationsAdapter's ALL_VIEW_TYPE.
            super(component, 3);
            // Injection has to come before the next line, which reads tintResolverProvider;
            // without it that field would still be null there.
            component.inject(this);
            tintColor = tintResolverProvider.get().getErrorColor(component.getActivity(), R.attr.mischief_style_settings_icon_tint_color);
        }
    }

    @Inject
    Lazy<EventBus2> eventBus;

    @Override
    public final void bind(NotificationRowModel item) {
        // The cast throws ClassCastException if any other row model reaches this holder.
        bindViewModel((AllTeamsItem) item);
        ((MischiefManageTeamNotificationsAllTeamsViewholderBinding) binding).manageAllRow.setOnClickListener(new ManageAllClickListener(this));
    }

    public AllTeamsViewHolder(ActivityComponent injector, DataBindingHelper2 provider, final ViewGroup parent) {
        super(provider, parent, R.layout.mischief_manage_team_notifications_all_teams_viewholder);
        injector.inject(this);
    }

    @Override
    public final void recycle() {
        unbindViewModel();
        ((MischiefManageTeamNotificationsAllTeamsViewholderBinding) binding).manageAllRow.setOnClickListener(null);
    }
}
