/*
 * Binds a reactions list layout to a ReactionsPickerModel, set through setReactionsViewModel or
 * through setVariable with id 7. executeBindings shows the model's timestamp field in headerText
 * and its authorName field in emptyText. It registers those two ObservableFields in slots 0 and 1,
 * so a later change to either sets its bit and requests a rebind. Setting the model sets bit 2 and
 * invalidateAll sets bit 3, and either bit refreshes both texts. The close button, divider and
 * RecyclerView are exposed as fields but not written by the binding.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerFragment.ReactionsPickerModel;
import com.yahoo.mobile.client.android.mischief.R;

public final class ReactionUsersBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public final ImageView closeButton;
    public final View divUserReactions;
    private final TextView headerText;
    public final RecyclerView reactionsList;
    public final TextView emptyText;
    /**
     * Bit 2 is set by setReactionsViewModel and bit 3 by invalidateAll; bits 0 and 1 come from the
     * two registered fields.
     */
    private long mDirtyFlags;
    private ReactionsPickerModel reactionsViewModel;

    /**
     * Bit 0: fired by the field registered in slot 0, which executeBindings() fills from the timestamp field.
     */
    private boolean onChangeReactionsViewModel(int fieldId) {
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

    /**
     * Bit 1: fired by the field in slot 1, which executeBindings() fills from authorName.
     */
    private boolean onChangeCountText(int fieldId) {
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

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Slot numbers are the ones passed to updateRegistration in executeBindings; any other
        // slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeReactionsViewModel(fieldId);
            case 1:
                return onChangeCountText(fieldId);
            default:
                return false;
        }
    }

    public final void setReactionsViewModel(ReactionsPickerModel ReactionsViewModel) {
        // Null is accepted; the next pass then unregisters both slots and passes null text to both
        // views.
        this.reactionsViewModel = ReactionsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Notifies property callbacks on this binding of id 7, while the view update waits for the
        // scheduled rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 3 lies in both masks 13 and 14, so both texts are re-read and both fields
            // re-registered.
            this.mDirtyFlags = 8;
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
        // Goes through the setter so that both entry points set bit 2 and notify in the same way;
        // a value of another type throws ClassCastException.
        setReactionsViewModel((ReactionsPickerModel) value);
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReactionsPickerModel ReactionsViewModel = this.reactionsViewModel;
        String authorName = null;
        CharSequence countString = null;
        // Example: the authorName field changes and the flags become 2; 13 & 2 is 0, so headerText
        // is left alone, and 14 & 2 is 2, so emptyText gets the new value.
        if ((15 & dirtyFlags) != 0) {
            ObservableField countText;
            ObservableField authorNameText;
            if ((13 & dirtyFlags) != 0) {
                if (ReactionsViewModel != null) {
                    countText = ReactionsViewModel.timestamp;
                } else {
                    countText = null;
                }
                // Points slot 0 at the current model's timestamp field, or removes the listener
                // when the model is null.
                updateRegistration(0, countText);
                if (countText != null) {
                    // Read as CharSequence here, whereas the authorName value below is cast to
                    // String and throws ClassCastException for any other type.
                    countString = (CharSequence) countText.get();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                if (ReactionsViewModel != null) {
                    authorNameText = ReactionsViewModel.authorName;
                } else {
                    authorNameText = null;
                }
                updateRegistration(1, authorNameText);
                if (authorNameText != null) {
                    authorName = (String) authorNameText.get();
                }
            }
        }
        if ((13 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, countString);
        }
        if ((dirtyFlags & 14) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, authorName);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.div_user_reactions, 4);
        sViewsWithIds.put(R.id.recyclerView_reactions_list, 5);
    }

    public ReactionUsersBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed-field slots, matching the cases in onFieldChange(int, int).
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // Six slots: the root at 0, emptyText and headerText found by tag at 1 and 2, and the
        // close button, divider and list found by id at 3 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (ImageView) bindings[3];
        this.divUserReactions = (View) bindings[4];
        this.headerText = (TextView) bindings[2];
        this.headerText.setTag(null);
        this.reactionsList = (RecyclerView) bindings[5];
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        setRootTag(root);
        // Last step, after every view field is assigned, because the scheduled pass writes to
        // headerText and emptyText.
        invalidateAll();
    }
}
