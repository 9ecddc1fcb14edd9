/*
 * Binds a MessageViewModel to a layout of three views: a root FrameLayout, a message TextView and
 * a MessageStateImageView. Each source of change sets one bit in mDirtyFlags. setVariable sets 64,
 * an observed field's callback sets its own bit through onFieldChange, and invalidateAll sets 128.
 * requestRebind then leads to executeBindings, which takes and clears the bits under the lock and
 * rewrites only the views whose masks overlap them. While reading the model it calls
 * updateRegistration on each observable, so later changes to showHint, mentionBackground,
 * hasMessage, linkColor, textColor or textAppearance come back as field changes.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.MessageStateImageView;
import com.yahoo.iris.sdk.conversation.MessageViewModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;

public final class MessageStateBinding extends android.databinding.ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	private final FrameLayout frameLayout;
	private final TextView messageText;
	private MessageViewModel conversation;
	public final MessageStateImageView stateImage;
	/**
	 * Dirty bits: 1 to 32 are the six observed fields (local ids 0 to 5), 64 is the view model
	 * variable, 128 is the full rebind; 256 and 512 are set only inside executeBindings() for the null and
	 * non-null branches.
	 */
	private long mDirtyFlags = -1L;

	public MessageStateBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// The 6 passed here is the number of observable slots, matching local ids 0 to 5 used by
		// updateRegistration and onFieldChange.
		super(bindingComponent, root, 6);
		// mapBindings fills a three-slot array from the view tree: slot 0 is the FrameLayout, 1
		// the TextView and 2 the image view. Each tag is cleared once its reference is taken.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		// Fails at construction if the binding component cannot supply ViewBindings, which
		// executeBindings needs for the image state, long-click, touch and movement-method
		// setters.
		ensureBindingComponentIsNotNull(ViewBindings.class);
		this.stateImage = (com.yahoo.iris.sdk.conversation.MessageStateImageView) bindings[2];
		this.stateImage.setTag(null);
		this.frameLayout = (android.widget.FrameLayout) bindings[0];
		this.frameLayout.setTag(null);
		this.messageText = (android.widget.TextView) bindings[1];
		this.messageText.setTag(null);
		setRootTag(root);
		// Queues a full rebind, so the views are written once even before any variable is set.
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 128 sets only the full-rebind bit, yet every 0xc?-style mask in executeBindings() includes it, so
			// the first pass writes every view.
			mDirtyFlags = 128L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit, even one set only by invalidateAll, means executeBindings has not yet
			// consumed a change.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true if the value is used
	 * @param variableId The variable identifier to set the value.
	 * @param variable The value.
	 */
	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean consumed = false;

		// Id 7 is the only variable this layout accepts; any other id returns false so the caller
		// can tell the value was not used.
		if (7 == variableId) {
			consumed = true;
			// A value of the wrong type throws ClassCastException here, before any flag is set.
			this.conversation = (MessageViewModel) variable;
			synchronized (this) {
				// Marks bit 64, which every mask in executeBindings() includes, so a new view model refreshes
				// all bound views.
				mDirtyFlags |= 64L;
			}
			// notifyPropertyChanged reports the change to listeners of this binding, and
			// requestRebind schedules executeBindings to apply it.
			notifyPropertyChanged(7);
			super.requestRebind();
		}
		return consumed;
	}

	/**
	 * Updates the field at a given location due to a registered callback.
	 */
	@Override
	protected final boolean onFieldChange(int localFieldId, int variableId) {
		// Local ids map to the updateRegistration calls in executeBindings: 0 showHint, 1
		// mentionBackground, 2 hasMessage, 3 linkColor, 4 textColor, 5 textAppearance. Other ids
		// are ignored.
		switch (localFieldId) {
			case 0 :
				return onChangeFlag0(variableId);
			case 1 :
				return onChangeFlag1(variableId);
			case 2 :
				return onChangeFlag2(variableId);
			case 3 :
				return onChangeFlag3(variableId);
			case 4 :
				return onChangeFlag4(variableId);
			case 5 :
				return onChangeFlag5(variableId);
		}
		return false;
	}

	/**
	 * Each onChangeFlag method marks its field's bit only when the id is 0, the whole-object
	 * change that plain observables report. Returning true makes the base class request a rebind.
	 */
	private boolean onChangeFlag0(int flag) {
		if (flag == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeFlag1(int flag) {
		if (flag == 0) {
			synchronized (this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeFlag2(int flag) {
		if (flag == 0) {
			synchronized (this) {
				mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeFlag3(int flag) {
		if (flag == 0) {
			synchronized (this) {
				mDirtyFlags |= 8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeFlag4(int flag) {
		if (flag == 0) {
			synchronized (this) {
				mDirtyFlags |= 16L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeFlag5(int flag) {
		if (flag == 0) {
			synchronized (this) {
				mDirtyFlags |= 32L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copying and clearing under the lock means a change that arrives during this pass
			// sets fresh bits and leads to another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final MessageViewModel conversation = this.conversation;
		final float messageTextAlpha;
		final int messageTextTextColor;
		final int messageTextTextAppearance;
		final int messageTextLinkTextColor;
		final boolean valid;
		final View.OnClickListener messageTextClickListener;
		final Spannable messageTextMessageText;
		final View.OnLongClickListener messageTextLongClickListener;
		final View.OnTouchListener messageTextOnTouch;
		final boolean messageCompleteMessageComplete;
		int contentContainerVisibility;

		// Skips every model read when none of bits 1 to 128 is set.
		if ((0xffL & dirtyFlags) != 0) {

			// 0xc1 is 128 | 64 | 1, so showHint is re-read for its own change, a new model or a
			// full rebind, but not, for example, for a textColor change (bit 16).
			if ((dirtyFlags & 0xc1L) != 0) {

				// read conversation.showHint
				final android.databinding.ObservableBoolean showHint = (conversation != null) ? conversation.showHint : null;
				updateRegistration(0, showHint);
				messageCompleteMessageComplete = (showHint != null) ? showHint.get() : false;
			}
			else {
				messageCompleteMessageComplete = false;
			}
			if ((dirtyFlags & 0xc2L) != 0) {

				// read conversation.mentionBackground
				final android.databinding.ObservableFloat textAlpha = (conversation != null) ? conversation.mentionBackground : null;
				// Example: with mentionBackground at 0.5 the text is drawn at half opacity; with a
				// null model on a dirty pass the alpha becomes 0.0f.
				updateRegistration(1, textAlpha);
				messageTextAlpha = (textAlpha != null) ? textAlpha.get() : 0.0f;
			}
			else {
				messageTextAlpha = 0.0f;
			}
			// Listeners and text have no observable bit of their own, so they refresh only on a
			// new model or a full rebind. With a null model all four become null, which clears
			// them on the view.
			if ((dirtyFlags & 0xc0L) != 0 && conversation != null) {

				messageTextLongClickListener = conversation.longClickListener;
				messageTextOnTouch = conversation.touchListener;
				// a cached text takes precedence over the one built from the message
				messageTextMessageText = (conversation.messageSpannable.get() != null) ? conversation.messageSpannable.get() : conversation.messageText.get().buildSpannable();
				messageTextClickListener = conversation.clickListener;
			}
			else {
				messageTextClickListener = null;
				messageTextMessageText = null;
				messageTextLongClickListener = null;
				messageTextOnTouch = null;
			}
			// hasMessage (bit 4) shares mask 0xc4 with the null check, so visibility is recomputed
			// when either the model or that field changes.
			if ((dirtyFlags & 0xc4L) != 0) {

				// read conversation != null
				valid = (conversation != null);

				if ((dirtyFlags & 0xc4L) != 0) {
					if(valid) {
							// 512 marks that hasMessage must be read below; 256 marks the
							// GONE branch.
							dirtyFlags |= 512L;
					}
					else {
							dirtyFlags |= 256L;
					}
				}
			}
			else {
				valid = false;
			}
			// linkColor, textColor and textAppearance follow the same pattern: each mask is 0xc0
			// plus that field's bit (8, 16, 32), and a null model or field yields 0.
			if ((dirtyFlags & 0xc8L) != 0) {

				// read conversation.linkColor
				final android.databinding.ObservableInt linkTextColor = (conversation != null) ? conversation.linkColor : null;
				updateRegistration(3, linkTextColor);
				messageTextLinkTextColor = (linkTextColor != null) ? linkTextColor.get() : 0;
			}
			else {
				messageTextLinkTextColor = 0;
			}
			if ((dirtyFlags & 0xd0L) != 0) {

				// read conversation.textColor
				final android.databinding.ObservableInt textColor = (conversation != null) ? conversation.textColor : null;
				updateRegistration(4, textColor);
				messageTextTextColor = (textColor != null) ? textColor.get() : 0;
			}
			else {
				messageTextTextColor = 0;
			}
			if ((dirtyFlags & 0xe0L) != 0) {

				// read conversation.textAppearance
				final android.databinding.ObservableInt textAppearance = (conversation != null) ? conversation.textAppearance : null;
				updateRegistration(5, textAppearance);
				messageTextTextAppearance = (textAppearance != null) ? textAppearance.get() : 0;
			}
			else {
				messageTextTextAppearance = 0;
			}
		}
		else {
			valid = false;
			messageCompleteMessageComplete = false;
			messageTextTextColor = 0;
			messageTextAlpha = 0.0f;
			messageTextLinkTextColor = 0;
			messageTextMessageText = null;
			messageTextClickListener = null;
			messageTextTextAppearance = 0;
			messageTextLongClickListener = null;
			messageTextOnTouch = null;
		}

		// bit 512 is only set above when the conversation is present
		if ((dirtyFlags & 0x200L) != 0) {

			// read conversation.hasMessage
			final android.databinding.ObservableInt containerVisibility = (conversation != null) ? conversation.hasMessage : null;
			// Local field 2 is registered only when the model is non-null, so a null model never
			// watches hasMessage.
			updateRegistration(2, containerVisibility);
			contentContainerVisibility = (containerVisibility != null) ? containerVisibility.get() : 0;
		}
		else {
			contentContainerVisibility = 0;
		}

		// conversation != null ? conversation.hasMessage : View.GONE
		if ((dirtyFlags & 0xc4L) != 0) {
			// A null model forces GONE; otherwise the hasMessage value read above is used as is.
			if (!valid) {
				contentContainerVisibility = View.GONE;
			}
		}
		else {
			// This reset value is never applied, because the setVisibility call below is guarded
			// by the same 0xc4 mask.
			contentContainerVisibility = 0;
		}

		// Each write below repeats the mask that guarded its read, so a view is touched only when
		// a value feeding it could have changed.
		if ((dirtyFlags & 0xc1L) != 0) {
			mBindingComponent.getViewBindings();
			ViewBindings.setMessageComplete(this.stateImage, messageCompleteMessageComplete);
		}
		if ((dirtyFlags & 0xc4L) != 0) {
			this.frameLayout.setVisibility(contentContainerVisibility);
		}
		if ((dirtyFlags & 0xc2L) != 0) {
			// ViewDataBinding.getBuildSdkInt() is compared against API levels; setAlpha is skipped below 11 and
			// setTextAppearance below 23.
			if (ViewDataBinding.getBuildSdkInt() >= 11) {
				this.messageText.setAlpha(messageTextAlpha);
			}
		}
		if ((dirtyFlags & 0xc0L) != 0) {
			this.messageText.setOnClickListener(messageTextClickListener);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, messageTextMessageText);
			mBindingComponent.getViewBindings();
			ViewBindings.setOnLongClickListener(this.messageText, messageTextLongClickListener);
			mBindingComponent.getViewBindings();
			ViewBindings.setOnTouchListener(this.messageText, messageTextOnTouch);
		}
		if ((dirtyFlags & 0xe0L) != 0) {
			if (ViewDataBinding.getBuildSdkInt() >= 23) {
				this.messageText.setTextAppearance(messageTextTextAppearance);
			}
		}
		if ((dirtyFlags & 0xd0L) != 0) {
			this.messageText.setTextColor(messageTextTextColor);
		}
		if ((dirtyFlags & 0xc8L) != 0) {
			this.messageText.setLinkTextColor(messageTextLinkTextColor);
		}
		// The movement method depends on no model value, so it is set only on a full rebind; it
		// lets links in the spannable text react to taps.
		if ((dirtyFlags & 0x80L) != 0) {
			mBindingComponent.getViewBindings();
			ViewBindings.setMovementMethod(this.messageText, LinkMovementMethod.getInstance());
		}
	}
}
