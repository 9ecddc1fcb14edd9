/*
 * Keeps the sixteen views of a reply item in step with one ReplyViewModel using dirty bits.
 * setVariable, invalidateAll and the observable callbacks routed through onFieldChange only set
 * bits in mDirtyFlags under the instance lock and then ask for a rebind. executeBindings later
 * takes and clears those bits, reads only the viewModel values whose bits are set, and moves each
 * listener registration onto the observable it just read. It then pushes the results into the
 * views. Bits 0 to 22 stand for the 23 observable slots, bit 23 for the viewModel variable and bit
 * 24 for a full refresh, and each mask that tests a stored bit also contains bits 23 and 24.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.lib.RichMessageText;
import com.yahoo.iris.sdk.conversation.reply.ReplyViewModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * The sixteen view fields are final and set once by the constructor, while viewModel and
 * mDirtyFlags carry all the state that changes between binding passes.
 */
public final class ReplyItemBinding extends ViewDataBinding {
  /**
   * Passed to mapBindings as null, so no included layouts are resolved.
   */
  private static final IncludedLayouts sIncludes = null;
  /**
   * Also null, so mapBindings finds views only through their binding tags and not through a table
   * of view ids.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // variables
  private ReplyViewModel viewModel;
  /**
   * Starts with every bit set, so hasPendingBindings reports work until the constructor's
   * invalidateAll narrows it to bit 24. It is read and written only inside synchronized (this)
   * blocks; executeBindings works on a local copy that it extends with bits 25 to 36.
   */
  private long mDirtyFlags = -1L;

  /**
   * Public view fields let callers reach these views directly, while the private ones are driven
   * only by executeBindings.
   */
  public final IrisView iconView;
  public final ImageView iconImage;
  public final IrisView actionView;
  public final ImageView avatarImage;
  public final FrameLayout badgeContainer;
  private final LinearLayout rootLayout;
  private final ConstraintLayout contentLayout;
  private final TextView bodyText;
  private final TextView titleText;
  private final TextView footerText;
  private final CardView cardView;
  public final TextView timeText;
  public final TextView statusText;
  public final TextView nameText;
  public final TextView subtitleText;
  public final ConstraintLayout bottomLayout;

