/*
 * Binds a TeamCreatedViewModel to a settings card. It shows two text fields, wires four click
 * listeners and an avatar state onto views, and toggles a ConstraintLayout Group. Eight observable
 * fields sit in registration slots 0 to 7, and each marks bit 1 << slot in dirtyFlags when it
 * changes. A new model sets bit 256 and invalidateAll sets 512. executeBindings snapshots and
 * clears the bits under the lock, re-reads only the fields whose mask (512 | 256 | own bit) is
 * hit, and applies each value only to the views tied to that bit.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.story.TeamCreatedHolder.TeamCreatedViewModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.sdk.widget.IrisView.IrisViewState;
import com.yahoo.mobile.client.android.mischief.R;

public final class GroupSettingBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 10 to 12 (the root layout, the background image and the group title) are found by
     * layout id, not by binding tag, and executeBindings never touches them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnAction;
    private TeamCreatedViewModel conversationData;
    // One bit per observed field, then one for the view model, then one for a full rebind.
    private long dirtyFlags = -1L;
    public final ImageView ivAvatar;
    public final ImageView ivBackground;
    public final IrisView irisView;
    public final LinearLayout llFirst;
    public final LinearLayout llSecond;
    public final LinearLayout llThird;
    private final CardView cardView;
    private final Group groupEdit;
    public final TextView tvGroupTitle;
    public final TextView tvHeader;
    public final TextView tvStatus;
    public final ConstraintLayout rootLayout;


    static {
        sViewsWithIds.put(R.id.view_create_new_group, 10);
        sViewsWithIds.put(R.id.iv_background, 11);
        sViewsWithIds.put(R.id.tv_finish_setting_group, 12);
    }

    public GroupSettingBinding(DataBindingComponent bindingComponent, View root) {
        // 8 watched fields, matching localFieldId 0 to 7 in onFieldChange().
        super(bindingComponent, root, 8);
        // Thirteen views are collected; slots 0 to 9 come from binding tags and each of those has
        // its tag cleared below.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Fails here rather than at the first bind when no component was supplied, since the
        // avatar step goes through mBindingComponent.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.btnAction = (Button) bindings[9];
        this.btnAction.setTag(null);
        this.ivBackground = (ImageView) bindings[11];
        this.irisView = (IrisView) bindings[2];
        this.irisView.setTag(null);
        this.ivAvatar = (ImageView) bindings[3];
        this.ivAvatar.setTag(null);
        this.llFirst = (LinearLayout) bindings[7];
        this.llFirst.setTag(null);
        this.llSecond = (LinearLayout) bindings[6];
        this.llSecond.setTag(null);
        this.llThird = (LinearLayout) bindings[8];
        this.llThird.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.groupEdit = (Group) bindings[1];
        this.groupEdit.setTag(null);
        this.tvGroupTitle = (TextView) bindings[12];
        this.tvHeader = (TextView) bindings[4];
        this.tvHeader.setTag(null);
        this.tvStatus = (TextView) bindings[5];
        this.tvStatus.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[10];
        setRootTag(root);

        // Marks everything dirty so the first pass sets every listener, text and visibility.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 512 is in every mask in executeBindings, so overwriting the other bits loses
            // nothing.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        boolean clear = true;
        // Only variable id 7 is accepted; any other id returns false and changes nothing. A value
        // that is not a TeamCreatedViewModel fails on the cast.
        if (7 == variableId) {
            this.conversationData = (TeamCreatedViewModel) variableValue;
            synchronized (this) {
                // Bit 256 is in all eight field masks, so the next pass re-registers and re-reads
                // every field of the new model.
                this.dirtyFlags |= 256;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        } else {
            clear = false;
        }
        return clear;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Each handler below sets bit 1 << localFieldId: slot 0 sets 1, slot 7 sets 128.
        switch (localFieldId) {
            case 0:
                return onChangeDataGroupVisible(fieldId);
            case 1:
                return onChangeDataClickA(fieldId);
            case 2:
                return onChangeDataClickB(fieldId);
            case 3:
                return onChangeDataClickC(fieldId);
            case 4:
                return onChangeDataTextA(fieldId);
            case 5:
                return onChangeDataClickD(fieldId);
            case 6:
                return onChangeDataTextB(fieldId);
            case 7:
                return onChangeDataIris(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDataGroupVisible(int fieldId) {
        // Only a whole-field change (fieldId 0) marks the bit; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataClickA(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataClickB(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataClickC(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataTextA(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataClickD(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataTextB(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataIris(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        View.OnClickListener myTeamSecondaryClick = null;
        int groupVisibility = 0;
        ObservableInt myTeamGroupVisible = null;
        View.OnClickListener myTeamAddMembersClick = null;
        // The locals name, stamp and member are reused across several fields; each branch assigns
        // them in both arms before reading, so no value carries over from an earlier branch.
        ObservableField name;
        String myTeamName = null;
        View.OnClickListener myTeamEditNameClick = null;
        ObservableField member;
        String myTeamMembersName = null;
        IrisViewState listener = null;
        View.OnClickListener myTeamSetPhotoClick = null;
        ObservableField stamp;
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags together means a change that lands during this pass
            // sets a new bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so all eight branches see the same model even if setVariable runs meanwhile.
        TeamCreatedViewModel data = this.conversationData;
        if ((1023 & dirtyFlags) != 0) {
            // 769 is 512 | 256 | 1. If only secondaryClick changed, the flags are 2, and of all
            // the masks only 770 matches it.
            if ((dirtyFlags & 769) != 0) {
                if (data != null) {
                    myTeamGroupVisible = data.isMe;
                }
                // Passing null here, when there is no model, drops the listener that slot 0 had on
                // the previous model's field.
                updateRegistration(0, myTeamGroupVisible);
                if (myTeamGroupVisible != null) {
                    // With no model this stays 0, which is View.VISIBLE, so the edit group shows.
                    groupVisibility = myTeamGroupVisible.get();
                }
            }
            if ((dirtyFlags & 770) != 0) {
                if (data != null) {
                    name = data.secondaryClick;
                } else {
                    name = null;
                }
                updateRegistration(1, name);
                if (name != null) {
                    myTeamSecondaryClick = (View.OnClickListener) name.get();
                }
            }
            if ((dirtyFlags & 772) != 0) {
                if (data != null) {
                    name = data.addMembersClick;
                } else {
                    name = null;
                }
                updateRegistration(2, name);
                if (name != null) {
                    myTeamAddMembersClick = (View.OnClickListener) name.get();
                }
            }
            if ((dirtyFlags & 776) != 0) {
                if (data != null) {
                    name = data.editNameClick;
                } else {
                    name = null;
                }
                updateRegistration(3, name);
                if (name != null) {
                    myTeamEditNameClick = (View.OnClickListener) name.get();
                }
            }
            // 784 covers teamName. Its value goes into myTeamMembersName and is shown in tvHeader.
            if ((dirtyFlags & 784) != 0) {
                if (data != null) {
                    stamp = data.teamName;
                } else {
                    stamp = null;
                }
                updateRegistration(4, stamp);
                if (stamp != null) {
                    myTeamMembersName = (String) stamp.get();
                }
            }
            if ((dirtyFlags & 800) != 0) {
                if (data != null) {
                    member = data.setPhotoClick;
                } else {
                    member = null;
                }
                updateRegistration(5, member);
                if (member != null) {
                    myTeamSetPhotoClick = (View.OnClickListener) member.get();
                }
            }
            // 832 covers memberName. Its value goes into myTeamName and is shown in tvStatus.
            if ((dirtyFlags & 832) != 0) {
                if (data != null) {
                    stamp = data.memberName;
                } else {
                    stamp = null;
                }
                updateRegistration(6, stamp);
                if (stamp != null) {
                    myTeamName = (String) stamp.get();
                }
            }
            // 896 covers the avatar state that is handed to the IrisView.
            if ((dirtyFlags & 896) != 0) {
                if (data != null) {
                    member = data.avatar;
                } else {
                    member = null;
                }
                updateRegistration(7, member);
                if (member != null) {
                    listener = (IrisViewState) member.get();
                }
            }
        }
        if ((784 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvHeader, myTeamMembersName);
        }
        if ((832 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvStatus, myTeamName);
        }
        // One setPhotoClick listener serves the IrisView, the avatar image and the first row; a
        // null model or field clears it on all three.
        if ((800 & dirtyFlags) != 0) {
            this.irisView.setOnClickListener(myTeamSetPhotoClick);
            this.ivAvatar.setOnClickListener(myTeamSetPhotoClick);
            this.llFirst.setOnClickListener(myTeamSetPhotoClick);
        }
        if ((772 & dirtyFlags) != 0) {
            // Only the action button takes addMembersClick.
            this.btnAction.setOnClickListener(myTeamAddMembersClick);
        }
        if ((896 & dirtyFlags) != 0) {
            this.mBindingComponent.getViewBindings();
            ViewBindings.setIrisViewListener(this.irisView, listener);
        }
        if ((769 & dirtyFlags) != 0) {
            // Setting visibility on a ConstraintLayout Group applies it to every view that the
            // Group references.
            this.groupEdit.setVisibility(groupVisibility);
        }
        if ((776 & dirtyFlags) != 0) {
            // editNameClick is tied to the second row and secondaryClick to the third, each under
            // its own bit.
            this.llSecond.setOnClickListener(myTeamEditNameClick);
        }
        if ((770 & dirtyFlags) != 0) {
            this.llThird.setOnClickListener(myTeamSecondaryClick);
        }
    }
}
