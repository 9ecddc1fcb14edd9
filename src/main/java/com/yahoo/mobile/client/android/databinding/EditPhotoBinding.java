/*
 * Keeps the views of an inflated layout in step with a MemberJoinedViewModel. The constructor
 * collects nine views once, and setVariable stores the model. Its four observable fields (title,
 * hideNameEnabled, enabled, avatar) are watched through registration slots 0 to 3. A change only
 * sets a bit in dirtyFlags and asks for a rebind. executeBindings later takes all pending bits at
 * once, re-reads just the fields whose bits are set and pushes them into the matching views. The
 * bits are 1, 2, 4 and 8 for the four fields, 16 for a new model and 32 for invalidateAll, and
 * every access to them synchronizes on the binding.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.story.StoryMemberJoinedHolder.MemberJoinedViewModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.sdk.widget.IrisView.IrisViewState;
import com.yahoo.mobile.client.android.mischief.R;

public final class EditPhotoBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the mapBindings array for views that are found by id rather than
     * by a binding tag; executeBindings never writes to these three views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private MemberJoinedViewModel conversationData;
    // One bit per observed field, then one for the view model, then one for a full rebind.
    private long dirtyFlags = -1L;
    private final CardView cardView;
    private final FrameLayout container;
    public final ImageView ivBackground;

    private final ImageView ivBadge;
    public final ImageView ivEditPhoto;
    public final IrisView irisView;
    public final TextView tvEditPhoto;
    private final TextView tvSubtitle;
    public final TextView tvTitle;

    static {
        sViewsWithIds.put(R.id.iv_background, 6);
        sViewsWithIds.put(R.id.iv_edit_photo, 7);
        sViewsWithIds.put(R.id.tv_edit_photo, 8);
    }

    public EditPhotoBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable fields watched, one per localFieldId 0 to 3 handled in
        // onFieldChange().
        super(bindingComponent, root, 4);
        // Collects the nine views into an array indexed by slot; each cast below depends on its
        // slot holding the view type the layout declares, otherwise a ClassCastException is thrown
        // here.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Fails at construction rather than at the first bind when no component was supplied,
        // since executeBindings goes through mBindingComponent for the avatar listener.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.ivBackground = (ImageView) bindings[6];
        this.ivEditPhoto = (ImageView) bindings[7];
        this.irisView = (IrisView) bindings[4];
        // Views reached through a binding tag have that tag cleared so the tag is free again; the
        // id-mapped views at slots 6 to 8 are left alone.
        this.irisView.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.ivBadge = (ImageView) bindings[1];
        this.ivBadge.setTag(null);
        this.tvSubtitle = (TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        this.cardView = (CardView) bindings[3];
        this.cardView.setTag(null);
        this.tvEditPhoto = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[5];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before a model is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 32 is part of every mask in executeBindings, so any
            // bits it overwrites are refreshed anyway.
            this.dirtyFlags = 32;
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
    public final boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id changes nothing and returns false. A value
        // of another type fails on the cast, while null is stored and makes the next pass fall
        // back to empty defaults.
        if (7 == variableId) {
            this.conversationData = (MemberJoinedViewModel) variableValue;
            synchronized (this) {
                // Bit 16 is in all four field masks, so a new model re-reads and re-registers
                // every observable field in the next pass.
                this.dirtyFlags |= 16;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Receives the slot that updateRegistration gave an observable; each handler marks only
        // its own bit and returns true so a rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeDataTitle(fieldId);
            case 1:
                return onChangeDataVisibleA(fieldId);
            case 2:
                return onChangeDataVisibleB(fieldId);
            case 3:
                return onChangeDataImage(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDataTitle(int fieldId) {
        // Only a change reported with fieldId 0 counts; any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataVisibleA(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataVisibleB(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataImage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        Spannable title = null;
        int viewHideName = 0;
        int hideNameEnabledGetVisibility = 0;
        IrisViewState irisViewListener = null;
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so a change that arrives while the
            // views are being updated sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so every branch below works against the same model, even if setVariable runs
        // during the pass.
        MemberJoinedViewModel data = this.conversationData;
        if ((63 & dirtyFlags) != 0) {
            // 49 is 32 | 16 | 1: a full rebind, a new model, or a title change. If only
            // hideNameEnabled changed, the flags are 2, so 2 & 49 is 0 and this block is skipped
            // while 2 & 50 runs the next one.
            if ((dirtyFlags & 49) != 0) {
                ObservableField text = null;
                if (data != null) {
                    text = data.title;
                }
                // Moves slot 0's listener to the current model's field; with a null model it gets
                // null, which drops the old registration and leaves title null.
                updateRegistration(0, text);
                if (text != null) {
                    title = (Spannable) text.get();
                }
            }
            if ((dirtyFlags & 50) != 0) {
                ObservableInt hideNameEnabled = null;
                if (data != null) {
                    hideNameEnabled = data.hideNameEnabled;
                }
                updateRegistration(1, hideNameEnabled);
                if (hideNameEnabled != null) {
                    // With no model or no field this stays 0, which is View.VISIBLE.
                    hideNameEnabledGetVisibility = hideNameEnabled.get();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                ObservableInt subtitleVisible = null;
                if (data != null) {
                    subtitleVisible = data.enabled;
                }
                updateRegistration(2, subtitleVisible);
                if (subtitleVisible != null) {
                    viewHideName = subtitleVisible.get();
                }
            }
            if ((dirtyFlags & 56) != 0) {
                ObservableField avatar = null;
                if (data != null) {
                    avatar = data.avatar;
                }
                updateRegistration(3, avatar);
                if (avatar != null) {
                    irisViewListener = (IrisViewState) avatar.get();
                }
            }
        }
        if ((56 & dirtyFlags) != 0) {
            this.mBindingComponent.getViewBindings();
            // Hands the avatar state to the static adapter, or null when the model or its field is
            // missing; 56 is 32 | 16 | 8.
            ViewBindings.setIrisViewListener(this.irisView, irisViewListener);
        }
        if ((52 & dirtyFlags) != 0) {
            // The enabled value, held in viewHideName, drives the visibility of both the badge and
            // the subtitle.
            this.ivBadge.setVisibility(viewHideName);
            this.tvSubtitle.setVisibility(viewHideName);
        }
        if ((49 & dirtyFlags) != 0) {
            // The same title text is written to both the subtitle and the title views.
            TextViewBindingAdapter.setText(this.tvSubtitle, title);
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }

        if ((50 & dirtyFlags) != 0) {
            // hideNameEnabled controls only the card's visibility.
            this.cardView.setVisibility(hideNameEnabledGetVisibility);
        }
    }
}
