/*
 * Binds a reaction tile to a ManageReactionModel, filling a square container, two image views and
 * a label. The model's two observable fields, createdByIcon and displayName, are registered as
 * local fields 0 and 1, so their changes come back through onFieldChange. The plain picture field
 * is read only when the model changes or everything is invalidated. executeBindings tests each
 * view against its own mask of dirty bits, so a change to one field touches only the view that
 * depends on it. The static ViewBindings helper applies the image states.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.conversation.reactions.picker.ManageReactionsViewHolder;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.sdk.widget.SquareFrameLayout;
import com.yahoo.mobile.client.android.mischief.R;

public final class ReactionTileBinding extends ViewDataBinding  {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private ManageReactionsViewHolder.ManageReactionModel model;
    public final IrisView primaryImage;
    public final IrisView secondaryImage;
    public final SquareFrameLayout squareContainer;
    private final ConstraintLayout tileLayout;
    public final TextView labelText;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the square container is found by id; the root, both images and the label are found
        // by binding tag in slots 0 to 3.
        viewsWithIds.put(R.id.layout_tile_reaction, 4);
    }

    public ReactionTileBinding(DataBindingComponent bindingComponent, View root) {
        // Two local field slots, matching the two updateRegistration ids used in executeBindings.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        // Fails at construction when no binding component was supplied, since executeBindings
        // calls through mBindingComponent.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.primaryImage = (IrisView) bindings[2];
        this.primaryImage.setTag(null);
        this.secondaryImage = (IrisView) bindings[1];
        this.secondaryImage.setTag(null);
        this.squareContainer = (SquareFrameLayout) bindings[4];
        this.tileLayout = (ConstraintLayout) bindings[0];
        this.tileLayout.setTag(null);
        this.labelText = (TextView) bindings[3];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 8 is bit 3, above the bits used for the two fields and the model, so an
            // invalidate-all is never mistaken for a single field change.
            this.dirtyFlags = 8;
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
        // localFieldId is the slot that was passed to updateRegistration; fieldId 0 means the
        // whole field changed, and any other property id is ignored.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) {
            return false;
        }
        this.model = (ManageReactionsViewHolder.ManageReactionModel) variable;
        synchronized (this) {
            // Bit 2 makes all three views rebind, because every mask in executeBindings includes
            // the value 4.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
        return true;
    }

    @Override
    protected final void executeBindings() {
        String str;
        ObservableField field;
        IrisView.IrisViewState irisViewState;
        IrisView.IrisViewState pictureState;
        IrisView.IrisViewState irisViewState2;
        IrisView.IrisViewState pictureState2 = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock keeps any change that arrives during
            // this pass for the next one.
            this.dirtyFlags = 0;
        }
        ManageReactionsViewHolder.ManageReactionModel model = this.model;
        // Bit 0: createdByIcon changed, bit 1: displayName changed,
        // bit 2: model changed, bit 3: everything invalidated.
        if ((15 & dirtyFlags) != 0) {
            // 13 = 1|4|8, so the icon is reread when it changed, when the model changed, or when
            // everything was invalidated.
            if ((dirtyFlags & 13) != 0) {
                if (model != null) {
                    field = model.createdByIcon;
                } else {
                    field = null;
                }
                // Registering again on each model change moves the observer from the old model's
                // field to the new one's; passing null drops the registration.
                updateRegistration(0, field);
                if (field != null) {
                    irisViewState = (IrisView.IrisViewState) field.get();
                } else {
                    irisViewState = null;
                }
            } else {
                irisViewState = null;
            }
            // 12 = 4|8, because picture is not observable: only a model change or a full
            // invalidation rereads it.
            if ((dirtyFlags & 12) == 0 || model == null) {
                pictureState = null;
            } else {
                pictureState = model.picture;
            }
            // 14 = 2|4|8. Example: only displayName changes, so the flags are 2; 14 & 2 = 2
            // rereads it here, while 13 & 2 and 12 & 2 are both 0, so neither image is touched.
            if ((dirtyFlags & 14) != 0) {
                if (model != null) {
                    field = model.displayName;
                } else {
                    field = null;
                }
                updateRegistration(1, field);
                if (field != null) {
                    str = (String) field.get();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            irisViewState2 = irisViewState;
            pictureState2 = pictureState;
        } else {
            // None of the four bits is set, so each view update below is skipped as well.
            irisViewState2 = null;
            str = null;
        }
        if ((dirtyFlags & 13) != 0) {
            mBindingComponent.getViewBindings();
            // Gets null when the model or its createdByIcon field is null.
            ViewBindings.setIrisViewListener(this.primaryImage, irisViewState2);
        }
        if ((dirtyFlags & 12) != 0) {
            mBindingComponent.getViewBindings();
            // Gets null when the model is null or the picture bits are clear.
            ViewBindings.setIrisViewListener(this.secondaryImage, pictureState2);
        }
        if ((dirtyFlags & 14) != 0) {
            // str is null when the model or its displayName field is null.
            TextViewBindingAdapter.setText(this.labelText, str);
        }
    }
}