  /**
   * Collects the layout's tagged views, clears their tags and schedules the first pass. viewModel
   * stays null until setVariable runs, so that first pass applies the defaults for a missing
   * viewModel.
   */
  public ReplyItemBinding(DataBindingComponent bindingComponent, View view) {
    // 23 is the number of observable registration slots. It must equal the localFieldId range 0 to
    // 22 handled in onFieldChange().
    super(bindingComponent, view, 23);
    // 16 is the size of the returned array, and each index read below, 0 to 15, must match the
    // position mapBindings gives that view, or the cast throws ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds);
    // Fails at construction when no component supplies ViewBindings, which executeBindings asks
    // mBindingComponent for before each setIrisViewListener call.
    ensureBindingComponentIsNotNull(ViewBindings.class);

    this.iconView = (IrisView) bindings[12];
    // Clearing each tag once its view is found removes the marker mapBindings used to locate it.
    this.iconView.setTag(null);
    this.iconImage = (ImageView) bindings[13];
    this.iconImage.setTag(null);
    this.actionView = (IrisView) bindings[7];
    this.actionView.setTag(null);
    this.avatarImage = (ImageView) bindings[2];
    this.avatarImage.setTag(null);
    this.badgeContainer = (FrameLayout) bindings[11];
    this.badgeContainer.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.bodyText = (TextView) bindings[10];
    this.bodyText.setTag(null);
    this.titleText = (TextView) bindings[14];
    this.titleText.setTag(null);
    this.footerText = (TextView) bindings[4];
    this.footerText.setTag(null);
    this.cardView = (CardView) bindings[5];
    this.cardView.setTag(null);
    this.timeText = (TextView) bindings[3];
    this.timeText.setTag(null);
    this.statusText = (TextView) bindings[15];
    this.statusText.setTag(null);
    this.nameText = (TextView) bindings[8];
    this.nameText.setTag(null);
    this.subtitleText = (TextView) bindings[9];
    this.subtitleText.setTag(null);
    this.bottomLayout = (ConstraintLayout) bindings[6];
    this.bottomLayout.setTag(null);
    // Ties this binding object to the root view, so it can be found again from that view.
    setRootTag(view);
    // Sets the full-refresh bit and requests a rebind, so every view gets a value on the first
    // pass.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1000000L;
    }
    // Only asks the base class for a pass; when that pass runs is left to the base class.
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (5 == variableId) {
      // There is no null check. A null viewModel leads executeBindings to apply defaults, which
      // sets titleText, iconImage and badgeContainer to View.GONE and clears text and listeners.
      this.viewModel = (ReplyViewModel) variable;
      synchronized (this) {
        // Bit 23 (0x800000) alone dirties every value, because each per-field mask also contains
        // it; for example, the isSticky mask 0x1800002 is bits 24, 23 and 1.
        mDirtyFlags |= 0x800000L;
      }
      // Reports to listeners on this binding that its variable 5 changed.
      notifyPropertyChanged(5);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Slot 0 is viewModel.isUnread, shown as titleText's visibility. Only a change reported with
   * property id 0 sets bit 0 and returns true; any other id is ignored and returns false, so no
   * rebind follows. The helpers below repeat this pattern, with slot n setting bit n, that is 1L
   * << n.
   */
  private boolean markDirty0(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 1, viewModel.isSticky, sets bit 1 (0x2) and feeds avatarImage's visibility.
   */
  private boolean markDirty1(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 2, viewModel.isDeleted, sets bit 2 (0x4) and feeds bodyText's link color.
   */
  private boolean markDirty2(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 3, viewModel.linkClickListener, sets bit 3 (0x8) and feeds actionView's click listener.
   */
  private boolean markDirty3(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 4, viewModel.createdTime, sets bit 4 (0x10) and feeds subtitleText's text.
   */
  private boolean markDirty4(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 5, viewModel.subtitle, sets bit 5 (0x20) and feeds titleText's text.
   */
  private boolean markDirty5(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 6, viewModel.title, sets bit 6 (0x40) and feeds timeText's text.
   */
  private boolean markDirty6(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 7, viewModel.isFromSelf, sets bit 7 (0x80) and feeds rootLayout's visibility.
   */
  private boolean markDirty7(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 8, viewModel.hasLink, sets bit 8 (0x100) and feeds footerText's text color.
   */
  private boolean markDirty8(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 9, viewModel.iconImage, sets bit 9 (0x200) and feeds avatarImage's drawable.
   */
  private boolean markDirty9(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 10, viewModel.isSearchResult, sets bit 10 (0x400) and feeds the visibility of both
   * statusText and bottomLayout.
   */
  private boolean markDirty10(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 11, viewModel.sourceName, sets bit 11 (0x800) and feeds nameText's text.
   */
  private boolean markDirty11(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 12, viewModel.backgroundImage, sets bit 12 (0x1000) and feeds iconView's foreground.
   */
  private boolean markDirty12(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 13, viewModel.isLocked, sets bit 13 (0x2000) and feeds badgeContainer's visibility.
   */
  private boolean markDirty13(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 14, viewModel.isPinned, sets bit 14 (0x4000) and feeds bodyText's visibility.
   */
  private boolean markDirty14(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 15, viewModel.hasMedia, sets bit 15 (0x8000) and feeds timeText's text color.
   */
  private boolean markDirty15(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 16, viewModel.placeholderImage, sets bit 16 (0x10000) and feeds iconImage's drawable.
   */
  private boolean markDirty16(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 17, viewModel.isEdited, sets bit 17 (0x20000) and feeds iconImage's visibility.
   */
  private boolean markDirty17(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 18, viewModel.secondaryImage, sets bit 18 (0x40000) and is applied to actionView through
   * ViewBindings.
   */
  private boolean markDirty18(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 19, viewModel.primaryImage, sets bit 19 (0x80000) and is applied to iconView through
   * ViewBindings.
   */
  private boolean markDirty19(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 20, viewModel.reactions, sets bit 20 (0x100000) and feeds bodyText's text.
   */
  private boolean markDirty20(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 21, viewModel.timestamp, sets bit 21 (0x200000) and feeds footerText's text.
   */
  private boolean markDirty21(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 22, viewModel.clickListener, sets bit 22 (0x400000) and feeds cardView's click listener.
   */
  private boolean markDirty22(int BR) {
    if (BR == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        return true;
    }
    return false;
  }
  @Override
  protected final boolean onFieldChange(int localFieldId, int BR) {
    switch (localFieldId) {
      case 0 :
        return markDirty0(BR);
      case 1 :
        return markDirty1(BR);
      case 2 :
        return markDirty2(BR);
      case 3 :
        return markDirty3(BR);
      case 4 :
        return markDirty4(BR);
      case 5 :
        return markDirty5(BR);
      case 6 :
        return markDirty6(BR);
      case 7 :
        return markDirty7(BR);
      case 8 :
        return markDirty8(BR);
      case 9 :
        return markDirty9(BR);
      case 10 :
        return markDirty10(BR);
      case 11 :
        return markDirty11(BR);
      case 12 :
        return markDirty12(BR);
      case 13 :
        return markDirty13(BR);
      case 14 :
        return markDirty14(BR);
      case 15 :
        return markDirty15(BR);
      case 16 :
        return markDirty16(BR);
      case 17 :
        return markDirty17(BR);
      case 18 :
        return markDirty18(BR);
      case 19 :
        return markDirty19(BR);
      case 20 :
        return markDirty20(BR);
      case 21 :
        return markDirty21(BR);
      case 22 :
        return markDirty22(BR);
    }
    // A slot outside 0 to 22 changes nothing and reports no change.
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    // Taking and clearing the flags in one locked step means a change that arrives during this
    // pass sets fresh bits and triggers another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Read once into a local, so the whole pass works on one viewModel even if setVariable
    // replaces it meanwhile.
    ReplyViewModel viewModel = this.viewModel;
    SpannableStringBuilder noReactionsText = null;
    Drawable viewModelBackgroundImage;
    IrisView.IrisViewState viewModelPrimaryImage;
    RichMessageText viewModelReactions;
    Drawable viewModelPlaceholderImage;
    IrisView.IrisViewState viewModelSecondaryImage;
    Drawable viewModelIconImage;
    View.OnClickListener viewModelLinkClickListener;
    View.OnClickListener viewModelClickListener;
    String viewModelTitle;
    String viewModelSourceName;
    CharSequence viewModelCreatedTime;
    int viewModelGravity;
    int viewModelIsSticky;
    int viewModelIsFromSelf;
    boolean hasReactions;
    boolean hasViewModel;
    int viewModelHasLink;
    int viewModelHasMedia;
    int viewModelIsSearchResult;
    int bottomLayoutVisibility;
    int viewModelIsPinned;
    CharSequence viewModelTimestamp;
    int viewModelIsDeleted;

    // 0x1ffffff covers bits 0 to 24, so this block runs when any stored bit is set; otherwise the
    // else branch gives every local its default.
    if ((dirtyFlags & 0x1ffffffL) != 0L) {
        // 0x1822021 is the union of the four masks below, for isEdited, isLocked, isUnread and
        // subtitle. Those are the only values whose result depends on whether viewModel is null,
        // so hasViewModel is computed whenever any of them is used later.
        if ((dirtyFlags & 0x1822021L) != 0L) {
                hasViewModel = viewModel != null;
                // the higher flag bits mark which dependent values are read further below
                if ((dirtyFlags & 0x1820000L) != 0L) {
                    // For isEdited the result goes to bit 26 (0x4000000) when there is a viewModel
                    // and to bit 25 when there is none; only bit 26 lets isEdited be read below.
                    // The next three blocks pair isLocked with bits 28/27, isUnread with 30/29 and
                    // subtitle with 32/31 the same way.
                    if (hasViewModel) {
                            dirtyFlags |= 0x4000000L;
                    } else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x1802000L) != 0L) {
                    if (hasViewModel) {
                            dirtyFlags |= 0x10000000L;
                    } else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x1800001L) != 0L) {
                    if (hasViewModel) {
                            dirtyFlags |= 0x40000000L;
                    } else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x1800020L) != 0L) {
                    if (hasViewModel) {
                            dirtyFlags |= 0x100000000L;
                    } else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
        } else {
                hasViewModel = false;
        }

        // Each block of this shape reads one observable only when its own bit or bit 23 or 24 is
        // set. updateRegistration then moves slot 1 onto the current isSticky object, and
        // registering null, as happens with a null viewModel, drops the slot's listener. A missing
        // observable yields 0, or null for the field-typed values.
        if ((dirtyFlags & 0x1800002L) != 0L) {
                android.databinding.ObservableInt isSticky = null;
                if (viewModel != null) {
                  // read viewModel.isSticky
                  isSticky = viewModel.isSticky;
                }
                updateRegistration(1, isSticky);
                if (isSticky != null) {
                  viewModelIsSticky = isSticky.get();
                } else {
                  viewModelIsSticky = 0;
                }
        } else {
                viewModelIsSticky = 0;
        }
        if ((dirtyFlags & 0x1800004L) != 0L) {
                android.databinding.ObservableInt isDeleted = null;
                if (viewModel != null) {
                  // read viewModel.isDeleted
                  isDeleted = viewModel.isDeleted;
                }
                updateRegistration(2, isDeleted);
                if (isDeleted != null) {
                  viewModelIsDeleted = isDeleted.get();
                } else {
                  viewModelIsDeleted = 0;
                }
        } else {
                viewModelIsDeleted = 0;
        }
        if ((dirtyFlags & 0x1800008L) != 0L) {
                android.databinding.ObservableField linkClickListener = null;
                if (viewModel != null) {
                  // read viewModel.linkClickListener
                  linkClickListener = viewModel.linkClickListener;
                }
                updateRegistration(3, linkClickListener);
                if (linkClickListener != null) {
                  viewModelLinkClickListener = (View.OnClickListener) linkClickListener.get();
                } else {
                  viewModelLinkClickListener = null;
                }
        } else {
                viewModelLinkClickListener = null;
        }
        if ((dirtyFlags & 0x1800010L) != 0L) {
                android.databinding.ObservableField createdTime = null;
                if (viewModel != null) {
                  // read viewModel.createdTime
                  createdTime = viewModel.createdTime;
                }
                updateRegistration(4, createdTime);
                if (createdTime != null) {
                  viewModelCreatedTime = (CharSequence) createdTime.get();
                } else {
                  viewModelCreatedTime = null;
                }
        } else {
                viewModelCreatedTime = null;
        }
        if ((dirtyFlags & 0x1800040L) != 0L) {
                android.databinding.ObservableField title = null;
                if (viewModel != null) {
                  // read viewModel.title
                  title = viewModel.title;
                }
                updateRegistration(6, title);
                if (title != null) {
                  viewModelTitle = (String) title.get();
                } else {
                  viewModelTitle = null;
                }
        } else {
                viewModelTitle = null;
        }
        if ((dirtyFlags & 0x1800080L) != 0L) {
                android.databinding.ObservableInt isFromSelf = null;
                if (viewModel != null) {
                  // read viewModel.isFromSelf
                  isFromSelf = viewModel.isFromSelf;
                }
                updateRegistration(7, isFromSelf);
                if (isFromSelf != null) {
                  viewModelIsFromSelf = isFromSelf.get();
                } else {
                  viewModelIsFromSelf = 0;
                }
        } else {
                viewModelIsFromSelf = 0;
        }
        if ((dirtyFlags & 0x1800100L) != 0L) {
                android.databinding.ObservableInt hasLink = null;
                if (viewModel != null) {
                  // read viewModel.hasLink
                  hasLink = viewModel.hasLink;
                }
                updateRegistration(8, hasLink);
                if (hasLink != null) {
                  viewModelHasLink = hasLink.get();
                } else {
                  viewModelHasLink = 0;
                }
        } else {
                viewModelHasLink = 0;
        }
        if ((dirtyFlags & 0x1800200L) != 0L) {
                android.databinding.ObservableField iconImageField = null;
                if (viewModel != null) {
                  // read viewModel.iconImage
                  iconImageField = viewModel.iconImage;
                }
                updateRegistration(9, iconImageField);
                if (iconImageField != null) {
                  viewModelIconImage = (Drawable) iconImageField.get();
                } else {
                  viewModelIconImage = null;
                }
        } else {
                viewModelIconImage = null;
        }
        // Kept in a local because the same mask gates both the read and the bottomLayout choice
        // below.
        long isSearchResultFlags = dirtyFlags & 0x1800400L;
        if (isSearchResultFlags != 0L) {
                android.databinding.ObservableInt isSearchResult = null;
                if (viewModel != null) {
                  // read viewModel.isSearchResult
                  isSearchResult = viewModel.isSearchResult;
                }
                updateRegistration(10, isSearchResult);
                if (isSearchResult != null) {
                  viewModelIsSearchResult = isSearchResult.get();
                } else {
                  viewModelIsSearchResult = 0;
                }
                boolean isSearchResultZero = viewModelIsSearchResult == 0;
                if (isSearchResultFlags != 0L) {
                    if (isSearchResultZero) {
                            dirtyFlags |= 0x1000000000L;
                    } else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                // bottomLayout is shown exactly when isSearchResult is non-zero: 0 gives
                // View.GONE, and anything else gives 0, which is View.VISIBLE. The raw value
                // itself becomes statusText's visibility, so a value of 8 (View.GONE) hides
                // statusText and shows bottomLayout.
                if (isSearchResultZero) {
                  bottomLayoutVisibility = View.GONE;
                } else {
                  bottomLayoutVisibility = 0;
                }
        } else {
                viewModelIsSearchResult = 0;
                bottomLayoutVisibility = 0;
        }
        if ((dirtyFlags & 0x1800800L) != 0L) {
                android.databinding.ObservableField sourceName = null;
                if (viewModel != null) {
                  // read viewModel.sourceName
                  sourceName = viewModel.sourceName;
                }
                updateRegistration(11, sourceName);
                if (sourceName != null) {
                  viewModelSourceName = (String) sourceName.get();
                } else {
                  viewModelSourceName = null;
                }
        } else {
                viewModelSourceName = null;
        }
        if ((dirtyFlags & 0x1801000L) != 0L) {
                android.databinding.ObservableField backgroundImage = null;
                if (viewModel != null) {
                  // read viewModel.backgroundImage
                  backgroundImage = viewModel.backgroundImage;
                }
                updateRegistration(12, backgroundImage);
                if (backgroundImage != null) {
                  viewModelBackgroundImage = (Drawable) backgroundImage.get();
                } else {
                  viewModelBackgroundImage = null;
                }
        } else {
                viewModelBackgroundImage = null;
        }
        if ((dirtyFlags & 0x1804000L) != 0L) {
                android.databinding.ObservableInt isPinned = null;
                if (viewModel != null) {
                  // read viewModel.isPinned
                  isPinned = viewModel.isPinned;
                }
                updateRegistration(14, isPinned);
                if (isPinned != null) {
                  viewModelIsPinned = isPinned.get();
                } else {
                  viewModelIsPinned = 0;
                }
        } else {
                viewModelIsPinned = 0;
        }
        // read viewModel.gravity
        viewModelGravity = (dirtyFlags & 0x1800000L) != 0L && viewModel != null ? viewModel.gravity : 0;
        if ((dirtyFlags & 0x1808000L) != 0L) {
                android.databinding.ObservableInt hasMedia = null;
                if (viewModel != null) {
                  // read viewModel.hasMedia
                  hasMedia = viewModel.hasMedia;
                }
                updateRegistration(15, hasMedia);
                if (hasMedia != null) {
                  viewModelHasMedia = hasMedia.get();
                } else {
                  viewModelHasMedia = 0;
                }
        } else {
                viewModelHasMedia = 0;
        }
        if ((dirtyFlags & 0x1810000L) != 0L) {
                android.databinding.ObservableField placeholderImage = null;
                if (viewModel != null) {
                  // read viewModel.placeholderImage
                  placeholderImage = viewModel.placeholderImage;
                }
                updateRegistration(16, placeholderImage);
                if (placeholderImage != null) {
                  viewModelPlaceholderImage = (Drawable) placeholderImage.get();
                } else {
                  viewModelPlaceholderImage = null;
                }
        } else {
                viewModelPlaceholderImage = null;
        }
        if ((dirtyFlags & 0x1840000L) != 0L) {
                android.databinding.ObservableField secondaryImage = null;
                if (viewModel != null) {
                  // read viewModel.secondaryImage
                  secondaryImage = viewModel.secondaryImage;
                }
                updateRegistration(18, secondaryImage);
                if (secondaryImage != null) {
                  viewModelSecondaryImage = (IrisView.IrisViewState) secondaryImage.get();
                } else {
                  viewModelSecondaryImage = null;
                }
        } else {
                viewModelSecondaryImage = null;
        }
        if ((dirtyFlags & 0x1880000L) != 0L) {
                android.databinding.ObservableField primaryImage = null;
                if (viewModel != null) {
                  // read viewModel.primaryImage
                  primaryImage = viewModel.primaryImage;
                }
                updateRegistration(19, primaryImage);
                if (primaryImage != null) {
                  viewModelPrimaryImage = (IrisView.IrisViewState) primaryImage.get();
                } else {
                  viewModelPrimaryImage = null;
                }
        } else {
                viewModelPrimaryImage = null;
        }
        // Also records bit 34 when reactions.get() is non-null or bit 33 when it is null; bit 34
        // later gates buildSpannable.
        long reactionsFlags = dirtyFlags & 0x1900000L;
        if (reactionsFlags != 0L) {
                android.databinding.ObservableField reactions = null;
                if (viewModel != null) {
                  // read viewModel.reactions
                  reactions = viewModel.reactions;
                }
                updateRegistration(20, reactions);
                if (reactions != null) {
                  viewModelReactions = (RichMessageText) reactions.get();
                } else {
                  viewModelReactions = null;
                }
                hasReactions = viewModelReactions != null;
                if (reactionsFlags != 0L) {
                    if (hasReactions) {
                            dirtyFlags |= 0x400000000L;
                    } else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
        } else {
                viewModelReactions = null;
                hasReactions = false;
        }
        if ((dirtyFlags & 0x1a00000L) != 0L) {
                android.databinding.ObservableField timestamp = null;
                if (viewModel != null) {
                  // read viewModel.timestamp
                  timestamp = viewModel.timestamp;
                }
                updateRegistration(21, timestamp);
                if (timestamp != null) {
                  viewModelTimestamp = (CharSequence) timestamp.get();
                } else {
                  viewModelTimestamp = null;
                }
        } else {
                viewModelTimestamp = null;
        }
        if ((dirtyFlags & 0x1c00000L) != 0L) {
                android.databinding.ObservableField clickListener = null;
                if (viewModel != null) {
                  // read viewModel.clickListener
                  clickListener = viewModel.clickListener;
                }
                updateRegistration(22, clickListener);
                if (clickListener != null) {
                  viewModelClickListener = (View.OnClickListener) clickListener.get();
                } else {
                  viewModelClickListener = null;
                }
        } else {
                viewModelClickListener = null;
        }
    } else {
        // With no stored bit set, every later mask fails as well, so these defaults only satisfy
        // Java's definite assignment and no view is touched.
        viewModelBackgroundImage = null;
        viewModelPrimaryImage = null;
        viewModelReactions = null;
        viewModelPlaceholderImage = null;
        viewModelSecondaryImage = null;
        viewModelIconImage = null;
        viewModelLinkClickListener = null;
        viewModelTimestamp = null;
        viewModelClickListener = null;
        viewModelTitle = null;
        viewModelSourceName = null;
        viewModelCreatedTime = null;
        viewModelGravity = 0;
        viewModelIsSticky = 0;
        viewModelIsDeleted = 0;
        viewModelIsFromSelf = 0;
        viewModelIsPinned = 0;
        hasReactions = false;
        hasViewModel = false;
        viewModelHasLink = 0;
        viewModelHasMedia = 0;
        viewModelIsSearchResult = 0;
        bottomLayoutVisibility = 0;
    }

    int viewModelIsUnread;
    // Bit 30 was set above only when isUnread's mask matched and viewModel was non-null, so slot 0
    // is read and registered only in that case.
    if ((dirtyFlags & 0x40000000L) != 0L) {
            android.databinding.ObservableInt isUnread = null;
            if (viewModel != null) {
              // read viewModel.isUnread
              isUnread = viewModel.isUnread;
            }
            updateRegistration(0, isUnread);
            if (isUnread != null) {
              viewModelIsUnread = isUnread.get();
            } else {
              viewModelIsUnread = 0;
            }
    } else {
            viewModelIsUnread = 0;
    }
    String viewModelSubtitle;
    // Bit 32 plays the same role for subtitle in slot 5.
    if ((dirtyFlags & 0x100000000L) != 0L) {
            android.databinding.ObservableField subtitle = null;
            if (viewModel != null) {
              // read viewModel.subtitle
              subtitle = viewModel.subtitle;
            }
            updateRegistration(5, subtitle);
            if (subtitle != null) {
              viewModelSubtitle = (String) subtitle.get();
            } else {
              viewModelSubtitle = null;
            }
    } else {
            viewModelSubtitle = null;
    }
    SpannableStringBuilder viewModelReactionsText;
    // buildSpannable runs only when bit 34 is set, that is for a non-null reactions value on a
    // pass that touched reactions.
    if ((dirtyFlags & 0x400000000L) != 0L && viewModelReactions != null) {
            // read viewModel.reactions.get().buildSpannable()
            viewModelReactionsText = viewModelReactions.buildSpannable();
    } else {
            viewModelReactionsText = null;
    }
    int viewModelIsLocked;
    // Bit 28 gates isLocked in slot 13, so it is read only with a viewModel present.
    if ((dirtyFlags & 0x10000000L) != 0L) {
            android.databinding.ObservableInt isLocked = null;
            if (viewModel != null) {
              // read viewModel.isLocked
              isLocked = viewModel.isLocked;
            }
            updateRegistration(13, isLocked);
            if (isLocked != null) {
              viewModelIsLocked = isLocked.get();
            } else {
              viewModelIsLocked = 0;
            }
    } else {
            viewModelIsLocked = 0;
    }
    int viewModelIsEdited;
    // Bit 26 gates isEdited in slot 17 in the same way.
    if ((dirtyFlags & 0x4000000L) != 0L) {
            android.databinding.ObservableInt isEdited = null;
            if (viewModel != null) {
              // read viewModel.isEdited
              isEdited = viewModel.isEdited;
            }
            updateRegistration(17, isEdited);
            if (isEdited != null) {
              viewModelIsEdited = isEdited.get();
            } else {
              viewModelIsEdited = 0;
            }
    } else {
            viewModelIsEdited = 0;
    }
    long isEditedFlags = dirtyFlags & 0x1820000L;
    // With no viewModel the value becomes View.GONE; with one it keeps the isEdited value read
    // above, which iconImage's setVisibility receives unchanged.
    if (isEditedFlags != 0L) {
            if (!hasViewModel) {
              viewModelIsEdited = View.GONE;
            }
    } else {
            viewModelIsEdited = 0;
    }
    long isLockedFlags = dirtyFlags & 0x1802000L;
    // Same rule for isLocked: View.GONE without a viewModel, otherwise the raw value, which
    // becomes badgeContainer's visibility.
    if (isLockedFlags != 0L) {
            if (!hasViewModel) {
              viewModelIsLocked = View.GONE;
            }
    } else {
            viewModelIsLocked = 0;
    }
    long isUnreadFlags = dirtyFlags & 0x1800001L;
    int titleVisibility;
    if (isUnreadFlags != 0L) {
            // Example: a null viewModel gives View.GONE (8) for titleText, while a viewModel whose
            // isUnread holds 0 gives View.VISIBLE.
            titleVisibility = !hasViewModel ? View.GONE : viewModelIsUnread;
    } else {
            titleVisibility = 0;
    }
    long subtitleFlags = dirtyFlags & 0x1800020L;
    String titleTextValue;
    if (subtitleFlags != 0L) {
            // titleText shows viewModel.subtitle, or null text when there is no viewModel.
            titleTextValue = !hasViewModel ? null : viewModelSubtitle;
    } else {
            titleTextValue = null;
    }
    long bodyTextFlags = dirtyFlags & 0x1900000L;
    // noReactionsText is declared null and never assigned, so bodyText gets null text whenever
    // reactions is null and the built spannable otherwise.
    SpannableStringBuilder bodyTextValue = bodyTextFlags != 0L && hasReactions ? viewModelReactionsText : noReactionsText;
    // batch finished
    if ((dirtyFlags & 0x1801000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 23) {
            // View.setForeground is available on plain views only from API level 23, so on older
            // devices backgroundImage is not applied.
            this.iconView.setForeground(viewModelBackgroundImage);
    }
    // Each setter is guarded by the same mask that produced its value, so a view is touched only
    // when its input may have changed.
    if ((dirtyFlags & 0x1880000L) != 0L) {
            this.mBindingComponent.getViewBindings();
            // The static ViewBindings adapter applies primaryImage to iconView; secondaryImage is
            // applied to actionView the same way below.
            ViewBindings.setIrisViewListener(this.iconView, viewModelPrimaryImage);
    }
    if ((dirtyFlags & 0x1810000L) != 0L) {
            this.iconImage.setImageDrawable(viewModelPlaceholderImage);
    }
    if (isEditedFlags != 0L) {
            // iconImage's visibility is View.GONE without a viewModel and the raw isEdited value
            // otherwise.
            this.iconImage.setVisibility(viewModelIsEdited);
    }
    if ((dirtyFlags & 0x1800008L) != 0L) {
            // A null listener, from a missing viewModel or an empty field, clears any click
            // listener actionView had.
            this.actionView.setOnClickListener(viewModelLinkClickListener);
    }
    if ((dirtyFlags & 0x1840000L) != 0L) {
            this.mBindingComponent.getViewBindings();
            ViewBindings.setIrisViewListener(this.actionView, viewModelSecondaryImage);
    }
    if ((dirtyFlags & 0x1800200L) != 0L) {
            this.avatarImage.setImageDrawable(viewModelIconImage);
    }
    if ((dirtyFlags & 0x1800002L) != 0L) {
            // isSticky's raw int is used directly as avatarImage's visibility.
            this.avatarImage.setVisibility(viewModelIsSticky);
    }
    if (isLockedFlags != 0L) {
            this.badgeContainer.setVisibility(viewModelIsLocked);
    }
    if ((dirtyFlags & 0x1800080L) != 0L) {
            // isFromSelf becomes the visibility of the root layout, so View.GONE hides the root
            // layout and everything in it.
            this.rootLayout.setVisibility(viewModelIsFromSelf);
    }
    if ((dirtyFlags & 0x1800000L) != 0L) {
            // The gravity value is applied as contentLayout's visibility.
            this.contentLayout.setVisibility(viewModelGravity);
    }
    if (bodyTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.bodyText, bodyTextValue);
    }
    if ((dirtyFlags & 0x1800004L) != 0L) {
            // isDeleted here, and hasLink and hasMedia below, are passed straight through as color
            // ints, so a value of 0 gives fully transparent color.
            this.bodyText.setLinkTextColor(viewModelIsDeleted);
    }
    if ((dirtyFlags & 0x1804000L) != 0L) {
            // isPinned's raw int controls bodyText's visibility.
            this.bodyText.setVisibility(viewModelIsPinned);
    }
    if (subtitleFlags != 0L) {
            // titleText gets the subtitle text chosen above, and its visibility follows isUnread.
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
    }
    if (isUnreadFlags != 0L) {
            this.titleText.setVisibility(titleVisibility);
    }
    if ((dirtyFlags & 0x1a00000L) != 0L) {
            // footerText shows timestamp, and its color comes from hasLink.
            TextViewBindingAdapter.setText(this.footerText, viewModelTimestamp);
    }
    if ((dirtyFlags & 0x1800100L) != 0L) {
            this.footerText.setTextColor(viewModelHasLink);
    }
    if ((dirtyFlags & 0x1c00000L) != 0L) {
            // A null clickListener clears cardView's click handling.
            this.cardView.setOnClickListener(viewModelClickListener);
    }
    if ((dirtyFlags & 0x1800040L) != 0L) {
            // timeText shows viewModel.title, and its color comes from hasMedia.
            TextViewBindingAdapter.setText(this.timeText, viewModelTitle);
    }
    if ((dirtyFlags & 0x1808000L) != 0L) {
            this.timeText.setTextColor(viewModelHasMedia);
    }
    if ((dirtyFlags & 0x1800400L) != 0L) {
            // Both views share the isSearchResult mask, so they always change together.
            this.statusText.setVisibility(viewModelIsSearchResult);
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
    }
    if ((dirtyFlags & 0x1800800L) != 0L) {
            // nameText shows sourceName, and subtitleText below shows createdTime.
            TextViewBindingAdapter.setText(this.nameText, viewModelSourceName);
    }
    if ((dirtyFlags & 0x1800010L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelCreatedTime);
    }
  }
}
