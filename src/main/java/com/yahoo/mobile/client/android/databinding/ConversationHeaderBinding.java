/*
 * Binds a conversation header view model to a toolbar holding a title, a subtitle, an avatar image
 * and a member list. The model's name, showAvatar and title observables are registered under local
 * ids 0, 1 and 2 and report changes through onFieldChange. Replacing the model or invalidating
 * everything sets bits that re-read all of them. executeBindings snapshots the bits, adds extra
 * ones recording whether a model is present, and applies only the views whose inputs changed. The
 * handler bound in one pass is kept in previousAction so the next pass can hand both old and new
 * handlers to ViewBindings.replaceScrollListener.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.ConversationHeaderViewModel;
import com.yahoo.iris.sdk.home.presence.HeaderPresenceAdapter;
import com.yahoo.iris.sdk.home.presence.PresenceItemAnimator;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.mobile.client.android.mischief.R;

public final class ConversationHeaderBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 name changed, 0x2 showAvatar changed, 0x4 title changed, 0x8 model replaced, 0x10
     * full invalidate. Higher bits are only added to the local copy inside executeBindings to
     * select which model members to read.
     */
    private long dirtyFlags = -1L;
    private ConversationHeaderViewModel model;
    /**
     * Handler used as the current action in the last pass that saw a model change or full
     * invalidate; null before any such pass.
     */
    private ConversationHeaderViewModel.HeaderClickHandler previousAction;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView avatarImage;
    public final RecyclerView membersList;
    public final Toolbar toolbar;

    public ConversationHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots, one per registered model field.
        super(bindingComponent, root, 3);
        // Five slots by index: 0 toolbar, 1 subtitle, 2 title, 3 member list, 4 avatar.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        this.avatarImage = (ImageView) bindings[4];
        this.avatarImage.setTag(null);
        this.membersList = (RecyclerView) bindings[3];
        this.membersList.setTag(null);
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings(), so it forces a full rebind, and it alone
                // triggers the setHasFixedSize call.
                this.dirtyFlags = 0x10L;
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
            // Id 7 selects the model; any other id returns false and is ignored.
            if (7 == variableId) {
                setModel((ConversationHeaderViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public final void setModel(ConversationHeaderViewModel model) {
        this.model = model;
        synchronized(this) {
            // 0x8 appears in every mask used in executeBindings(), so replacing the model refreshes every view.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Slots are name (0), showAvatar (1) and title (2), matching the updateRegistration calls.
        // Each handler sets bit 1 << slot when the whole observable (fieldId 0) changed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelField0(fieldId);
            case 1 :
                return onChangeModelField1(fieldId);
            case 2 :
                return onChangeModelField2(fieldId);
        }
        return false;
    }
    private boolean onChangeModelField0(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelField1(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelField2(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConversationHeaderViewModel model = this.model;
        String headerTitleString;
        String titleString;
        ConversationHeaderViewModel.HeaderClickHandler modelHeaderClickHandler;
        boolean hasModel;
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 means the name changed, the model was replaced or everything was invalidated;
            // the name goes to titleText.
            if ((dirtyFlags & 0x19L) != 0) {
                android.databinding.ObservableField header;
                if (model != null) {
                    header = model.name;
                } else {
                    header = null;
                }
                updateRegistration(0, header);
                if (header != null) {
                    headerTitleString = (String) header.get();
                } else {
                    headerTitleString = null;
                }
            } else {
                headerTitleString = null;
            }
            // Example: after setModel with a non-null model the bits are 0x8. 0x8 & 0x1a is
            // non-zero, so hasModel is true. 0x8 & 0x18 adds 0x40, 0x100, 0x400 and 0x1000, and
            // 0x4000 is added, so the presence members and showAvatar are read below. With a null
            // model none of them is read, the list parts become null and the views become
            // View.GONE.
            if ((dirtyFlags & 0x1aL) != 0) {
                hasModel = model != null;
                if ((dirtyFlags & 0x18L) != 0) {
                    if (hasModel) {
                            dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x400L | 0x1000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x200L | 0x800L;
                    }
                }
                // Also reached when only showAvatar changed (0x2), which re-reads that value
                // without rebinding the adapter, animator or layout manager.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (hasModel) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                hasModel = false;
            }
            // The model's title field feeds subtitleText, not titleText.
            if ((dirtyFlags & 0x1cL) != 0) {
                android.databinding.ObservableField title;
                if (model != null) {
                    title = model.title;
                } else {
                    title = null;
                }
                updateRegistration(2, title);
                if (title != null) {
                    titleString = (String) title.get();
                } else {
                    titleString = null;
                }
            } else {
                titleString = null;
            }
            // The handler is a plain member, not an observable, so it is re-read only on a model
            // change or full invalidate.
            if ((dirtyFlags & 0x18L) != 0 && model != null) {
                modelHeaderClickHandler = model.headerClickHandler;
            } else {
                modelHeaderClickHandler = null;
            }
        } else {
            headerTitleString = null;
            titleString = null;
            modelHeaderClickHandler = null;
            hasModel = false;
        }
        // A non-zero modelFlags means the click listener, adapter, item animator, layout manager
        // and scroll listener are all rebound in this pass.
        long modelFlags = dirtyFlags & 0x18L;
        ConversationHeaderViewModel.HeaderClickHandler currentAction;
        if (modelFlags != 0) {
            currentAction = hasModel ? modelHeaderClickHandler : null;
        } else {
            currentAction = null;
        }
        // Each of these plain members is read only if its bit was added above, which happens only
        // for a non-null model during a model change or full invalidate.
        HeaderPresenceAdapter presenceList = (dirtyFlags & 0x1000L) != 0 && model != null ? model.presenceList : null;
        LinearLayoutManager layoutManager = (dirtyFlags & 0x400L) != 0 && model != null ? model.layoutManager : null;
        int membersVisibility;
        // showAvatar is registered under slot 1 only when a model is present. Its int goes
        // straight to setVisibility, so it must hold a View visibility constant; for example
        // View.VISIBLE shows both the avatar and the list.
        if ((dirtyFlags & 0x4000L) != 0) {
            android.databinding.ObservableInt name;
            if (model != null) {
                name = model.showAvatar;
            } else {
                name = null;
            }
            updateRegistration(1, name);
            if (name != null) {
                membersVisibility = name.get();
            } else {
                membersVisibility = 0;
            }
        } else {
            membersVisibility = 0;
        }
        PresenceItemAnimator presenceHelper = (dirtyFlags & 0x100L) != 0 && model != null ? model.presenceHelper : null;
        HeaderPresenceAdapter adapter;
        // Without a model, adapter, animator and layout manager are forced to null so the list
        // releases the previous model's objects.
        if (modelFlags != 0) {
            if (!hasModel) {
                presenceHelper = null;
            }
            if (!hasModel) {
                layoutManager = null;
            }
            adapter = hasModel ? presenceList : null;
        } else {
            adapter = null;
            presenceHelper = null;
            layoutManager = null;
        }
        long visibilityFlags = dirtyFlags & 0x1aL;
        // A missing model hides the avatar and the list with View.GONE; otherwise the showAvatar
        // value read above is used.
        if (visibilityFlags != 0) {
            if (!hasModel) {
                membersVisibility = View.GONE;
            }
        } else {
            membersVisibility = 0;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, headerTitleString);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, titleString);
        }
        if (modelFlags != 0) {
            // The same handler object serves as the avatar's click listener and as the list's
            // scroll action.
            this.avatarImage.setOnClickListener(modelHeaderClickHandler);
            this.membersList.setAdapter(adapter);
            this.membersList.setItemAnimator(presenceHelper);
            this.membersList.setLayoutManager(layoutManager);
            this.mBindingComponent.getViewBindings();
            // Receives the handler bound last time and the new one, which is why previousAction is
            // updated only at the end of the pass.
            ViewBindings.replaceScrollListener(this.membersList, previousAction, currentAction);
        }
        if (visibilityFlags != 0) {
            this.avatarImage.setVisibility(membersVisibility);
            this.membersList.setVisibility(membersVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set only on a full invalidate (0x10), since the value comes from a boolean resource
            // and does not depend on the model.
            this.membersList.setHasFixedSize(membersList.getResources().getBoolean(R.bool.mischief_true));
        }
        if (modelFlags != 0) {
            // Stored after replaceScrollListener so the next model change passes this handler as
            // the previous one; a null model stores null.
            previousAction = currentAction;
        }
    }
}
