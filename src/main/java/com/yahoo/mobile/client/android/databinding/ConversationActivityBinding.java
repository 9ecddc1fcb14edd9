/*
 * Binds the conversation screen layout to two variables, a ConversationFragment.ConversationModel
 * and a ConnectivityStateView.ConnectivityViewModel, and drives two included layouts (toolbar and
 * empty-list row) as contained bindings. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the object lock and
 * touches only the views whose bits are set. The conversation model supplies a start margin for
 * three containers, background tints for the two text views, and the models handed to the included
 * bindings, which run after the parent has set those models.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.ConversationFragment;
import com.yahoo.iris.sdk.conversation.ConversationHeaderViewModel;
import com.yahoo.iris.sdk.home.ConnectivityStateView;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.mobile.client.android.mischief.R;

public final class ConversationActivityBinding extends ViewDataBinding {
    /**
     * Eleven view slots in total: slot 0 carries the two included layouts, which are placed in
     * slots 6 and 7 by the static block.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    /**
     * Maps resource ids of views that have no binding expressions to slots 8 to 10.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Set through setVariable id 2 or setConversationAdapter, which marks dirty bit 4.
     */
    private ConversationFragment.ConversationModel conversationAdapter;
    /**
     * Set through setVariable id 7 or setConnectivityViewModel, which marks dirty bit 8.
     */
    private ConnectivityStateView.ConnectivityViewModel connectivityViewModel;
    // Bit flags of bindings that still have to be executed.
    private long dirtyFlags = -1;
    public final ConnectivityStateView connectivityStateView;
    public final FrameLayout contentFrame;
    public final ConversationRowBinding listEmpty;
    public final ConversationHeaderBinding toolbar;
    public final Button jumpDownButton;
    private final FrameLayout rootFrame;
    private final LinearLayout contentLayout;
    public final View privateChannelIndicator;
    public final TextView secondaryText;
    public final TextView primaryText;
    public final RecyclerView recyclerviewConversation;

    @Override
    public final boolean hasPendingBindings() {
        // Bindings are pending if this binding has dirty bits or either included binding does; the
        // lock guards only the read of dirtyFlags.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.listEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Only field id 0 on local observable 0 or 1 is accepted, recording bit 1 or 2; any other
        // pair returns false, so no rebind is requested for it.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags = 1 | this.dirtyFlags;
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
        // Id 2 maps to the conversation model and id 7 to the connectivity model; other ids return
        // false. A value of the wrong type fails its cast with ClassCastException.
        if (2 == variableId) {
            setConversationAdapter((ConversationFragment.ConversationModel) variable);
            return true;
        } else if (7 != variableId) {
            return false;
        } else {
            setConnectivityViewModel((ConnectivityStateView.ConnectivityViewModel) variable);
            return true;
        }
    }

    /**
     * Bit 4 falls in mask 20, so the next executeBindings refreshes margins, tints and the
     * included models.
     */
    public final void setConversationAdapter(ConversationFragment.ConversationModel conversationAdapter) {
        this.conversationAdapter = conversationAdapter;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 8 falls only in mask 24, so the next pass re-applies just the connectivity view model
     * and skips margins and tints.
     */
    public final void setConnectivityViewModel(ConnectivityStateView.ConnectivityViewModel connectivityViewModel) {
        this.connectivityViewModel = connectivityViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    static {
        // The root in slot 0 includes the toolbar layout into slot 6 and the empty-list layout
        // into slot 7; these slot numbers must match the casts in the constructor.
        includes.setIncludes(0, new String[]{"mischief_conversation_activity_toolbar", "mischief_conversation_list_empty"}, new int[]{6, 7}, new int[]{R.layout.mischief_conversation_activity_toolbar, R.layout.mischief_conversation_list_empty});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // These views have no binding expressions, so their ids are the only way mapBindings can
        // place them in slots 8, 9 and 10.
        sparseIntArray.put(R.id.recyclerview_conversation, 8);
        viewsWithIds.put(R.id.jump_down_button, 9);
        viewsWithIds.put(R.id.private_channel_indicator, 10);
    }

    public ConversationActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of local observable slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        // Throws here if no binding component was given, because executeBindings calls
        // mBindingComponent.getViewBindings().
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.connectivityStateView = (ConnectivityStateView) views[5];
        // Views that carry bindings have their tag cleared after mapping; the id-only views in
        // slots 8 to 10 are left as they are.
        this.connectivityStateView.setTag(null);
        this.contentFrame = (FrameLayout) views[1];
        this.contentFrame.setTag(null);
        this.listEmpty = (ConversationRowBinding) views[7];
        // Registered as contained so that the included binding's rebind requests go through this
        // binding.
        setContainedBinding(this.listEmpty);
        this.toolbar = (ConversationHeaderBinding) views[6];
        setContainedBinding(this.toolbar);
        this.jumpDownButton = (Button) views[9];
        this.rootFrame = (FrameLayout) views[0];
        this.rootFrame.setTag(null);
        this.contentLayout = (LinearLayout) views[2];
        this.contentLayout.setTag(null);
        this.privateChannelIndicator = (View) views[10];
        this.secondaryText = (TextView) views[4];
        this.secondaryText.setTag(null);
        this.primaryText = (TextView) views[3];
        this.primaryText.setTag(null);
        this.recyclerviewConversation = (RecyclerView) views[8];
        setRootTag(root);
        // Marks everything dirty so the first pass does a full bind, even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The bits are assigned rather than OR-ed. Bit 16 alone falls in both mask 20 and mask
            // 24, so every branch of executeBindings runs.
            this.dirtyFlags = 16;
        }
        // The included bindings are invalidated too; this binding's pass gives them their models
        // and then executes them.
        this.toolbar.invalidateAll();
        this.listEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter that races this pass
            // leaves fresh bits for the next pass instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConversationFragment.ConversationModel conversationAdapter = this.conversationAdapter;
        ConnectivityStateView.ConnectivityViewModel connectivityViewModel = this.connectivityViewModel;
        // Mask 20 is bit 4 (conversation model set) or bit 16 (invalidateAll). Example: if only
        // setConversationAdapter was called, dirty is 4 and 4 & 20 = 4, so margins, tints and
        // included models are refreshed.
        long adapterFlags = dirtyFlags & 20;
        int marginStart;
        int primaryTextDimension;
        int secondaryTextDimension;
        boolean hasAdapter;
        if (adapterFlags != 0) {
            // A null model still runs this branch, which resets margins and tints to 0 and the
            // included models to null.
            if (conversationAdapter != null) {
                secondaryTextDimension = conversationAdapter.accentColor;
                marginStart = conversationAdapter.actionBarSize;
                primaryTextDimension = conversationAdapter.brandColor;
            } else {
                marginStart = 0;
                primaryTextDimension = 0;
                secondaryTextDimension = 0;
            }
            hasAdapter = conversationAdapter != null;
            if (adapterFlags != 0) {
                // Bit 64 records that the model is present, so its header view model may be read
                // below; bit 32 marks the absent case.
                if (hasAdapter) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        } else {
            marginStart = 0;
            primaryTextDimension = 0;
            secondaryTextDimension = 0;
            hasAdapter = false;
        }
        ConversationHeaderViewModel conversationItemViewModel = null;
        // headerViewModel is read only when bit 64 was set above, so a null model gives the
        // toolbar a null model.
        ConversationHeaderViewModel adapterItemCursor = (dirtyFlags & 64) != 0 && conversationAdapter != null ? conversationAdapter.headerViewModel : null;
        if (adapterFlags != 0 && hasAdapter) {
            conversationItemViewModel = adapterItemCursor;
        }
        // Mask 24 is bit 8 (connectivity model set) or bit 16. Example: dirty 8 passes here, but 8
        // & 20 = 0 skips the margin and tint block below.
        if ((dirtyFlags & 24) != 0) {
            this.connectivityStateView.setConnectivityViewModel(connectivityViewModel);
        }
        if (adapterFlags != 0) {
            // The component getter is evaluated before each static adapter call.
            mBindingComponent.getViewBindings();
            // actionBarSize is an int widened to float for setMarginStart, and the same value goes
            // to all three containers.
            float marginStartValue = marginStart;
            ViewBindings.setMarginStart(this.connectivityStateView, marginStartValue);
            mBindingComponent.getViewBindings();
            ViewBindings.setMarginStart(this.contentFrame, marginStartValue);
            // The empty-list row gets the whole conversation model, while the toolbar gets only
            // its header view model.
            this.listEmpty.setModel(conversationAdapter);
            this.toolbar.setModel(conversationItemViewModel);
            mBindingComponent.getViewBindings();
            ViewBindings.setMarginStart(this.contentLayout, marginStartValue);
            // secondaryText is tinted with the model's accentColor and primaryText with its
            // brandColor; both are 0 when there is no model.
            mBindingComponent.getViewBindings().tintBackground((View) this.secondaryText, secondaryTextDimension);
            mBindingComponent.getViewBindings().tintBackground((View) this.primaryText, primaryTextDimension);
        }
        // The included bindings run after their models were set above, so they bind the new values
        // in this same pass.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.listEmpty);
    }
}
