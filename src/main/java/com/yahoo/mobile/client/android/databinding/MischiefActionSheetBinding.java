/*
 * Binds an action sheet layout: a root LinearLayout holding an included dialog title, which has
 * its own SimpleTextBinding, and the layout_actions container. The constructor maps three slots,
 * registers the title binding as contained and invalidates everything. invalidateAll,
 * hasPendingBindings and executeBindings all forward to dialogTitle, so the title rebinds whenever
 * this sheet does. In mDirtyFlags, bit 0x1 marks a title change and bit 0x2 marks a full
 * invalidation, and executeBindings clears both together.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class MischiefActionSheetBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags = -1L;
    // views
    public final LinearLayout layoutActions;
    private final LinearLayout rootLayout;
    public final com.yahoo.mobile.client.android.databinding.SimpleTextBinding dialogTitle;

    public MischiefActionSheetBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, local id 0, which onFieldChange routes to the
        // dialog title.
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slot 1 is the included title binding from includedLayouts, and slot
        // 2 is layout_actions from viewsWithIds; bindings[1] holds a binding object rather than a
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.layoutActions = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dialogTitle = (com.yahoo.mobile.client.android.databinding.SimpleTextBinding) bindings[1];
        // Registering the included binding lets its changes reach this binding through updateRegistration(0, ...).
        setContainedBinding(dialogTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        dialogTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dialogTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Field change of an observed object; id 0 is the included dialog title
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDialogTitleChanged(fieldId);
        }
        return false;
    }
    private boolean onDialogTitleChanged(int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change; any other field id returns false and
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The title's own pending bindings run here, so one rebind of the sheet also brings the
        // included title up to date.
        executeBindingsOn(dialogTitle);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // Static block for index and key initialization
    static {
        // The 3 matches the slot count. Include group 0 belongs to the root at index 0 and places
        // its single included layout at slot 1, which is why dialogTitle reads bindings[1].
        includedLayouts = new IncludedLayouts(3);
        final String[] include0 = {"mischief_actionsheet_dialog_title"};
            final int[] include0Indexes = {1};
            final int[] include0LayoutIds = {R.layout.mischief_actionsheet_dialog_title};
        includedLayouts.setIncludes(0, include0, include0Indexes, include0LayoutIds);
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_actions, 2);
    }
}
