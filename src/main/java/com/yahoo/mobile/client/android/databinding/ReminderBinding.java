/*
 * Binds a reminder dialog layout to a ReminderViewModel, set through setReminderItem or through
 * setVariable with id 7. Four observables on the model are watched in slots 0 to 3: timeText feeds
 * subtitleText, dateText feeds messageText, summaryText feeds the confirm button text and the
 * repeatBinding ObservableInt sets the close button visibility. The model's plain tintColor field
 * tints the close button and the two text views through the ViewBindings adapter, and it is read
 * only when the model is set or everything is invalidated. executeBindings snapshots and clears
 * mDirtyFlags, then uses per-field masks so that one observable change updates only its own view.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.reminders.ReminderDialogFragment.ReminderViewModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.mobile.client.android.mischief.R;

public final class ReminderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button confirmButton;
    public final ImageButton closeButton;
    public final TextView messageText;
    public final TextView subtitleText;
    public final TextView titleText;
    // Bits 0-3: observed fields, bit 4: view model, bit 5: full invalidation
    private long mDirtyFlags;
    private ReminderViewModel reminderItem;
    private final ConstraintLayout rootLayout;

    private boolean onChangeReminderTitle(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeReminderSubtitle(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeReminderButtonText(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeReminderCount(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings: 0 timeText, 1 dateText, 2
        // summaryText, 3 repeatBinding.
        switch (localFieldId) {
            case 0:
                return onChangeReminderTitle(fieldId);
            case 1:
                return onChangeReminderSubtitle(fieldId);
            case 2:
                return onChangeReminderButtonText(fieldId);
            case 3:
                return onChangeReminderCount(fieldId);
            default:
                return false;
        }
    }

    /**
     * Null is accepted; the next pass unregisters all four slots, passes null to the three texts
     * and sets visibility and tint to 0.
     */
    public final void setReminderItem(ReminderViewModel ReminderItem) {
        this.reminderItem = ReminderItem;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 5 is in every mask executeBindings tests, so the next pass reapplies everything.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (7 != variableId) {
            return false;
        }
        setReminderItem((ReminderViewModel) value);
        return true;
    }

    @Override
    protected final void executeBindings() {
        // These locals stay null when the model is null or their mask is unset; the apply steps
        // below read them only under the same masks.
        ObservableField repeatSummary = null;
        int tintColor = 0;
        ObservableField timeText = null;
        ObservableField dateText = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReminderViewModel reminderItem = this.reminderItem;
        int repeatVisibility = 0;
        // Each field mask is that field's bit plus bits 4 and 5: 49 = 1 + 16 + 32 for timeText, 50
        // for dateText, 52 for summaryText and 56 for repeatBinding, while 48 alone guards
        // tintColor. Example: dateText changes and the flags become 2, so only the blocks under 50
        // run and messageText is the one view updated.
        if ((63 & dirtyFlags) != 0) {
            if ((49 & dirtyFlags) != 0) {
                if (reminderItem != null) {
                    timeText = reminderItem.timeText;
                }
                // Runs even with a null field, which drops the slot 0 listener left over from an
                // earlier model.
                updateRegistration(0, timeText);
            }
            if ((50 & dirtyFlags) != 0) {
                if (reminderItem != null) {
                    dateText = reminderItem.dateText;
                }
                updateRegistration(1, dateText);
            }
            if ((52 & dirtyFlags) != 0) {
                if (reminderItem != null) {
                    repeatSummary = reminderItem.summaryText;
                }
                updateRegistration(2, repeatSummary);
            }
            // tintColor has no listener, so a change to it shows only after setReminderItem or
            // invalidateAll.
            if ((48 & dirtyFlags) != 0 && reminderItem != null) {
                tintColor = reminderItem.tintColor;
            }
            if ((56 & dirtyFlags) != 0) {
                ObservableInt repeatBinding;
                if (reminderItem != null) {
                    repeatBinding = reminderItem.repeatBinding;
                } else {
                    repeatBinding = null;
                }
                updateRegistration(3, repeatBinding);
                if (repeatBinding != null) {
                    // Stays 0, which is View.VISIBLE, when there is no model or no field.
                    repeatVisibility = repeatBinding.get();
                }
            }
        }
        if ((52 & dirtyFlags) != 0) {
            // The summary is read with get() at apply time; the cast to String throws if the field
            // holds another type.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, (String) (repeatSummary != null ? repeatSummary.get() : null));
        }
        if ((56 & dirtyFlags) != 0) {
            // closeButton takes its visibility from repeatBinding here and its tint from tintColor
            // below.
            this.closeButton.setVisibility(repeatVisibility);
        }
        if ((48 & dirtyFlags) != 0) {
            // Tinting goes through the ViewBindings adapter of the binding component
            mBindingComponent.getViewBindings().tintImage(this.closeButton, tintColor);
            mBindingComponent.getViewBindings().tintCompoundDrawables(this.messageText, tintColor);
            mBindingComponent.getViewBindings().tintCompoundDrawables(this.subtitleText, tintColor);
        }
        if ((50 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, (String) (dateText != null ? dateText.get() : null));
        }
        if ((49 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, (String) (timeText != null ? timeText.get() : null));
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
    }

    public ReminderBinding(DataBindingComponent bindingComponent, View root) {
        // Four observed-field slots, matching cases 0 to 3 in onFieldChange(int, int).
        super(bindingComponent, root, 4);
        this.mDirtyFlags = -1;
        // Six slots: the root at 0, closeButton, messageText, subtitleText and confirmButton found
        // by tag at 1 to 4, and titleText found by id at 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Throws at construction when no binding component was supplied, instead of failing at the
        // first tint in executeBindings.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.confirmButton = (Button) bindings[4];
        this.confirmButton.setTag(null);
        this.closeButton = (ImageButton) bindings[1];
        this.closeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        // titleText keeps its tag and is never written by executeBindings.
        this.titleText = (TextView) bindings[5];
        setRootTag(root);
        // Comes after every view field is assigned, because the scheduled pass writes to them.
        invalidateAll();
    }
}
