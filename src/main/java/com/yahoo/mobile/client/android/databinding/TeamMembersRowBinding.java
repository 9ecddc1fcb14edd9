/*
 * Binds a member row's presence view and two text views to a row model whose six parts are
 * observable ints and fields. setVariable with id 7 stores the model and sets bit 0x40; a change
 * in a watched observable sets its own bit, 0x1 to 0x20, through onFieldChange; both then ask for
 * a rebind. executeBindings swaps out the flags under the lock, re-reads and re-registers each
 * observable whose mask matches, then pushes the values. Presence goes through the static
 * ViewBindings adapters, and text, color and visibility go to the text views. A binding component
 * is required and is checked right after the views are mapped.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.iris.sdk.utils.binding.ViewBindings;

/**
 * Binds a member row: presence view, title and subtitle, each driven by an observable on the view
 * model.
 */
public final class TeamMembersRowBinding extends ViewDataBinding {

    /**
     * The current row model; it may be null, and then every view gets 0 or null.
     */
    private com.yahoo.iris.sdk.home.teamlist.settings.TeamMemberRowHolder.TeamMemberRowModel viewModel;

    /**
     * -1 marks every bit dirty, so the row is pending from creation until invalidateAll narrows it
     * to 0x80.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.FrameLayout container;
    public final com.yahoo.iris.sdk.home.presence.PresenceView presence;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView titleView;

    public TeamMembersRowBinding(DataBindingComponent bindingComponent, View root) {
        // Six observable slots (0 to 5), one per observable field read in executeBindings.
        super(bindingComponent, root, 6);
        // Four slots: 0 the container, 1 presence, 2 subtitleView, 3 titleView. The casts below
        // rely on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Fails fast if the binding component does not supply the adapters used by the presence
        // view.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.presence = (com.yahoo.iris.sdk.home.presence.PresenceView) bindings[1];
        this.presence.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // Runs after all view fields are set, because the first pass, with bit 0x80, writes to
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit layout: 0x1 to 0x20 are the six observables, 0x40 is viewModel, and 0x80
                // (128) is "rebind everything".
                this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 7 is accepted; any other id returns false and leaves the model unchanged.
        boolean variableSet = true;
        switch (variableId) {
            case 7 :
                this.viewModel = (com.yahoo.iris.sdk.home.teamlist.settings.TeamMemberRowHolder.TeamMemberRowModel) variable;
                synchronized (this) {
                        // 0x40 makes every observable mask below match, so all six fields are
                        // re-read from the new model.
                        this.mDirtyFlags |= 0x40L;
                }
                // Lets observers of this binding know that property 7 changed.
                notifyPropertyChanged(7);
                super.requestRebind();
                variableSet = true;
                    break;
            default:
                variableSet = false;
                    break;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // With a null model these defaults apply: visibility 0 is View.VISIBLE and color 0 is
        // fully transparent.
        int titleVisibility = 0;
        int presenceStateObservableGet = 0;
        CharSequence titleViewText = null;
        com.yahoo.iris.sdk.widget.IrisView.IrisViewState presence_iconState = null;
        int titleTextColor = 0;
        java.lang.String subtitleViewText = null;
        synchronized(this) {
            // The flags are taken and cleared atomically; changes during binding set new bits for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Copied once, so every block in this pass reads from the same model.
        com.yahoo.iris.sdk.home.teamlist.settings.TeamMemberRowHolder.TeamMemberRowModel viewModel = this.viewModel;
        // 0xff covers all eight bits, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0xffL) != 0) {

                // 0xc1 = 0x80 | 0x40 | 0x1: a full rebind, a new view model, or a change to this
                // field's own observable.
                if ((dirtyFlags & 0xc1L) != 0) {
                    android.databinding.ObservableInt viewModelPresenceState = null;
                    // A null view model leaves the local at its default (0 or null), and that
                    // default is still applied below.
                    if (viewModel != null) {
                        // read viewModel.presenceState
                        viewModelPresenceState = viewModel.avatar;
                    }
                    // Registration runs even when the value is null; per the data binding library
                    // a null value drops the old listener in slot 0, so a replaced model stops
                    // triggering rebinds.
                    updateRegistration(0, viewModelPresenceState);
                    if (viewModelPresenceState != null) {
                        presenceStateObservableGet = viewModelPresenceState.get();
                    }
                }
                // 0xc2 = 0x80 | 0x40 | 0x2, and so on for each slot: 0xc4, 0xc8, 0xd0, 0xe0.
                if ((dirtyFlags & 0xc2L) != 0) {
                    // headerState feeds the presence listener through slot 1. Its value is cast to
                    // IrisViewState, so a field holding any other type throws ClassCastException
                    // here.
                    android.databinding.ObservableField<?> viewModelIconState = null;
                    if (viewModel != null) {
                        // read viewModel.iconState
                        viewModelIconState = viewModel.headerState;
                    }
                    updateRegistration(1, viewModelIconState);
                    if (viewModelIconState != null) {
                        presence_iconState = (com.yahoo.iris.sdk.widget.IrisView.IrisViewState) viewModelIconState.get();
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    // statusText supplies the title text through slot 2 and bit 0x4.
                    android.databinding.ObservableField<?> viewModelTitle = null;
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.statusText;
                    }
                    updateRegistration(2, viewModelTitle);
                    if (viewModelTitle != null) {
                        titleViewText = (CharSequence) viewModelTitle.get();
                    }
                }
                // Example: a change in displayName calls onFieldChange(3, ...), which sets 0x8.
                // The next pass sees dirtyFlags 0x8, only this block and the 0xc8 write match, and
                // only subtitleView is updated.
                if ((dirtyFlags & 0xc8L) != 0) {
                    // displayName is cast to String, so it must hold a String or null.
                    android.databinding.ObservableField<?> viewModelSubtitle = null;
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.displayName;
                    }
                    updateRegistration(3, viewModelSubtitle);
                    if (viewModelSubtitle != null) {
                        subtitleViewText = (java.lang.String) viewModelSubtitle.get();
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    // secondaryText supplies the title color through slot 4 and bit 0x10.
                    android.databinding.ObservableInt viewModelTitleColor = null;
                    if (viewModel != null) {
                        // read viewModel.titleColor
                        viewModelTitleColor = viewModel.secondaryText;
                    }
                    updateRegistration(4, viewModelTitleColor);
                    if (viewModelTitleColor != null) {
                        titleTextColor = viewModelTitleColor.get();
                    }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    // actionText supplies the title visibility through slot 5 and bit 0x20.
                    android.databinding.ObservableInt viewModelTitleVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.titleVisibility
                        viewModelTitleVisibility = viewModel.actionText;
                    }
                    updateRegistration(5, viewModelTitleVisibility);
                    if (viewModelTitleVisibility != null) {
                        titleVisibility = viewModelTitleVisibility.get();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc2L) != 0) {
            this.mBindingComponent.getViewBindings();
            // Runs for bit 0x2, a new model, or a full rebind.
            ViewBindings.setPresenceViewListener(this.presence, presence_iconState);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mBindingComponent.getViewBindings();
            // A null model or null observable sends 0 here, not the previous state.
            ViewBindings.setPresenceState(this.presence, Integer.valueOf(presenceStateObservableGet));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The int is used as a color, so 0 from a missing model or field makes the title
            // invisible without hiding it.
            this.titleView.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The int goes straight to setVisibility, so the observable is expected to hold
            // VISIBLE, INVISIBLE or GONE.
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleViewText);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // The slot number picks the dirty bit (slot n sets 1 << n); there is no default case, so
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenceStateObservableGet(fieldId);
            case 1 :
                return onChangeIconState(fieldId);
            case 2 :
                return onChangeTitleVisibility(fieldId);
            case 3 :
                return onChangeTitleColor(fieldId);
            case 4 :
                return onChangeSubtitleColor(fieldId);
            case 5 :
                return onChangeSubtitleVisibility(fieldId);
        }
        return false;
    }
        private boolean onChangePresenceStateObservableGet(int fieldId) {
            // Only a whole-object change (BR._all) marks the field dirty; any other field id is
            // ignored and returns false.
            if (fieldId == com.yahoo.mobile.client.android.mischief.BR._all) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        /**
         * Slot 1 (headerState) sets bit 0x2, so the 0xc2 blocks re-read it and update the presence
         * listener.
         */
        private boolean onChangeIconState(int fieldId) {
            if (fieldId == com.yahoo.mobile.client.android.mischief.BR._all) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        /**
         * Slot 2 is the statusText field; its bit 0x4 reruns only the title text blocks.
         */
        private boolean onChangeTitleVisibility(int fieldId) {
            if (fieldId == com.yahoo.mobile.client.android.mischief.BR._all) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }
        /**
         * Slot 3 is displayName, for the subtitle, with bit 0x8.
         */
        private boolean onChangeTitleColor(int fieldId) {
            if (fieldId == com.yahoo.mobile.client.android.mischief.BR._all) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }
        /**
         * Slot 4 is secondaryText, for the title color, with bit 0x10.
         */
        private boolean onChangeSubtitleColor(int fieldId) {
            if (fieldId == com.yahoo.mobile.client.android.mischief.BR._all) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
        }
        /**
         * Slot 5 is actionText, for the title visibility, with bit 0x20, which reruns only the
         * 0xe0 blocks.
         */
        private boolean onChangeSubtitleVisibility(int fieldId) {
            if (fieldId == com.yahoo.mobile.client.android.mischief.BR._all) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
        }

    /**
     * Both are null, so mapBindings finds only tagged views and there is no id map or include to
     * resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
