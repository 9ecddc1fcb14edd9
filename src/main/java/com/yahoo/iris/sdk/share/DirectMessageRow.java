/*
 * View holder and view model for direct message rows in the share list. The view model has two
 * constructors, one for an existing group and one for a single user. Each binds a title, an avatar
 * state and a click payload through its own funcs, and both share the tint lookup. The holder
 * binds the model and installs a listener that posts whatever channelClick holds. unbind clears
 * the listener and the avatar view before releasing the model.
 */
package com.yahoo.iris.sdk.share;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DirectMessageCreator;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.UnusedHolder;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ShareHeaderBinding;

import dagger.Lazy;
import javax.inject.Inject;

/**
 * ViewHolder for direct message rows in the share list.
 */
public final class DirectMessageRow extends ShareRowBase<ShareHeaderBinding, DirectMessageRow.DirectMessageRowViewModel> {
    @Inject Lazy<EventBus2> eventBus;

    public DirectMessageRow(ActivityComponent component, DataBindingHelper2 presenterFactory, ViewGroup parent) {
        super(presenterFactory, parent, R.layout.mischief_row_share_list_direct_message);
        // eventBus must be injected here, before bind can install a listener that reads it.
        component.inject(this);
    }

    @Override
    protected void bind(DirectMessageRowViewModel vm) {
        bindViewModel(vm);
        binding.container.setOnClickListener(new DirectMessageClickListener(this, vm));
    }

    @Override
    protected void unbind() {
        binding.container.setOnClickListener(null);
        // The avatar view is reset here because this layout, unlike the channel row, holds an
        // IrisView fed by irisViewState.
        binding.irisView.clear();
        unbindViewModel();
    }

    public static final class DirectMessageRowViewModel extends RowViewModel<DirectMessageRowViewModel> {
        public final android.databinding.ObservableField<String> title;
        public final android.databinding.ObservableField<IrisView.IrisViewState> irisViewState;
        public final ColorStateList tint;
        /**
         * Typed Object because it holds either event kind. DirectMessageClickListener reads it on
         * each click.
         */
        final android.databinding.ObservableField<Object> channelClick;

        @Inject Lazy<ToastUtils> shareFactoryProvider;
        @Inject Lazy<AvatarFactory> dmFactoryProvider;
        @Inject Lazy<GroupHelper> groupUtilsProvider;
        @Inject Lazy<DirectMessageCreator> userUtilsProvider;
        @Inject Lazy<UnusedHolder> dmUtilsProvider;

        DirectMessageRowViewModel(ActivityComponent component, Group group) {
            // View type 2, against 1 for channel rows and 0 for team rows.
            super(component, 2);
            // Injection precedes every bindValue and resolveTint call, because those funcs and
            // resolveTint read the lazy fields.
            component.inject(this);

            title = bindValue(new DirectMessageTitleFunc(this, group));

            final Activity activity = component.getActivity();
            irisViewState = bindValue(new DirectMessageIconFunc(this, activity, group));
            tint = resolveTint(activity);
            // For a group, the click payload is a ChannelClickedEvent for the group key, the same
            // event a channel row posts.
            channelClick = bindValue(new ChannelClickedEventFunc(group));
        }

        DirectMessageRowViewModel(ActivityComponent component, User lookup) {
            super(component, 2);
            component.inject(this);

            // A lone user has no group title, so the title is the user's full display name.
            title = bindValue(UserDisplayNameFunc.create(lookup));

            final Activity activity = component.getActivity();

            irisViewState = bindValue(new DirectMessageAvatarFunc(this, activity, lookup));
            tint = resolveTint(activity);
            // For a user, the click payload is a NewDirectMessageContactClickedEvent wrapping a
            // lookup that DirectMessageCreator builds from the user.
            channelClick = bindValue(new NewDirectMessageClickedFunc(this, lookup));
        }

        /**
         * Static so that both avatar funcs can size icons from just the activity. The size is a
         * dimension resource converted to pixels.
         */
        static int getIconSize(Activity activity) {
            return activity.getResources()
                    .getDimensionPixelSize(R.dimen.mischief_notifications_settings_row_team_icon_size);
        }

        /**
         * Both constructors take the tint from getIconTintColorList, the same call
         * ChannelRowViewModel uses for backgroundTint.
         */
        private ColorStateList resolveTint(final Activity activity) {
            return shareFactoryProvider.get().getIconTintColorList(activity);
        }
    }
}
