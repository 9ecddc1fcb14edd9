/*
 * Keeps typed references to the nine views of a conversation screen whose root is a drawer layout:
 * a linear content column, fragment holders, a toast area, a mention picker, two side panels and a
 * progress bar. They are located once by mapBindings using the id-to-slot table. The object holds
 * no variables, so executeBindings only clears the dirty flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yahoo.iris.sdk.widget.TouchInterceptingDrawerLayout;
import com.yahoo.iris.sdk.widget.progressbar.ThemedFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public final class ConversationLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 8 index the size-9 array built in the constructor; slot 0 is taken by the
        // root drawer, which is not listed because it is the view passed in.
        sViewsWithIds.put(R.id.conversation_layout, 1);
        sViewsWithIds.put(R.id.conversation_fragment_holder, 2);
        sViewsWithIds.put(R.id.toast_holder, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.mention_picker_holder, 5);
        sViewsWithIds.put(R.id.add_message_fragment_holder, 6);
        sViewsWithIds.put(R.id.team_list_drawer, 7);
        sViewsWithIds.put(R.id.channel_details_drawer, 8);
    }

    public final FrameLayout addMessageFragmentHolder;

    public final FrameLayout channelDetailsDrawer;

    public final FrameLayout conversationFragmentHolder;

    public final LinearLayout conversationLayout;

    public final TouchInterceptingDrawerLayout rootDrawer;

    public final FrameLayout mentionPickerHolder;

    public final ThemedFujiProgressBar progressBar;

    public final FrameLayout teamListDrawer;

    public final FrameLayout toastHolder;

    /**
     * -1 sets all bits until invalidateAll in the constructor stores 1; hasPendingBindings reports
     * true while any bit remains.
     */
    private long mDirtyFlags = -1;

    public ConversationLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The count 9 must be the highest slot plus one, or the later casts would index outside
        // the array.
        final Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.addMessageFragmentHolder = (FrameLayout) bindings[6];
        this.channelDetailsDrawer = (FrameLayout) bindings[8];
        this.conversationFragmentHolder = (FrameLayout) bindings[2];
        this.conversationLayout = (LinearLayout) bindings[1];
        this.rootDrawer = (TouchInterceptingDrawerLayout) bindings[0];
        this.rootDrawer.setTag(null);
        this.mentionPickerHolder = (FrameLayout) bindings[5];
        this.progressBar = (ThemedFujiProgressBar) bindings[4];
        this.teamListDrawer = (FrameLayout) bindings[7];
        this.toastHolder = (FrameLayout) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int index, int field) {
        // The super call passed 0 observed fields, so nothing is registered and no change is ever
        // handled.
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and ignored, since this class has no field to store it in.
        boolean variableSet = true;
        return variableSet;
    }

}
