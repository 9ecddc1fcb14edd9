/*
 * Keeps the views of a cancel-message reply card in step with a ReplyCardViewModel. The
 * constructor picks thirteen views out of the inflated root. setModel and invalidateAll record
 * pending work in the shared dirtyFlags word under a lock and request a rebind, and onFieldChange
 * sets one bit for each observable property of the model that reports a change. executeBindings
 * later takes and clears that word, reads only the properties whose bits are set, re-registers
 * listeners on them, and writes only the views those bits touch. A single CancelClickListener is
 * reused across passes and posts a cancel event through the model's event bus when photoView is
 * tapped.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.lib.RichMessageText;
import com.yahoo.iris.sdk.conversation.reply.CancelMessageCardEvent;
import com.yahoo.iris.sdk.conversation.reply.ReplyCardViewModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;

public final class CancelMessageCardBinding extends ViewDataBinding {
  /**
   * Passed to mapBindings as null, so the view lookup in the constructor uses no included layouts
   * and no extra id table.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  public final ImageView photoView;

  public final IrisView bodyView;

  public final ImageView iconView;

  public final IrisView actionView;

  public final FrameLayout actionContainer;

  private final LinearLayout headerLayout;

  private final TextView titleText;

  private final TextView messageText;

  public final TextView nameText;

  public final TextView timestampText;

  public final TextView statusText;

  public final TextView subtitleText;

  public final ConstraintLayout rootLayout;

  private ReplyCardViewModel model;

  /**
   * Created on the first pass that sees a non-null model, then reused, with only its model field
   * reassigned on later passes.
   */
  private CancelClickListener clickListener;

  /**
   * Bits 0x1 through 0x8000 mark which of the sixteen observed model properties changed. 0x10000
   * marks a new model and 0x20000 a full invalidation. executeBindings sets its higher branch bits
   * only on a local copy. The starting value is overwritten by invalidateAll in the constructor.
   */
  private long dirtyFlags = -1;

  public CancelMessageCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The 16 is the number of observable slots, matching local field ids 0 to 15 used by
    // onFieldChange and updateRegistration.
    super(bindingComponent, root, 16);
    // Collects the 13 views of the layout into an array indexed 0 to 12, and each index is cast to
    // its view type below.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    // executeBindings calls getViewBindings on the binding component, so a component without
    // ViewBindings is rejected here at construction instead of on the first bind.
    this.ensureBindingComponentIsNotNull(ViewBindings.class);

    this.photoView = (ImageView) bindings[12];
    this.photoView.setTag(null);
    this.bodyView = (IrisView) bindings[8];
    this.bodyView.setTag(null);
    this.iconView = (ImageView) bindings[9];
    this.iconView.setTag(null);
    this.actionView = (IrisView) bindings[3];
    this.actionView.setTag(null);
    this.actionContainer = (FrameLayout) bindings[7];
    this.actionContainer.setTag(null);
    this.headerLayout = (LinearLayout) bindings[0];
    this.headerLayout.setTag(null);
    this.titleText = (TextView) bindings[10];
    this.titleText.setTag(null);
    this.messageText = (TextView) bindings[6];
    this.messageText.setTag(null);
    this.nameText = (TextView) bindings[1];
    this.nameText.setTag(null);
    this.timestampText = (TextView) bindings[11];
    this.timestampText.setTag(null);
    this.statusText = (TextView) bindings[4];
    this.statusText.setTag(null);
    this.subtitleText = (TextView) bindings[5];
    this.subtitleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[2];
    this.rootLayout.setTag(null);
    // Associates this binding with the root view so it can be looked up from that view later.
    this.setRootTag(root);
    // Marks everything dirty so the first executeBindings pass writes every view, even before any
    // model has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 131072 is 0x20000, which lies inside the 0x30000 part of every mask in executeBindings,
        // so the next pass recomputes every value. The assignment replaces any partial bits
        // instead of adding to them.
        dirtyFlags = 131072;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending work, including a field change that arrived after the last
        // pass.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 5 is the model, the same id setModel passes to notifyPropertyChanged. Any other
    // id leaves the binding unchanged and returns false, so the caller knows it was not accepted.
    if (5 == variableId) {
      setModel((ReplyCardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(ReplyCardViewModel model) {
    // executeBindings copies this field into a local once per pass, so a pass never mixes two
    // models.
    this.model = model;
    synchronized(this) {
      // Bit 0x10000 falls inside every per-view mask, so a new model rebinds all views, including
      // the null case that hides or clears them.
      dirtyFlags |= 0x10000L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings, so slot n sets bit
    // 1 << n. An id outside 0 to 15 is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onFieldChange0(fieldId);
      case 1 :
        return onFieldChange1(fieldId);
      case 2 :
        return onFieldChange2(fieldId);
      case 3 :
        return onFieldChange3(fieldId);
      case 4 :
        return onFieldChange4(fieldId);
      case 5 :
        return onFieldChange5(fieldId);
      case 6 :
        return onFieldChange6(fieldId);
      case 7 :
        return onFieldChange7(fieldId);
      case 8 :
        return onFieldChange8(fieldId);
      case 9 :
        return onFieldChange9(fieldId);
      case 10 :
        return onFieldChange10(fieldId);
      case 11 :
        return onFieldChange11(fieldId);
      case 12 :
        return onFieldChange12(fieldId);
      case 13 :
        return onFieldChange13(fieldId);
      case 14 :
        return onFieldChange14(fieldId);
      case 15 :
        return onFieldChange15(fieldId);
    }
    return false;
  }
  private boolean onFieldChange0(int fieldId) {
    // fieldId 0 means the whole observable reported a change, which sets this slot's bit. Any
    // other fieldId returns false and is treated as no change.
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
  /**
   * Slot 1 is the isSelected observable, which supplies the link colour of messageText.
   */
  private boolean onFieldChange1(int fieldId) {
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
  private boolean onFieldChange2(int fieldId) {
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
  private boolean onFieldChange3(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFieldChange4(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Slot 5 is the summary observable, which fills nameText.
   */
  private boolean onFieldChange5(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFieldChange6(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFieldChange7(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFieldChange8(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Slot 9 is showDetails, which is read only when a model is present.
   */
  private boolean onFieldChange9(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x200L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFieldChange10(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x400L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFieldChange11(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x800L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFieldChange12(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1000L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFieldChange13(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2000L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFieldChange14(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4000L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFieldChange15(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x8000L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Flags are taken and cleared under the lock, so a change that lands while views are being
    // written sets a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ReplyCardViewModel model = this.model;
    boolean modelNotNull;
    int linkTextColor;
    View.OnClickListener actionClickListener;
    CharSequence subtitle;
    String name;
    CancelClickListener cancelClickListener;
    int nameTextStyle;
    int timestampVisibility;
    int rootVisibility;
    String status;
    Drawable bodyForeground;
    int messageVisibility;
    Drawable cardIcon;
    IrisView.IrisViewState actionViewState;
    IrisView.IrisViewState bodyViewState;
    RichMessageText messageRich;
    boolean messageRichNotNull;
    // 0x3ffff covers the sixteen property bits plus the model and invalidate bits. If none is set,
    // every value takes its default in the else branch.
    if ((dirtyFlags & 0x3ffffL) != 0) {
      // 0x31211 is the union of the four masks below, for showAuthor, showDetails, showStatus and
      // title. Their bindings depend on whether a model is present.
      if ((dirtyFlags & 0x31211L) != 0) {
        // read model != null
        modelNotNull = (model) != (null);
        // bits above 0x20000 record which branch a conditional binding takes
        if ((dirtyFlags & 0x31000L) != 0) {
          // Example: after setModel(null), bit 0x10000 matches 0x31000 and modelNotNull is false.
          // So 0x40000 is set and 0x80000 stays clear, showAuthor is not read, and iconView is
          // hidden further down.
          if(modelNotNull) {
              dirtyFlags |= 0x80000L;
          } else {
              dirtyFlags |= 0x40000L;
          }
        }
        if ((dirtyFlags & 0x30200L) != 0) {
          if(modelNotNull) {
              dirtyFlags |= 0x200000L;
          } else {
              dirtyFlags |= 0x100000L;
          }
        }
        if ((dirtyFlags & 0x30001L) != 0) {
          if(modelNotNull) {
              dirtyFlags |= 0x800000L;
          } else {
              dirtyFlags |= 0x400000L;
          }
        }
        if ((dirtyFlags & 0x30010L) != 0) {
          if(modelNotNull) {
              dirtyFlags |= 0x2000000L;
          } else {
              dirtyFlags |= 0x1000000L;
          }
        }
      } else {
        // None of the null-dependent properties is dirty, so the flag is only a default and their
        // views are skipped.
        modelNotNull = false;
      }
      if ((dirtyFlags & 0x30002L) != 0) {
        // read model != null ? model.isSelected : null
        android.databinding.ObservableInt linkTextColorRef = ((model != null) ? (model.isSelected) : (null));
        // updateRegistration points slot 1's listener at the current observable, or at nothing
        // when the model is null, so later changes reach onFieldChange1.
        updateRegistration(1, linkTextColorRef);
        if (linkTextColorRef != null) {
          linkTextColor = linkTextColorRef.get();
        } else {
          linkTextColor = 0;
        }
      } else {
        linkTextColor = 0;
      }
      if ((dirtyFlags & 0x30004L) != 0) {
        // read model != null ? model.clickListener : null
        android.databinding.ObservableField actionClickRef = ((model != null) ? (model.clickListener) : (null));
        updateRegistration(2, actionClickRef);
        if (actionClickRef != null) {
          actionClickListener = (View.OnClickListener) actionClickRef.get();
        } else {
          actionClickListener = null;
        }
      } else {
        actionClickListener = null;
      }
      if ((dirtyFlags & 0x30008L) != 0) {
        // read model != null ? model.typeLabel : null
        android.databinding.ObservableField subtitleRef = ((model != null) ? (model.typeLabel) : (null));
        updateRegistration(3, subtitleRef);
        if (subtitleRef != null) {
          subtitle = (CharSequence) subtitleRef.get();
        } else {
          subtitle = null;
        }
      } else {
        subtitle = null;
      }
      if ((dirtyFlags & 0x30020L) != 0) {
        // read model != null ? model.summary : null
        android.databinding.ObservableField nameRef = ((model != null) ? (model.summary) : (null));
        updateRegistration(5, nameRef);
        if (nameRef != null) {
          name = (String) nameRef.get();
        } else {
          name = null;
        }
      } else {
        name = null;
      }
      // The listener is set up only when the model itself changed or everything was invalidated. A
      // change to a single observable leaves the photo click handler as it is.
      if ((dirtyFlags & 0x30000L) != 0 && model != null) {
        if (clickListener == null) {
          cancelClickListener = new CancelClickListener();
          clickListener = cancelClickListener;
        } else {
          cancelClickListener = clickListener;
        }
        // The reused listener is pointed at the current model, so a tap after a model swap posts
        // through the new model's event bus.
        cancelClickListener.model = model;
        if (model == null) {
          cancelClickListener = null;
        }
        // tintColor is a plain field, not an observable, so it is refreshed only on a model change
        // or full invalidation. It is handed to tintCompoundDrawables for nameText below.
        nameTextStyle = model.tintColor;
      } else {
        cancelClickListener = null;
        nameTextStyle = 0;
      }
      // isVisible drives two views in opposite ways. A value of 0, View.VISIBLE, shows
      // timestampText and sets rootLayout to View.GONE. Any other value, such as View.GONE (8), is
      // applied to timestampText while rootLayout gets 0 and is shown.
      long timestampMask = dirtyFlags & 0x30040L;
      if (timestampMask != 0) {
        // read model != null ? model.isVisible : null
        android.databinding.ObservableInt timestampVisibilityRef = ((model != null) ? (model.isVisible) : (null));
        updateRegistration(6, timestampVisibilityRef);
        if (timestampVisibilityRef != null) {
          timestampVisibility = timestampVisibilityRef.get();
        } else {
          timestampVisibility = 0;
        }
        // read timestampVisibility == 0
        boolean timestampShown = (timestampVisibility) == (0);
        if (timestampMask != 0) {
          if(timestampShown) {
              dirtyFlags |= 0x20000000L;
          } else {
              dirtyFlags |= 0x10000000L;
          }
        }
        if (timestampShown) {
          rootVisibility = View.GONE;
        } else {
          rootVisibility = 0;
        }
      } else {
        timestampVisibility = 0;
        rootVisibility = 0;
      }
      // timeText fills statusText, not timestampText.
      if ((dirtyFlags & 0x30080L) != 0) {
        // read model != null ? model.timeText : null
        android.databinding.ObservableField statusRef = ((model != null) ? (model.timeText) : (null));
        updateRegistration(7, statusRef);
        if (statusRef != null) {
          status = (String) statusRef.get();
        } else {
          status = null;
        }
      } else {
        status = null;
      }
      if ((dirtyFlags & 0x30100L) != 0) {
        // read model != null ? model.backgroundDrawable : null
        android.databinding.ObservableField bodyForegroundRef = ((model != null) ? (model.backgroundDrawable) : (null));
        updateRegistration(8, bodyForegroundRef);
        if (bodyForegroundRef != null) {
          bodyForeground = (Drawable) bodyForegroundRef.get();
        } else {
          bodyForeground = null;
        }
      } else {
        bodyForeground = null;
      }
      // isEnabled supplies the visibility value applied to messageText as is.
      if ((dirtyFlags & 0x30400L) != 0) {
        // read model != null ? model.isEnabled : null
        android.databinding.ObservableInt messageVisibilityRef = ((model != null) ? (model.isEnabled) : (null));
        updateRegistration(10, messageVisibilityRef);
        if (messageVisibilityRef != null) {
          messageVisibility = messageVisibilityRef.get();
        } else {
          messageVisibility = 0;
        }
      } else {
        messageVisibility = 0;
      }
      if ((dirtyFlags & 0x30800L) != 0) {
        // read model != null ? model.iconDrawable : null
        android.databinding.ObservableField cardIconRef = ((model != null) ? (model.iconDrawable) : (null));
        updateRegistration(11, cardIconRef);
        if (cardIconRef != null) {
          cardIcon = (Drawable) cardIconRef.get();
        } else {
          cardIcon = null;
        }
      } else {
        cardIcon = null;
      }
      // leadingIcon state is applied to actionView and trailingIcon state to bodyView, each under
      // its own mask.
      if ((dirtyFlags & 0x32000L) != 0) {
        // read model != null ? model.leadingIcon : null
        android.databinding.ObservableField actionViewStateRef = ((model != null) ? (model.leadingIcon) : (null));
        updateRegistration(13, actionViewStateRef);
        if (actionViewStateRef != null) {
          actionViewState = (IrisView.IrisViewState) actionViewStateRef.get();
        } else {
          actionViewState = null;
        }
      } else {
        actionViewState = null;
      }
      if ((dirtyFlags & 0x34000L) != 0) {
        // read model != null ? model.trailingIcon : null
        android.databinding.ObservableField bodyViewStateRef = ((model != null) ? (model.trailingIcon) : (null));
        updateRegistration(14, bodyViewStateRef);
        if (bodyViewStateRef != null) {
          bodyViewState = (IrisView.IrisViewState) bodyViewStateRef.get();
        } else {
          bodyViewState = null;
        }
      } else {
        bodyViewState = null;
      }
      // iconSource holds a RichMessageText. Whether it is null decides, through bits 0x8000000 and
      // 0x4000000, whether a spannable is built for messageText.
      long richMask = dirtyFlags & 0x38000L;
      if (richMask != 0) {
        // read model != null ? model.iconSource : null
        android.databinding.ObservableField preReplyMessageRef = ((model != null) ? (model.iconSource) : (null));
        updateRegistration(15, preReplyMessageRef);
        if (preReplyMessageRef != null) {
          messageRich = (RichMessageText) preReplyMessageRef.get();
        } else {
          messageRich = null;
        }
        // read messageRich != null
        messageRichNotNull = (messageRich) != (null);
        if (richMask != 0) {
          if(messageRichNotNull) {
              dirtyFlags |= 0x8000000L;
          } else {
              dirtyFlags |= 0x4000000L;
          }
        }
      } else {
        messageRich = null;
        messageRichNotNull = false;
      }
    } else {
      // No model, invalidate or property bit is set, so the values are only defaults and every
      // view-writing block below is skipped too.
      modelNotNull = false;
      linkTextColor = 0;
      actionClickListener = null;
      subtitle = null;
      name = null;
      cancelClickListener = null;
      nameTextStyle = 0;
      timestampVisibility = 0;
      rootVisibility = 0;
      status = null;
      bodyForeground = null;
      messageVisibility = 0;
      cardIcon = null;
      actionViewState = null;
      bodyViewState = null;
      messageRich = null;
      messageRichNotNull = false;
    }
    int titleVisibility;
    // showStatus is read only when bit 0x800000 was set above, which happens when its mask is
    // dirty and the model is non-null. Otherwise its registration is left untouched.
    if ((dirtyFlags & 0x800000L) != 0) {
      // read model != null ? model.showStatus : null
      android.databinding.ObservableInt titleVisibilityRef = ((model != null) ? (model.showStatus) : (null));
      updateRegistration(0, titleVisibilityRef);
      if (titleVisibilityRef != null) {
        titleVisibility = titleVisibilityRef.get();
      } else {
        titleVisibility = 0;
      }
    } else {
      titleVisibility = 0;
    }
    Object title;
    // title is read only on the non-null branch marked by 0x2000000.
    if ((dirtyFlags & 0x2000000L) != 0) {
      // read model != null ? model.title : null
      android.databinding.ObservableField titleRef = ((model != null) ? (model.title) : (null));
      updateRegistration(4, titleRef);
      if (titleRef != null) {
        title = titleRef.get();
      } else {
        title = null;
      }
    } else {
      title = null;
    }
    SpannableStringBuilder messageSpannable;
    // buildSpannable runs only when iconSource held a RichMessageText in this pass.
    if ((dirtyFlags & 0x8000000L) != 0 && messageRich != null) {
      messageSpannable = messageRich.buildSpannable();
    } else {
      messageSpannable = null;
    }
    int actionContainerVisibility;
    // showDetails is read only on the non-null branch marked by 0x200000.
    if ((dirtyFlags & 0x200000L) != 0) {
      // read model != null ? model.showDetails : null
      android.databinding.ObservableInt actionContainerVisibilityRef = ((model != null) ? (model.showDetails) : (null));
      updateRegistration(9, actionContainerVisibilityRef);
      if (actionContainerVisibilityRef != null) {
        actionContainerVisibility = actionContainerVisibilityRef.get();
      } else {
        actionContainerVisibility = 0;
      }
    } else {
      actionContainerVisibility = 0;
    }
    int iconVisibility;
    // showAuthor is read only on the non-null branch marked by 0x80000.
    if ((dirtyFlags & 0x80000L) != 0) {
      // read model != null ? model.showAuthor : null
      android.databinding.ObservableInt iconVisibilityRef = ((model != null) ? (model.showAuthor) : (null));
      updateRegistration(12, iconVisibilityRef);
      if (iconVisibilityRef != null) {
        iconVisibility = iconVisibilityRef.get();
      } else {
        iconVisibility = 0;
      }
    } else {
      iconVisibility = 0;
    }
    long iconMask = dirtyFlags & 0x31000L;
    if (iconMask != 0) {
      // With no model the icon is forced to View.GONE instead of the default 0, which would show
      // it.
      if (!modelNotNull) {
        iconVisibility = View.GONE;
      }
    } else {
      iconVisibility = 0;
    }
    long actionContainerMask = dirtyFlags & 0x30200L;
    if (actionContainerMask != 0) {
      // Same rule for actionContainer, which is hidden when there is no model and otherwise
      // follows showDetails.
      if (!modelNotNull) {
        actionContainerVisibility = View.GONE;
      }
    } else {
      actionContainerVisibility = 0;
    }
    long titleVisibilityMask = dirtyFlags & 0x30001L;
    int titleTextVisibility;
    if (titleVisibilityMask != 0) {
      // Example: with a model whose showStatus holds 4, titleText gets 4. With a null model it
      // gets View.GONE.
      titleTextVisibility = modelNotNull ? titleVisibility : View.GONE;
    } else {
      titleTextVisibility = 0;
    }
    long titleMask = dirtyFlags & 0x30010L;
    // A null title means titleText is cleared when its mask is set but the model is null.
    if (titleMask == 0 || !modelNotNull) {
      title = null;
    }
    long messageMask = dirtyFlags & 0x38000L;
    // messageText is cleared when iconSource held null.
    SpannableStringBuilder messageTextValue = messageMask != 0 && messageRichNotNull ? messageSpannable : null;
    if ((dirtyFlags & 0x30000L) != 0) {
      // With a null model the listener is null, which removes any earlier handler from photoView.
      photoView.setOnClickListener(cancelClickListener);
      this.mBindingComponent.getViewBindings().tintCompoundDrawables(nameText, nameTextStyle);
    }
    // View.setForeground exists only from API 23, so on older builds bodyView keeps its current
    // foreground.
    if ((dirtyFlags & 0x30100L) != 0 && ViewDataBinding.getBuildSdkInt() >= 23) {
      bodyView.setForeground(bodyForeground);
    }
    if ((dirtyFlags & 0x34000L) != 0) {
      this.mBindingComponent.getViewBindings();
      // trailingIcon state reaches bodyView through the static ViewBindings helper.
      ViewBindings.setIrisViewListener(bodyView, bodyViewState);
    }
    if ((dirtyFlags & 0x30800L) != 0) {
      iconView.setImageDrawable(cardIcon);
    }
    if (iconMask != 0) {
      iconView.setVisibility(iconVisibility);
    }
    if ((dirtyFlags & 0x30004L) != 0) {
      actionView.setOnClickListener(actionClickListener);
    }
    if ((dirtyFlags & 0x32000L) != 0) {
      this.mBindingComponent.getViewBindings();
      ViewBindings.setIrisViewListener(actionView, actionViewState);
    }
    if (actionContainerMask != 0) {
      actionContainer.setVisibility(actionContainerVisibility);
    }
    if (titleMask != 0) {
      // The title Object is cast to CharSequence here, so the title observable must hold text or
      // null.
      android.databinding.adapters.TextViewBindingAdapter.setText(titleText, (CharSequence) title);
    }
    if (titleVisibilityMask != 0) {
      titleText.setVisibility(titleTextVisibility);
    }
    if (messageMask != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(messageText, messageTextValue);
    }
    if ((dirtyFlags & 0x30002L) != 0) {
      messageText.setLinkTextColor(linkTextColor);
    }
    if ((dirtyFlags & 0x30400L) != 0) {
      messageText.setVisibility(messageVisibility);
    }
    if ((dirtyFlags & 0x30020L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(nameText, name);
    }
    if ((dirtyFlags & 0x30040L) != 0) {
      // Both views are written together because both derive from the one isVisible value.
      timestampText.setVisibility(timestampVisibility);
      rootLayout.setVisibility(rootVisibility);
    }
    if ((dirtyFlags & 0x30080L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(statusText, status);
    }
    if ((dirtyFlags & 0x30008L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, subtitle);
    }
  }

  /**
   * Click handler shared across passes and attached to photoView. Its package-visible model is
   * assigned in executeBindings before the listener is set on the view.
   */
  public static final class CancelClickListener implements View.OnClickListener {
    ReplyCardViewModel model;

    @Override
    public void onClick(View view) {
      // Each tap posts a new CancelMessageCardEvent. The bus is fetched from the model's provider
      // at click time, not cached.
      model.eventBusProvider.get().post(new CancelMessageCardEvent());
    }
  }
}
