/*
 * Binds a card layout to a ConversationItemMediaViewModel. The icon drawable, label text and click
 * listener come from observable fields, and the card background comes from the plain themeColor
 * int. Each source has its own bit in mDirtyFlags. setModel, invalidateAll and the observable
 * callbacks routed through onFieldChange set bits and request a rebind. executeBindings then takes
 * and clears the bits under the lock, re-reads only the sources whose mask matches, and writes
 * them to the views. Each read of an observable re-registers this binding on it through
 * updateRegistration, so later changes to that field come back through onFieldChange.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.ConversationItemMediaViewModel;

public final class ConversationCardBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because every view in this layout is found through its binding tag and none through a
   * view id.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  public final ImageView icon;
  public final CardView card;
  private final ConstraintLayout contentLayout;
  public final TextView title;
  // variables
  private ConversationItemMediaViewModel model;
  /**
   * Bits: 0x1 clickListener changed, 0x2 icon changed, 0x4 label changed, 0x8 model replaced, 0x10
   * full rebind. It starts with every bit set, and the constructor's invalidateAll narrows it to
   * 0x10.
   */
  private long mDirtyFlags = -1L;

  public ConversationCardBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the number of observable slots, local field ids 0 to 2, that updateRegistration and
    // onFieldChange use.
    super(bindingComponent, root, 3);
    // Four views are expected, and bindings[0] is the root card.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.icon = (ImageView) bindings[2];
    this.icon.setTag(null);
    this.card = (CardView) bindings[0];
    this.card.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.title = (TextView) bindings[3];
    this.title.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so every view gets a value even before setModel is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // This is an assignment, not an OR, because 0x10 alone matches every mask in
        // executeBindings, so any finer bits still pending add nothing.
        mDirtyFlags = 0x10L;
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
    boolean variableSet = true;
    // 3 is the variable id for model; any other id is refused with false.
    if (3 == variableId) {
      setModel((ConversationItemMediaViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(ConversationItemMediaViewModel model) {
    this.model = model;
    synchronized(this) {
        // Bit 0x8 is in every mask in executeBindings, so a new model re-reads all four sources
        // and moves the registrations onto the new model's observables.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means a change that arrives during the bind sets fresh
    // bits and requests another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ConversationItemMediaViewModel model = this.model;
    int modelThemeColor = 0;
    java.lang.String modelTitleJavaLangObjectNullGet = null;
    android.view.View.OnClickListener modelClickListenerJavaLangObjectNullGet = null;
    Drawable modelIconJavaLangObjectNullGet = null;

    // 0x1f is the union of all five bits; when none is set, nothing is read.
    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x19 = 0x10 | 0x8 | 0x1: full rebind, new model, or clickListener change. Example: a
        // listener change alone sets 0x1, which matches only this mask and the listener write
        // below.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField modelClickListener = null;
            if (model != null) {
                // read model.clickListener
                modelClickListener = model.clickListener;
            }
            // Registers slot 0 on the current observable. With a null model this passes null,
            // which drops any earlier registration in that slot.
            updateRegistration(0, modelClickListener);

            if (modelClickListener != null) {
                // read model.clickListener.get()
                modelClickListenerJavaLangObjectNullGet = (View.OnClickListener) modelClickListener.get();
            }
        }
        // themeColor is a plain int, so only a new model or a full rebind (0x18) refreshes it; a
        // null model leaves 0.
        if ((dirtyFlags & 0x18L) != 0 && model != null) {
            // read model.themeColor
            modelThemeColor = model.themeColor;
        }
        // 0x1a is the model and rebind bits plus 0x2 for an icon change.
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField modelIcon = null;
            if (model != null) {
                // read model.icon
                modelIcon = model.icon;
            }
            updateRegistration(1, modelIcon);

            if (modelIcon != null) {
                // read model.icon.get()
                modelIconJavaLangObjectNullGet = (Drawable) modelIcon.get();
            }
        }
        // 0x1c is the model and rebind bits plus 0x4 for a label change; the label feeds the title
        // view.
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableField modelTitle = null;
            if (model != null) {
                // read model.label
                modelTitle = model.label;
            }
            updateRegistration(2, modelTitle);

            if (modelTitle != null) {
                // read model.label.get()
                modelTitleJavaLangObjectNullGet = (String) modelTitle.get();
            }
        }
    }
    // The writes reuse the read masks, so a view is touched only when its value was just
    // recomputed; a null value is written as is.
    if ((dirtyFlags & 0x1aL) != 0) {
        this.icon.setImageDrawable(modelIconJavaLangObjectNullGet);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        this.card.setCardBackgroundColor(modelThemeColor);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        this.contentLayout.setOnClickListener(modelClickListenerJavaLangObjectNullGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        TextViewBindingAdapter.setText(this.title, modelTitleJavaLangObjectNullGet);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, int fieldId) {
    // Local ids match the updateRegistration slots: 0 click listener, 1 icon, 2 label. Returning
    // true makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeClick(fieldId);
      case 1 :
        return onChangeIcon(fieldId);
      case 2 :
        return onChangeTitle(fieldId);
    }
    return false;
  }
  // field id 0 marks a change of the whole observable
  private boolean onChangeClick(int fieldId) {
    // Any other field id returns false, so no rebind is requested.
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Same pattern as onChangeClick, for the icon slot and bit 0x2.
   */
  private boolean onChangeIcon(int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Same pattern as onChangeClick, for the label slot and bit 0x4.
   */
  private boolean onChangeTitle(int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
}
