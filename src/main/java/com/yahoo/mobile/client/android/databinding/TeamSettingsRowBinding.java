/*
 * Binds a settings item's icon and title resource ids to an icon and a label in a row layout.
 * Setting variable 7 stores the item and sets 0x1, invalidateAll sets 0x2, and executeBindings
 * applies both resources when either bit is set, since the item has no observable fields to track
 * one by one.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.home.teamlist.settings.SettingsIconTextRow;
import com.yahoo.mobile.client.android.mischief.R;

public final class TeamSettingsRowBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    private SettingsIconTextRow.SettingsIconTextItem model;
    public final LinearLayout textAndImageLayout;
    private final LinearLayout rootLayout;
    private final ImageView icon;
    private final TextView label;

    static {
        // Only the inner text-and-image layout is found by id, at slot 3; the root, icon and label
        // fill slots 0 to 2.
        SparseIntArray views = new SparseIntArray();
        views.put(R.id.layout_text_and_image, 3);
        sViewsWithIds = views;
    }

    public TeamSettingsRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.textAndImageLayout = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 7 is the item; its dirty bit and rebind request are handled inline here rather
            // than through a setter.
            if (7 == variableId) {
                this.model = (SettingsIconTextRow.SettingsIconTextItem) variable;
                synchronized(this) {
                    dirtyFlags |= 0x1L;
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
    protected final void executeBindings() {
        long dirtyFlags;
        // Both ids default to 0, which is what a null item leaves in place.
        int modelTitleRes = 0;
        SettingsIconTextRow.SettingsIconTextItem model = this.model;
        int modelIconRes = 0;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x3 means a new item or a full invalidate; the item's fields are plain ints read once
        // per pass.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    modelIconRes = model.iconRes;
                    modelTitleRes = model.titleRes;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are set by resource id, so iconRes must name a drawable and titleRes a
            // string resource.
            this.icon.setImageResource(modelIconRes);
            this.label.setText(modelTitleRes);
        }
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }
}
