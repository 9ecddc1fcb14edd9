/*
 * Binds one swatch in a reaction color picker, where a ColorPickerItem passed through setVariable
 * supplies the tint for the icon. setVariable stores the item, ORs 1 into the dirty flags and asks
 * for a rebind; invalidateAll sets the flags to 2. executeBindings takes and clears the flags
 * under the lock, then tints the icon if either value is present. The color view is exposed to
 * callers and is not touched here.
 */
package com.yahoo.mobile.client.android.databinding;

import android.content.res.ColorStateList;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerHolder;
import com.yahoo.mobile.client.android.mischief.R;

public final class ReactionColorBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View colorView;
    private final FrameLayout rootLayout;
    private final ImageView colorIcon;
    private long mDirtyFlags = -1;
    private ColorPickerHolder.ColorPickerItem reaction;

    static {
        sViewsWithIds.put(R.id.layout_color, 2);
    }

    public ReactionColorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Only layout_color is in the id table; the icon at slot 1 is located by its tag, which is
        // cleared below.
        this.colorView = (View) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.colorIcon = (ImageView) bindings[1];
        this.colorIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 7 is the binding variable id of the reaction color item
        if (7 == variableId) {
            this.reaction = (ColorPickerHolder.ColorPickerItem) variable;
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared inside one lock, so a setVariable that runs during
            // this pass sets its bit afresh and triggers its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ColorPickerHolder.ColorPickerItem reaction = this.reaction;
        // With no item the tint is 0, which as an ARGB color is fully transparent.
        final int tintColor = reaction != null ? reaction.resolvedColor : 0;
        // bit 0: reaction changed, bit 1: full invalidation
        if ((dirtyFlags & 3) != 0) {

            // setImageTintList exists only from API 21, so older devices keep the icon untinted.
            // For example, after setVariable(7, item) the flags read 1, 1 & 3 is non-zero and the
            // item's resolvedColor is applied; after only invalidateAll the flags read 2, which
            // also passes.
            if (getBuildSdkInt() >= 21) {
                colorIcon.setImageTintList(ColorStateList.valueOf(tintColor));
            }
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }
}
