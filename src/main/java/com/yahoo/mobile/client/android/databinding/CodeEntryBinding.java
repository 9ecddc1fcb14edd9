/*
 * Holds direct references to the views of a code-entry screen: a scroll view root, an inner linear
 * layout, an edit text, an invalid-code label and a submit button. No variables or observable
 * fields are bound, so the dirty-flag methods only track whether the initial rebind requested by
 * the constructor has run. The public fields are the only way to reach the views.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yahoo.iris.sdk.widget.edittext.FocusClearingEditText;
import com.yahoo.mobile.client.android.mischief.R;

public final class CodeEntryBinding extends ViewDataBinding  {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    public final FocusClearingEditText codeEditText;
    public final LinearLayout contentLayout;
    public final TextView invalidCodeText;
    public final Button submitButton;
    public final ScrollView scrollView;

    static {
        viewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings returns, and all slots must stay
        // below the size 5 passed there; the root takes slot 0 through its binding tag, not
        // through an id.
        viewsWithIds.put(R.id.layout_scroll_root, 1);
        viewsWithIds.put(R.id.et_code, 2);
        viewsWithIds.put(R.id.tv_invalid_code, 3);
        viewsWithIds.put(R.id.btn_submit_code, 4);
    }

    public CodeEntryBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable fields are registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.submitButton = (Button) bindings[4];
        this.codeEditText = (FocusClearingEditText) bindings[2];
        this.contentLayout = (LinearLayout) bindings[1];
        this.scrollView = (ScrollView) bindings[0];
        // Only the root carries a binding tag, so it is the only view whose tag is cleared.
        this.scrollView.setTag(null);
        this.invalidCodeText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing else ever sets a flag; executeBindings resets it
            // to zero.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and ignored, since nothing in this binding reads a
        // variable.
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flag is the whole pass.
            this.dirtyFlags = 0;
        }
    }
}
