/*
 * Maps the member list dialog's views to public fields so other code can fill them directly; the
 * binding has no variables and observes nothing. The constructor collects the views once through
 * mapBindings. After that, the single dirty bit only records whether a binding pass is still due,
 * and executeBindings clears it without touching any view.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binding of the member list dialog (mischief_dialog_member_list): title, list, empty text and
 * close button under a LinearLayout root; no variables.
 */
public final class DialogMemberListBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps a layout id to a slot in the mapBindings array. Slot 0 is the root, so the four ids take
   * slots 1 to 4, and the constructor casts each slot to its view type.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.member_list_title, 1);
    sViewsWithIds.put(R.id.member_list_recycler, 2);
    sViewsWithIds.put(R.id.member_list_empty_text, 3);
    sViewsWithIds.put(R.id.member_list_close_button, 4);
  }
  /**
   * A value of -1 sets every bit; invalidateAll in the constructor replaces it with the one bit
   * this binding uses.
   */
  private long mDirtyFlags = -1L;
  // views
  public final TextView title;
  public final RecyclerView memberList;
  public final TextView emptyText;
  public final Button closeButton;
  private final LinearLayout rootLayout;

  public DialogMemberListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Asks for five slots: the root plus the four views named in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.title = (TextView) bindings[1];
    this.memberList = (RecyclerView) bindings[2];
    this.emptyText = (TextView) bindings[3];
    this.closeButton = (Button) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings read from the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // There are no variables, so every id is refused and the caller gets false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, int fieldId) {
    return false;
  }
}
