/*
 * A settings row that shows one member's avatar, presence and name. MemberPresenceData builds a
 * MemberPresenceViewModel for the member and exposes observable fields, each bound to a function
 * object. Most of these functions read the view model, while the avatar and the display name read
 * the member directly. bind attaches the model and a click listener that opens GroupRemoveDialog.
 * unbind unbinds the model, clears the presence view and removes the listener.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Member;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ViewUtils;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.mischief.databinding.MemberPresenceHolderBinding;
import dagger.Lazy;

public final class MemberPresenceRow extends BaseSettingsRow {

    public static final class MemberPresenceData extends BaseSettingsRow.RowModel<MemberPresenceData> {

        public final Key key;

        public final ObservableField<CharSequence> subtitle;

        public final ObservableInt presenceLabel;

        public final ObservableInt infoText;

        public final ObservableInt presenceImage;

        public final ObservableField<String> displayName;

        public final ObservableField<IrisView.IrisViewState> presenceView;

        public final boolean isMe;

        /**
         * Filled by component.inject. PresenceImageFunc reads it to create the member's avatar
         * state.
         */
        Lazy<AvatarFactory> presenceFormatter;

        Lazy<ErrorDrawableResolver> statusFormatter;

        /* package */ MemberPresenceData(final IrisActivity activity, final Member member) {
            final ActivityComponent component = activity.getActivityComponent();

            // Injection runs before the bindings below, so presenceFormatter is already set when
            // PresenceImageFunc reads it.
            component.inject(this);
            // This one view model is the source for the icon, subtitle, color and visibility
            // bindings that follow.
            final MemberPresenceViewModel v = add(new MemberPresenceViewModel(component, member), false);

            // presenceImage holds the view model's presence icon value, while presenceLabel below
            // holds its presence color.
            presenceImage = bindInt(PresenceDataFunc.create(v));
            // The avatar and the name read the Member itself rather than the view model.
            presenceView = bindValue(new PresenceImageFunc(this, activity, member));
            displayName = bindValue(new DisplayNameFunc(this, member));

            subtitle = bindValue(SubtitleFunc.create(v));

            presenceLabel = bindInt(StatusFunc.create(v));

            infoText = bindInt(PresenceVisibilityFunc.create(v));

            // key and isMe are read once and never change afterwards, unlike the bound observable
            // fields.
            key = member.getKey();

            isMe = member.getIsMe();
        }
    }

    /**
     * The view utils lookup result is discarded. The value returned is from ViewUtils.getLinesPerScreen
     * for this layout.
     */
    public static int getLinesPerScreen(final Context mContext) {
        ComponentHolder.getComponent(mContext).getViewUtils();
        final int resId =  R.layout.mischief_member_presence_holder;
        return ViewUtils.getLinesPerScreen(mContext, resId);
    }

    /**
     * Taken from the activity at construction and handed to GroupRemoveDialog on each click.
     */
    final FragmentManager fragmentManager;

    /* package */ MemberPresenceRow(final DataBindingHelper2 dataBindingHelper2, final ViewGroup parent,
                                    final ActivityComponent activityComponent) {
        super(dataBindingHelper2, parent, R.layout.mischief_member_presence_holder);
        fragmentManager = activityComponent.getActivity().getSupportFragmentManager();
    }

    @Override
    protected final void bind(final BaseSettingsRow.RowModel model) {
        final MemberPresenceData data = (MemberPresenceData) model;
        // The cast throws if the model is not a MemberPresenceData.
        bindViewModel(data);

        ((MemberPresenceHolderBinding) binding).rootView.setOnClickListener(new MemberPresenceClickListener(this, data));
    }

    @Override
    protected final void unbind() {
        // Besides unbinding the model, unbind clears the presence view's avatar state and removes
        // the click listener. This leaves no state from the previous member on the row.
        unbindViewModel();

        ((MemberPresenceHolderBinding) binding).presenceView.clear();

        ((MemberPresenceHolderBinding) binding).rootView.setOnClickListener(null);
    }
}
