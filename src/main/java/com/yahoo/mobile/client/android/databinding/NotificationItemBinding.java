/*
 * Binds one team row of the notification settings list to a TeamItem. The name goes to the title,
 * the suspended flag chooses the summary string and the switch state, and the icon observable
 * feeds the icon view. Bits 1, 2 and 4 of dirtyFlags belong to the observables in slots 0 to 2,
 * bit 8 means a new view model was set, and bit 16 means everything is stale. setVariable and
 * onFieldChange only OR bits in and request a rebind. executeBindings takes the bits, clears them
 * and touches only the views whose masks overlap.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.settings.notifications.TeamViewHolder.TeamItem;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

public final class NotificationItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null: no view here is looked up by id, and all five array slots come from the views cast
     * below.
     */
    private static final SparseIntArray viewIdToIndex = null;

    private TeamItem viewModel;

    private long dirtyFlags;

    private final LinearLayout rootLayout;

    private final TextView titleText;

    private final TextView summaryText;

    public final SwitchCompat enabledSwitch;

    public final IrisView iconView;

    public NotificationItemBinding(DataBindingComponent bindingComponent, View view) {
        // 3 observable slots, matching the updateRegistration calls for slots 0, 1 and 2.
        super(bindingComponent, view, 3);
        Object[] bindings = mapBindings(
            bindingComponent,
            view,
            5,
            includes,
            viewIdToIndex
        );
        // Fails early without a binding component, as executeBindings calls
        // mBindingComponent.getViewBindings().
        ensureBindingComponentIsNotNull(
            ViewBindings.class
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.summaryText = (TextView) bindings[3];
        this.summaryText.setTag(null);
        this.enabledSwitch = (SwitchCompat) bindings[4];
        this.enabledSwitch.setTag(null);
        this.iconView = (IrisView) bindings[1];
        this.iconView.setTag(null);
        setRootTag(view);
        // The first pass runs with a null view model: a null title, the all-messages summary and a
        // checked switch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 appears in every mask in executeBindings, so the next pass refreshes all
            // views.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is waiting for executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 7 is the id of the bound view model variable
        if (7 == variableId) {
            this.viewModel = (TeamItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 8;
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
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 1; returning true makes the base class schedule a rebind.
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
     * Slot 1, the icon observable, sets bit 2 on fieldId 0.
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
     * Slot 2, the name observable, sets bit 4 on fieldId 0.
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

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen under one lock, so changes arriving mid-pass set new bits and
        // cause another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelNameObservableString = null;
        String viewModelNotificationsSuspendedObservableBooleanSummaryTextResourcesGetStringRStringMischiefChannelNotificationSettingsMentionsRemindersOnlyViewModelNotificationsSuspendedObservableBooleanSummaryTextResourcesGetStringRStringMischiefChannelNotificationSettingsAllMessages = null;
        boolean viewModelNotificationsSuspendedObservableBoolean = false;
        boolean switchChecked = false;
        IrisView.IrisViewState viewModelIconObservableValue = null;
        TeamItem viewModel = this.viewModel;
        // 31 covers bits 1 to 16; the reads are skipped entirely when none is set.
        if ((dirtyFlags & 31L) != 0) {
            // 25 is bits 16, 8 and 1. updateRegistration moves slot 0's listener to the current
            // observable, or drops it if null.
            if ((dirtyFlags & 25L) != 0) {
                ObservableBoolean notificationsSuspendedObservable = null;
                if (viewModel != null) {
                    // read viewModel.notificationsSuspendedObservable
                    notificationsSuspendedObservable = viewModel.notificationsSuspendedObservable;
                }
                updateRegistration(0, notificationsSuspendedObservable);

                // read viewModel.notificationsSuspendedObservable.a
                viewModelNotificationsSuspendedObservableBoolean = (notificationsSuspendedObservable != null) ? notificationsSuspendedObservable.get() : false;
                // The local copy records the branch: 64 for suspended, 32 otherwise.
                if ((dirtyFlags & 25L) != 0) {
                    if (viewModelNotificationsSuspendedObservableBoolean) {
                        dirtyFlags |= 64L;
                    }
                    else {
                        dirtyFlags |= 32L;
                    }
                }

                // Suspended selects the mentions-and-reminders-only string, otherwise the
                // all-messages string. The switch is checked exactly when the item is not
                // suspended, and a null model or observable counts as not suspended.
                viewModelNotificationsSuspendedObservableBooleanSummaryTextResourcesGetStringRStringMischiefChannelNotificationSettingsMentionsRemindersOnlyViewModelNotificationsSuspendedObservableBooleanSummaryTextResourcesGetStringRStringMischiefChannelNotificationSettingsAllMessages = viewModelNotificationsSuspendedObservableBoolean ?
                    summaryText.getResources().getString(R.string.mischief_channel_notification_settings_mentions_reminders_only) : summaryText.getResources().getString(R.string.mischief_channel_notification_settings_all_messages);
                switchChecked = !viewModelNotificationsSuspendedObservableBoolean;
            }
            // 26 is bits 16, 8 and 2; a null model or observable gives a null icon state.
            if ((dirtyFlags & 26L) != 0) {
                ObservableField<IrisView.IrisViewState> iconObservable = null;
                if (viewModel != null) {
                    // read viewModel.iconObservable
                    iconObservable = viewModel.iconObservable;
                }
                updateRegistration(1, iconObservable);

                // read viewModel.iconObservable.a
                viewModelIconObservableValue = (iconObservable != null) ? iconObservable.get() : null;
            }
            // 28 is bits 16, 8 and 4. Example: nameObservable.set("Team") calls onFieldChange(2,
            // 0), setting bit 4. 4 & 28 != 0 updates titleText, while 4 & 25 and 4 & 26 are 0, so
            // the summary, switch and icon are left alone.
            if ((dirtyFlags & 28L) != 0) {
                ObservableField<String> nameObservable = null;
                if (viewModel != null) {
                    // read viewModel.nameObservable
                    nameObservable = viewModel.nameObservable;
                }
                updateRegistration(2, nameObservable);

                // read viewModel.nameObservable.a
                viewModelNameObservableString = (nameObservable != null) ? nameObservable.get() : null;
            }
        }
        if ((dirtyFlags & 28L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelNameObservableString);
        }
        // Summary and switch change together because both come from the one suspended flag.
        if ((dirtyFlags & 25L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, viewModelNotificationsSuspendedObservableBooleanSummaryTextResourcesGetStringRStringMischiefChannelNotificationSettingsMentionsRemindersOnlyViewModelNotificationsSuspendedObservableBooleanSummaryTextResourcesGetStringRStringMischiefChannelNotificationSettingsAllMessages);
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, switchChecked);
        }
        if ((dirtyFlags & 26L) != 0) {
            // The returned ViewBindings is discarded; the listener is set through the static
            // setIrisViewListener call below.
            this.mBindingComponent.getViewBindings();
            ViewBindings.setIrisViewListener(this.iconView, viewModelIconObservableValue);
        }
    }
}
