/*
 * Holds typed references to the views of a create-or-join-group screen, so callers can use them
 * without lookups. No model is bound. The static table maps eighteen view ids to slots 1 to 18,
 * slot 0 is the root ScrollView, and the constructor copies each slot into its field. The only
 * state is one dirty bit, which is set at construction and by invalidateAll and cleared by
 * executeBindings.
 */
package com.yahoo.mobile.client.android.databinding;

import com.yahoo.mobile.client.android.mischief.R;

public final class CreateJoinGroupBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; each slot is used once and
     * stays below the count of 19.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_scroll_root, 1);
        sViewsWithIds.put(R.id.view_create_new_group, 2);
        sViewsWithIds.put(R.id.iv_create_new_group, 3);
        sViewsWithIds.put(R.id.tv_create_new_group, 4);
        sViewsWithIds.put(R.id.top_space, 5);
        sViewsWithIds.put(R.id.btn_create_group, 6);
        sViewsWithIds.put(R.id.bottom_space, 7);
        sViewsWithIds.put(R.id.view_join_group, 8);
        sViewsWithIds.put(R.id.iv_join_group, 9);
        sViewsWithIds.put(R.id.tv_join_group, 10);
        sViewsWithIds.put(R.id.top_space_2, 11);
        sViewsWithIds.put(R.id.et_code, 12);
        sViewsWithIds.put(R.id.tv_invalid_code, 13);
        sViewsWithIds.put(R.id.btn_join, 14);
        sViewsWithIds.put(R.id.bottom_space_2, 15);
        sViewsWithIds.put(R.id.btn_manage_accounts, 16);
        sViewsWithIds.put(R.id.loading_overlay, 17);
        sViewsWithIds.put(R.id.progress_bar, 18);
    }
    /**
     * Non-zero from the start; the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    public final android.support.v4.widget.Space bottomSpace;
    public final android.support.v4.widget.Space bottomSpace2;
    public final android.widget.Button createGroupButton;
    public final android.widget.Button joinGroupButton;
    public final android.widget.TextView manageAccountsButton;
    public final com.yahoo.iris.sdk.widget.edittext.FocusClearingEditText codeEditText;
    public final android.widget.ImageView createGroupIcon;
    public final android.widget.ImageView joinGroupIcon;
    public final android.support.constraint.ConstraintLayout scrollRootLayout;
    public final android.widget.FrameLayout loadingOverlay;
    public final com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar progressBar;
    public final android.widget.ScrollView scrollView;
    public final android.support.v4.widget.Space topSpace;
    public final android.support.v4.widget.Space topSpace2;
    public final android.widget.TextView createNewGroupText;
    public final android.widget.TextView invalidCodeText;
    public final android.widget.TextView joinGroupText;
    public final android.view.View createNewGroupView;
    public final android.view.View joinGroupView;

    public CreateJoinGroupBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero observable slots, since nothing in this layout is bound to data.
        super(bindingComponent, root, 0);
        // 19 is the slot count: the root at 0 plus the eighteen mapped ids at 1 to 18. A slot
        // number of 19 or more in the table would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.bottomSpace = (android.support.v4.widget.Space) bindings[7];
        this.bottomSpace2 = (android.support.v4.widget.Space) bindings[15];
        this.createGroupButton = (android.widget.Button) bindings[6];
        this.joinGroupButton = (android.widget.Button) bindings[14];
        this.manageAccountsButton = (android.widget.TextView) bindings[16];
        this.codeEditText = (com.yahoo.iris.sdk.widget.edittext.FocusClearingEditText) bindings[12];
        this.createGroupIcon = (android.widget.ImageView) bindings[3];
        this.joinGroupIcon = (android.widget.ImageView) bindings[9];
        this.scrollRootLayout = (android.support.constraint.ConstraintLayout) bindings[1];
        this.loadingOverlay = (android.widget.FrameLayout) bindings[17];
        this.progressBar = (com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar) bindings[18];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Only the root has its tag cleared; the other views are found by id, not by tag.
        this.scrollView.setTag(null);
        this.topSpace = (android.support.v4.widget.Space) bindings[5];
        this.topSpace2 = (android.support.v4.widget.Space) bindings[11];
        this.createNewGroupText = (android.widget.TextView) bindings[4];
        this.invalidCodeText = (android.widget.TextView) bindings[13];
        this.joinGroupText = (android.widget.TextView) bindings[10];
        this.createNewGroupView = (android.view.View) bindings[2];
        this.joinGroupView = (android.view.View) bindings[8];
        setRootTag(root);
        // Marks the binding pending; the scheduled pass sets no view values.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and value, stores nothing and returns true.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // No observables are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // With nothing bound, a pass only clears the flag so that hasPendingBindings() returns false.
            mDirtyFlags = 0;
        }
    }
}
