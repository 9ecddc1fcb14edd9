/*
 * Keeps a RelativeLayout container and two TextViews in step with an ItemStateViewModel.
 * setVariable and the five onChange handlers only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes the bits under the lock, re-reads and re-registers just the
 * observables whose masks are hit, and writes only the affected views. The container's visibility
 * comes from the model's hasReminder int, the primary text from subtitle with its colour from
 * authorVisible, and the secondary text from captionText with its colour from reactionsVisible.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.ItemStateViewModel;

/**
 * Binds a header with a container, a primary text and a secondary text to one ItemStateViewModel.
 * Each observable field the model exposes has a dirty bit: caption 0x1, reminder 0x2, authorColor
 * 0x4, reactionsColor 0x8, secondary 0x10. Setting the variable marks 0x20, a full rebind marks
 * 0x40, and 0x80/0x100 record whether the model was null.
 */
public final class SenderAndTimestampBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  
  public final TextView secondaryText;

  // views
  private final RelativeLayout container;
  private final TextView primaryText;

  // variables
  private ItemStateViewModel data;

  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first executeBindings
   * runs.
   */
  private long dirtyFlags = -1L;

  public SenderAndTimestampBinding(DataBindingComponent bindingComponent, View root) {
    // 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange.
    super(bindingComponent, root, 5);
    // Three slots: index 0 is the container, 1 the secondary text and 2 the primary text, as the
    // casts below read them.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.primaryText = (TextView) bindings[2];
    this.primaryText.setTag(null);
    this.secondaryText = (TextView) bindings[1];
    this.secondaryText.setTag(null);
    setRootTag(root);
    // Called last, once every view field is assigned, so the first executeBindings pass can write
    // all three views.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the flags rather than adding to them. Every mask tested in executeBindings
        // includes 0x40, so this single bit forces every view to be written again.
        dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // 7 is the id of the bound view model variable
      if (7 == variableId) {
          // A value that is not an ItemStateViewModel throws ClassCastException here, before any
          // flag changes; null is accepted and, on the next pass, hides the container and nulls
          // both texts.
          this.data = (ItemStateViewModel) variable;
          synchronized(this) {
              // A new model marks 0x20. Every per-field mask contains it, so all fields are read
              // again and listeners move to the new model's observables.
              dirtyFlags |= 0x20L;
          }
          // Notifies observers of variable 7 before scheduling the rebind; the model's values are
          // only read when executeBindings runs.
          notifyPropertyChanged(7);
          super.requestRebind();
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, int fieldId) {
    // localFieldId is the slot passed to updateRegistration: 0 caption, 1 reminder, 2 authorColor,
    // 3 reactionsColor, 4 secondary. An unknown slot returns false, so no rebind is asked for.
    switch (localFieldId) {
      case 0 :
        return onChange(fieldId);
      case 1 :
        return onChangeDataReminder(fieldId);
      case 2 :
        return onChangeDataAuthorColor(fieldId);
      case 3 :
        return onChangeDataReactionsColor(fieldId);
      case 4 :
        return onChangeDataSecondary(fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 counts as a change; any other id returns false and leaves the flags alone. The
   * four handlers below follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
   */
  private boolean onChange(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataReminder(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataAuthorColor(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataReactionsColor(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataSecondary(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A change that arrives during the rebind
    // then sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int dataVISIBLE = 0;
    int dataReminderVISIBLE = 0;
    boolean dataReminderBoolean = false;
    int dataReactionsColor = 0;
    java.lang.String dataSecondary = null;
    java.lang.CharSequence dataCaption = null;
    int dataAuthorColor = 0;
    ObservableField dataSecondaryJavaLangObjectNull = null;
    ObservableField dataCaptionJavaLangObjectNull = null;
    ObservableInt dataAuthorColorField = null;
    ObservableInt dataReactionsColorField = null;
    // Read once into a local, so every block in this pass sees the same model even if setVariable
    // runs meanwhile; that call sets 0x20 and schedules another pass.
    ItemStateViewModel data = this.data;
    ObservableInt dataReminderField = null;

    // Bits 0x1 to 0x40 decide which observables are read; 0x80 and 0x100 are added inside this
    // block. Example: only subtitle changed, so the flags are 0x1; 0x1 & 0x61 is nonzero and the
    // caption is re-read, while 0x62, 0x64, 0x68 and 0x70 all miss, so only primaryText's text is
    // written later.
    if ((dirtyFlags & 0x7fL) != 0) {

        // 0x61 = 0x40 | 0x20 | 0x1: a full rebind, a new model, or a caption change.
        if ((dirtyFlags & 0x61L) != 0) {

                    if (data != null) {
                        dataCaptionJavaLangObjectNull = data.subtitle;
                    }
                    // Registration runs even with a null field, which drops any listener left on
                    // the previous model's caption.
                    updateRegistration(0, dataCaptionJavaLangObjectNull);

                if(dataCaptionJavaLangObjectNull != null) {
                    dataCaption = (java.lang.CharSequence) dataCaptionJavaLangObjectNull.get();
                }
        }
        // 0x62 is a full rebind, a new model or a reminder change; this branch decides whether
        // hasReminder is read at all.
        if ((dirtyFlags & 0x62L) != 0) {

                dataReminderBoolean = data != null;
            // 0x80/0x100 are only set on this local copy, so they steer the rest of this pass and
            // never persist.
            if((dirtyFlags & 0x62L) != 0) {
                // the reminder value is only read when there is data; otherwise the container is hidden
                if(dataReminderBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // 0x64 is the authorColor slot; the field read is data.reactionsVisible, and its int later
        // colours the secondary text.
        if ((dirtyFlags & 0x64L) != 0) {

                    if (data != null) {
                        dataAuthorColorField = data.reactionsVisible;
                    }
                    updateRegistration(2, dataAuthorColorField);

                if(dataAuthorColorField != null) {
                    dataAuthorColor = dataAuthorColorField.get();
                }
        }
        // 0x68 is the reactionsColor slot, read from data.authorVisible and later used for the
        // primary text colour.
        if ((dirtyFlags & 0x68L) != 0) {

                    if (data != null) {
                        dataReactionsColorField = data.authorVisible;
                    }
                    updateRegistration(3, dataReactionsColorField);

                if(dataReactionsColorField != null) {
                    dataReactionsColor = dataReactionsColorField.get();
                }
        }
        // 0x70 is the secondary slot, read from data.captionText; the value is cast to String, so
        // a non-String value throws ClassCastException here.
        if ((dirtyFlags & 0x70L) != 0) {

                    if (data != null) {
                        dataSecondaryJavaLangObjectNull = data.captionText;
                    }
                    updateRegistration(4, dataSecondaryJavaLangObjectNull);

                if(dataSecondaryJavaLangObjectNull != null) {
                    dataSecondary = (java.lang.String) dataSecondaryJavaLangObjectNull.get();
                }
        }
    }
    // Reached only when the reminder block above found a model and set 0x100, so hasReminder is
    // read and registered in slot 1 only then.
    if ((dirtyFlags & 0x100L) != 0) {

                if (data != null) {
                    dataReminderField = data.hasReminder;
                }
                updateRegistration(1, dataReminderField);

                if (dataReminderField != null) {
                    // Example: hasReminder holding View.VISIBLE (0) leaves 0 here and shows the
                    // container; holding View.GONE (8) hides it.
                    dataReminderVISIBLE = dataReminderField.get();
                }
    }

    if ((dirtyFlags & 0x62L) != 0) {
        // With no model the container becomes GONE. Otherwise it takes the raw reminder int, which
        // is expected to be a View visibility constant.
        dataVISIBLE = dataReminderBoolean ? dataReminderVISIBLE : View.GONE;
    }
    // Example: a caption-only change (flags 0x1) misses 0x62, so the container keeps its current
    // visibility.
    if ((dirtyFlags & 0x62L) != 0) {
        this.container.setVisibility(dataVISIBLE);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        TextViewBindingAdapter.setText(this.primaryText, dataCaption);
    }
    if ((dirtyFlags & 0x68L) != 0) {
        // The primary text colour comes from reactionsColor, and the secondary text colour from
        // authorColor further down.
        this.primaryText.setTextColor(dataReactionsColor);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        TextViewBindingAdapter.setText(this.secondaryText, dataSecondary);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        this.secondaryText.setTextColor(dataAuthorColor);
    }
  }
}
