/*
 * Binds one channel row of the notification settings list to a ChannelRowModel. setVariable stores
 * the model, and executeBindings copies its values into the icon, title, summary and switch views.
 * Changes are tracked in the dirtyFlags bit set: bits 1, 2, 4 and 8 belong to the four observables
 * watched in slots 0 to 3, bit 16 means a new model was set, and bit 32 means everything is stale.
 * Setters and observable callbacks only OR bits in and request a rebind. executeBindings later
 * takes and clears the bits and updates just the views whose masks overlap them.
 */
package com.yahoo.mobile.client.android.databinding;

import android.content.res.ColorStateList;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.iris.sdk.settings.notifications.ChannelViewHolder.ChannelRowModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

public final class ChannelNotificationSettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps layout ids to binding-array indices for views looked up by id; only the icon frame is
     * listed, so it lands at index 6 of the seven-slot array.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    private ChannelRowModel channel;

    /**
     * Each read and write below holds the lock on this, so bits set by callbacks are not lost
     * while executeBindings swaps the value out.
     */
    private long dirtyFlags;

    public final ImageView icon;

    public final IrisView iconView;

    public final FrameLayout iconLayout;

    private final ConstraintLayout rootLayout;

    private final TextView titleText;

    public final SwitchCompat enabledSwitch;

    public final TextView summaryText;

    static {
        viewIdToIndex.put(R.id.layout_icon, 6);
    }

    public ChannelNotificationSettingsBinding(DataBindingComponent bindingComponent, View view) {
        // The 4 is the number of observable slots, matching the updateRegistration calls for slots
        // 0 to 3 in executeBindings.
        super(bindingComponent, view, 4);
        // Seven slots: index 0 is the root, 1 to 5 are the views whose tags are cleared below, and
        // 6 is the icon frame found through viewIdToIndex.
        Object[] bindings = mapBindings(
            bindingComponent,
            view,
            7,
            includes,
            viewIdToIndex
        );
        // Fails early if no binding component was supplied, since executeBindings calls
        // mBindingComponent.getViewBindings().
        ensureBindingComponentIsNotNull(
            ViewBindings.class
        );
        // Overwritten by invalidateAll at the end of the constructor, so the first pass sees only
        // bit 32.
        this.dirtyFlags = -1L;
        this.icon = (ImageView) bindings[1];
        // Each tag is cleared once the view is captured; iconLayout, found by id, is left
        // untouched.
        this.icon.setTag(null);
        this.iconView = (IrisView) bindings[2];
        this.iconView.setTag(null);
        this.iconLayout = (FrameLayout) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.enabledSwitch = (SwitchCompat) bindings[5];
        this.enabledSwitch.setTag(null);
        this.summaryText = (TextView) bindings[3];
        this.summaryText.setTag(null);
        setRootTag(view);
        // Schedules the first full bind, so until a channel is set the views show the null-model
        // defaults computed in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 7 is the id of the bound channel variable
        if (7 == variableId) {
            this.channel = (ChannelRowModel) variable;
            synchronized (this) {
                // Bit 16 is in every view mask in executeBindings (49, 48, 50, 52 and 56), so a
                // new channel refreshes all views and re-registers every observable slot.
                this.dirtyFlags |= 16;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onFirstFieldChanged(
                fieldId
            );
        case 1 :
            return onSecondFieldChanged(
                fieldId
            );
        case 2 :
            return onThirdFieldChanged(
                fieldId
            );
        case 3 :
            return onFourthFieldChanged(
                fieldId
            );
        }
        return false;
    }

    /**
     * Only fieldId 0 marks slot 0 dirty; any other field id returns false. Returning true is what
     * makes the base class schedule a rebind.
     */
    private boolean onFirstFieldChanged(int fieldId) {
        switch (fieldId) {
        case 0 : {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        }
        return false;
    }

    /**
     * Same rule for slot 1, the not-suspended flag, setting bit 2.
     */
    private boolean onSecondFieldChanged(int fieldId) {
        switch (fieldId) {
        case 0 : {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        }
        return false;
    }

    /**
     * Same rule for slot 2, the subtitle, setting bit 4.
     */
    private boolean onThirdFieldChanged(int fieldId) {
        switch (fieldId) {
        case 0 : {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        }
        return false;
    }

    /**
     * Same rule for slot 3, the team icon, setting bit 8.
     */
    private boolean onFourthFieldChanged(int fieldId) {
        switch (fieldId) {
        case 0 : {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits in one locked step, so a change arriving during the pass sets
        // fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String channelSuspendedObservableBooleanTitleTextResourcesGetStringRStringMischiefChannelNotificationSettingsMentionsRemindersOnlyChannelSuspendedObservableBooleanTitleTextResourcesGetStringRStringMischiefChannelNotificationSettingsAllMessages = null;
        boolean channelSuspendedObservableBoolean = false;
        boolean switchChecked = false;
        int oneOnOne = 0;
        boolean channelNotSuspendedObservableBoolean = false;
        String channelSubtitleString = null;
        int colorise = 0;
        IrisView.IrisViewState channelTeamIconInfoValue = null;
        Drawable groupTypeEnumGroup = null;
        int channelIrisTypeEnum2Group = 0;
        ChannelRowModel channel = this.channel;
        // 63 covers bits 1 to 32; nothing is read from the model when none of them is set.
        if ((dirtyFlags & 63L) != 0) {
            // 49 is bits 32, 16 and 1: redo the title and switch after a full invalidation, a new
            // channel or a suspended-flag change.
            if ((dirtyFlags & 49L) != 0) {
                ObservableBoolean suspendedObservable = null;
                if (channel != null) {
                    // read channel.suspendedObservable
                    suspendedObservable = channel.suspendedObservable;
                }
                // Moves the slot 0 listener to the current observable, or drops it when null, so
                // later changes to the flag come back through onFieldChange with slot 0.
                updateRegistration(0, suspendedObservable);

                // read channel.suspendedObservable.a
                channelSuspendedObservableBoolean = (suspendedObservable != null) ? suspendedObservable.get() : false;
                // Records in the local copy which title branch was chosen: 128 for suspended, 64
                // otherwise.
                if ((dirtyFlags & 49L) != 0) {
                    if (channelSuspendedObservableBoolean) {
                        dirtyFlags |= 128L;
                    }
                    else {
                        dirtyFlags |= 64L;
                    }
                }

                // Suspended picks the mentions-and-reminders-only string, otherwise the
                // all-messages string. A null channel or observable counts as not suspended, so
                // the row shows all messages with the switch on.
                channelSuspendedObservableBooleanTitleTextResourcesGetStringRStringMischiefChannelNotificationSettingsMentionsRemindersOnlyChannelSuspendedObservableBooleanTitleTextResourcesGetStringRStringMischiefChannelNotificationSettingsAllMessages = channelSuspendedObservableBoolean ?
                    titleText.getResources().getString(R.string.mischief_channel_notification_settings_mentions_reminders_only) : titleText.getResources().getString(R.string.mischief_channel_notification_settings_all_messages);
                switchChecked = !channelSuspendedObservableBoolean;
            }
            // 48 is bits 32 and 16 only. These four are plain fields, not observables, so changing
            // them in place on the same model does not refresh the views until setVariable or
            // invalidateAll runs again.
            if ((dirtyFlags & 48L) != 0) {
                // With a null channel the values stay 0 and null, so both visibilities become 0
                // (View.VISIBLE), the tint becomes transparent and the icon drawable is cleared.
                if (channel != null) {
                    // read channel.oneOnOneVisibility
                    oneOnOne = channel.oneOnOneVisibility;
                    // read channel.tintColor
                    colorise = channel.tintColor;
                    // read channel.groupVisibility
                    channelIrisTypeEnum2Group = channel.groupVisibility;
                    // read channel.groupIcon
                    groupTypeEnumGroup = channel.groupIcon;
                }
            }
            // 50 is bits 32, 16 and 2. A null channel or observable reads as false, which disables
            // both the row and the switch.
            if ((dirtyFlags & 50L) != 0) {
                ObservableBoolean notSuspendedObservable = null;
                if (channel != null) {
                    // read channel.notSuspendedObservable
                    notSuspendedObservable = channel.notSuspendedObservable;
                }
                updateRegistration(1, notSuspendedObservable);

                // read channel.notSuspendedObservable.a
                channelNotSuspendedObservableBoolean = (notSuspendedObservable != null) ? notSuspendedObservable.get() : false;
            }
            // 52 is bits 32, 16 and 4. Example: subtitle.set("x") calls onFieldChange(2, 0),
            // setting bit 4. The next pass sees 4 & 52 != 0 and 4 & 49 == 0, so only summaryText
            // is updated.
            if ((dirtyFlags & 52L) != 0) {
                ObservableField<String> subtitle = null;
                if (channel != null) {
                    // read channel.subtitle
                    subtitle = channel.subtitle;
                }
                updateRegistration(2, subtitle);

                // read channel.subtitle.a
                channelSubtitleString = (subtitle != null) ? subtitle.get() : null;
            }
            // 56 is bits 32, 16 and 8; the state read here goes to the icon view's listener below.
            if ((dirtyFlags & 56L) != 0) {
                ObservableField<IrisView.IrisViewState> teamIcon = null;
                if (channel != null) {
                    // read channel.teamIcon
                    teamIcon = channel.teamIcon;
                }
                updateRegistration(3, teamIcon);

                // read channel.teamIcon.a
                channelTeamIconInfoValue = (teamIcon != null) ? teamIcon.get() : null;
            }
        }
        // The view writes reuse the same masks as the reads, so each view is touched only when a
        // value it shows may have changed.
        if ((dirtyFlags & 48L) != 0) {
            this.icon.setImageDrawable(groupTypeEnumGroup);
            this.icon.setVisibility(channelIrisTypeEnum2Group);
            this.iconView.setVisibility(oneOnOne);
            // image tint lists need API 21
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(ColorStateList.valueOf(colorise));
            }
        }
        if ((dirtyFlags & 56L) != 0) {
            // mBindingComponent.getViewBindings() is called here for its effect only; its result is discarded.
            this.mBindingComponent.getViewBindings();
            // Receives a null state when the channel or its teamIcon is null.
            ViewBindings.setIrisViewListener(this.iconView, channelTeamIconInfoValue);
        }
        if ((dirtyFlags & 50L) != 0) {
            // The row and the switch share one enabled value, taken from the not-suspended
            // observable.
            this.rootLayout.setEnabled(channelNotSuspendedObservableBoolean);
            this.enabledSwitch.setEnabled(channelNotSuspendedObservableBoolean);
        }
        if ((dirtyFlags & 49L) != 0) {
            // Title and checked state are written together because both derive from the same
            // suspended flag; the switch shows its inverse.
            TextViewBindingAdapter.setText(this.titleText, channelSuspendedObservableBooleanTitleTextResourcesGetStringRStringMischiefChannelNotificationSettingsMentionsRemindersOnlyChannelSuspendedObservableBooleanTitleTextResourcesGetStringRStringMischiefChannelNotificationSettingsAllMessages);
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, switchChecked);
        }
        if ((dirtyFlags & 52L) != 0) {
            // A null subtitle or channel passes null to setText.
            TextViewBindingAdapter.setText(this.summaryText, channelSubtitleString);
        }
    }
}
