/*
 * Binds a share sheet view model to five views: the avatar, title, subtitle, share button tint and
 * share-code title tint. setViewModel() stores the model and raises bit 3. When one of the model's
 * three observable fields fires, onFieldChange() raises bits 0 to 2 instead. executeBindings()
 * swaps the pending flags for 0 under the lock, rereads only the values whose mask matches and
 * registers listeners on the current observables. The binding component must supply the
 * ViewBindings adapters used for tinting and the avatar.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetFragment;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public final class InviteShareSheetBinding extends ViewDataBinding {
 private static final IncludedLayouts sIncludes = null;
 private static final SparseIntArray sViewsWithIds;
 public final IrisView avatarView;
 public final Space bottomSpace;
 public final ImageView btnClose;
 public final Button btnRetry;
 public final Button btnShare;
 public final FrameLayout layoutBtnActions;
 public final LinearLayout layoutError;
 public final FrameLayout layoutRvMembers;
 public final LinearLayout layoutShare;
 public final LinearLayout layoutTitle;
 public final View layoutTitleDivider;
 private long mDirtyFlags;
 /**
  * Private because it is used only inside this class, where its binding tag is cleared;
  * tvShareCodeTitle below is likewise used only for tinting.
  */
 private final ConstraintLayout rootLayout;
 public final RecyclerView rvMembers;
 public final SimpleFujiProgressBar spinner;
 public final Space topSpace;
 public final TextView tvInviteCode;
 public final TextView tvSenderName;
 public final TextView tvShareCodeMsg;
 private final TextView tvShareCodeTitle;
 public final TextView tvSubtitle;
 public final TextView tvTitle;
 /**
  * May be null, in which case every bound value falls back to null or 0 in executeBindings().
  */
 private TeamInviteShareSheetFragment.ShareSheetViewModel viewModel;

 static {
 sViewsWithIds = new SparseIntArray();
 sViewsWithIds.put(R.id.layout_title, 6);
 sViewsWithIds.put(R.id.btn_close, 7);
 sViewsWithIds.put(R.id.tv_sender_name, 8);
 sViewsWithIds.put(R.id.layout_title_divider, 9);
 sViewsWithIds.put(R.id.top_space, 10);
 sViewsWithIds.put(R.id.layout_rv_members, 11);
 sViewsWithIds.put(R.id.rv_members, 12);
 sViewsWithIds.put(R.id.bottom_space, 13);
 sViewsWithIds.put(R.id.tv_share_code_msg, 14);
 sViewsWithIds.put(R.id.layout_btn_actions, 15);
 sViewsWithIds.put(R.id.layout_share, 16);
 sViewsWithIds.put(R.id.tv_invite_code, 17);
 sViewsWithIds.put(R.id.layout_error, 18);
 sViewsWithIds.put(R.id.btn_retry, 19);
 sViewsWithIds.put(R.id.spinner, 20);
 }

 public InviteShareSheetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
 // The 3 is the number of observable slots, matching slots 0 to 2 registered in executeBindings().
 super(bindingComponent, root, 3);
 this.mDirtyFlags = -1;
 // Index 0 is the root, indices 1 to 5 are the tagged bound views, and 6 to 20 come from the id
 // table; 21 slots cover them all.
 Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
 // Checks that the binding component can supply BindingAdapters, which executeBindings() uses.
 ensureBindingComponentIsNotNull(ViewBindings.class);
 this.bottomSpace = (Space) bindings[13];
 this.btnClose = (ImageView) bindings[7];
 this.btnRetry = (Button) bindings[19];
 this.btnShare = (Button) bindings[4];
 this.btnShare.setTag(null);
 this.avatarView = (IrisView) bindings[1];
 this.avatarView.setTag(null);
 this.layoutBtnActions = (FrameLayout) bindings[15];
 this.layoutError = (LinearLayout) bindings[18];
 this.layoutRvMembers = (FrameLayout) bindings[11];
 this.layoutShare = (LinearLayout) bindings[16];
 this.layoutTitle = (LinearLayout) bindings[6];
 this.layoutTitleDivider = (View) bindings[9];
 this.rootLayout = (ConstraintLayout) bindings[0];
 this.rootLayout.setTag(null);
 this.tvShareCodeTitle = (TextView) bindings[5];
 this.tvShareCodeTitle.setTag(null);
 this.rvMembers = (RecyclerView) bindings[12];
 this.spinner = (SimpleFujiProgressBar) bindings[20];
 this.topSpace = (Space) bindings[10];
 this.tvInviteCode = (TextView) bindings[17];
 this.tvSenderName = (TextView) bindings[8];
 this.tvShareCodeMsg = (TextView) bindings[14];
 this.tvTitle = (TextView) bindings[3];
 this.tvTitle.setTag(null);
 this.tvSubtitle = (TextView) bindings[2];
 this.tvSubtitle.setTag(null);
 setRootTag(root);
 invalidateAll();
 }

 @Override
 public final void invalidateAll() {
 synchronized (this) {
 // Only bit 4 (value 16) is set. Every mask in executeBindings() includes bit 4, so all views are refreshed.
 this.mDirtyFlags = 16;
 }
 requestRebind();
 }

 @Override
 public final boolean hasPendingBindings() {
 synchronized (this) {
 if (this.mDirtyFlags != 0) {
 return true;
 }
 return false;
 }
 }

 @Override
 public final boolean setVariable(int variableId, Object variable) {
 // Any other id is refused without changes; a value of another type fails the cast with
 // ClassCastException.
 if (7 != variableId) {
 return false;
 }
 setViewModel((TeamInviteShareSheetFragment.ShareSheetViewModel) variable);
 return true;
 }

 public final void setViewModel(TeamInviteShareSheetFragment.ShareSheetViewModel viewModel) {
 this.viewModel = viewModel;
 synchronized (this) {
 // Bit 3 (value 8) is part of every mask used in executeBindings(), so a new model refreshes all four bound
 // views.
 this.mDirtyFlags |= 8;
 }
 notifyPropertyChanged(7);
 super.requestRebind();
 }

 @Override
 protected final boolean onFieldChange(int localFieldId, int fieldId) {
 // The local field id is the slot registered in executeBindings(): 0 is memberCountText, 1 is teamIcon and 2 is
 // teamName. The helper names do not match these slots.
 switch (localFieldId) {
 case 0:
 return onChangeViewModelName(fieldId);
 case 1:
 return onChangeViewModelAvatar(fieldId);
 case 2:
 return onChangeViewModelInviteCode(fieldId);
 default:
 return false;
 }
 }

 /**
  * Reacts only to fieldId 0 and otherwise returns false. Bit 0 is contained only in mask 25, so
  * only tvTitle is refreshed.
  */
 private boolean onChangeViewModelName(int fieldId) {
 if (fieldId == 0) {
 synchronized (this) {
 this.mDirtyFlags |= 1;
 }
 return true;
 }
 return false;
 }

 /**
  * Bit 1 is in mask 26 alone, so only the avatar listener is reset.
  */
 private boolean onChangeViewModelAvatar(int fieldId) {
 if (fieldId == 0) {
 synchronized (this) {
 this.mDirtyFlags |= 2;
 }
 return true;
 }
 return false;
 }

 /**
  * Bit 2 is in mask 28 alone, so only tvSubtitle receives the new team name.
  */
 private boolean onChangeViewModelInviteCode(int fieldId) {
 if (fieldId == 0) {
 synchronized (this) {
 this.mDirtyFlags |= 4;
 }
 return true;
 }
 return false;
 }

 @Override
 protected final void executeBindings() {
 // bits 0-2: observable fields of the view model, bit 3: view model, bit 4: invalidate all
 long dirtyFlags;
 synchronized (this) {
 dirtyFlags = this.mDirtyFlags;
 this.mDirtyFlags = 0;
 }
 TeamInviteShareSheetFragment.ShareSheetViewModel viewModel = this.viewModel;
 // Only brandColor needs an initial value; tintColor is assigned on every path below.
 int brandColor = 0;
 String viewModelTeamNameGet;
 String viewModelMemberCountTextGet;
 int tintColor;
 IrisView.IrisViewState viewModelTeamIconGet;
 // Mask 31 is bits 0 to 4; with none set, nothing is read and nothing is written.
 if ((31 & dirtyFlags) != 0) {
 // 25 = 16 + 8 + 1. For example, a memberCountText change alone leaves flags 1, which passes this
 // test but fails 24, 26 and 28, so only tvTitle is rewritten.
 if ((25 & dirtyFlags) != 0) {
  android.databinding.ObservableField viewModelMemberCountText = viewModel != null ? viewModel.memberCountText : null;
  // Registers a listener on the current observable in slot 0 so that later changes come back
  // through onFieldChange(int, int); a null value is passed when the model is null.
  updateRegistration(0, viewModelMemberCountText);
  viewModelMemberCountTextGet = viewModelMemberCountText != null ? (String) viewModelMemberCountText.get() : null;
 } else {
  viewModelMemberCountTextGet = null;
 }
 // 24 = 16 + 8. The colours are plain values rather than observables, so they are reread only on a
 // full refresh or a new model; with a null model both stay 0.
 if ((24 & dirtyFlags) != 0 && viewModel != null) {
  brandColor = viewModel.brandColor;
  tintColor = viewModel.tintColor;
 } else {
  tintColor = 0;
 }
 if ((26 & dirtyFlags) != 0) {
  android.databinding.ObservableField viewModelTeamIcon = viewModel != null ? viewModel.teamIcon : null;
  // Reusing slot 1 swaps the listener onto the current teamIcon, so a field of a replaced model no
  // longer causes rebinds.
  updateRegistration(1, viewModelTeamIcon);
  viewModelTeamIconGet = viewModelTeamIcon != null ? (IrisView.IrisViewState) viewModelTeamIcon.get() : null;
 } else {
  viewModelTeamIconGet = null;
 }
 if ((28 & dirtyFlags) != 0) {
  android.databinding.ObservableField viewModelTeamName = viewModel != null ? viewModel.teamName : null;
  updateRegistration(2, viewModelTeamName);
  viewModelTeamNameGet = viewModelTeamName != null ? (String) viewModelTeamName.get() : null;
 } else {
  viewModelTeamNameGet = null;
 }
 } else {
 viewModelTeamNameGet = null;
 viewModelMemberCountTextGet = null;
 tintColor = 0;
 viewModelTeamIconGet = null;
 }
 if ((24 & dirtyFlags) != 0) {
 // btnShare is tinted with brandColor and the share-code title with tintColor, both only under
 // mask 24.
 mBindingComponent.getViewBindings().tintCompoundDrawables(this.btnShare, brandColor);
 mBindingComponent.getViewBindings().tintCompoundDrawables(this.tvShareCodeTitle, tintColor);
 }
 if ((26 & dirtyFlags) != 0) {
 mBindingComponent.getViewBindings();
 // Runs with a null state when the model or its icon value is null.
 ViewBindings.setIrisViewListener(this.avatarView, viewModelTeamIconGet);
 }
 if ((25 & dirtyFlags) != 0) {
 // A null text from a missing model or an empty field goes to setText unchanged.
 android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelMemberCountTextGet);
 }
 if ((dirtyFlags & 28) != 0) {
 android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelTeamNameGet);
 }
 }
}
