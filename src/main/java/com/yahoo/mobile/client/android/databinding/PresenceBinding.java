/*
 * Binds two variables, a MediaDrawerScrollListener and an ItemViewModel, to a FrameLayout that
 * holds a PresenceView and an ImageView. setVariable sets bit 64 or 128, callbacks from observed
 * fields set bits 1 to 32 through onFieldChange, and invalidateAll sets 256. executeBindings takes
 * and clears those bits under the lock, reads only the values whose masks overlap them, registers
 * each observable it reads and writes the matching views. The presence view's alpha comes from the
 * listener object, while its state, avatar, click handler and visibility, plus the image's
 * drawable and visibility, come from the item model. A reused ProfileClickListener turns a tap
 * into an analytics event and a ShowProfileEvent post.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.iris.sdk.conversation.ConversationPostHolder;
import com.yahoo.iris.sdk.conversation.ItemViewModel;
import com.yahoo.iris.sdk.home.presence.PresenceView;
import com.yahoo.iris.sdk.home.presence.ShowProfileEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;

public final class PresenceBinding extends android.databinding.ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	private final FrameLayout frameLayout;
	private final PresenceView presenceView;
	private final ImageView avatarImage;
	/**
	 * Created on the first bind that has a model and reused afterwards; executeBindings points it
	 * at the current model instead of allocating a new listener.
	 */
	private ProfileClickListener mItemPresenceClickListener;
	private ItemViewModel conversation;
	private ConversationPostHolder.MediaDrawerScrollListener profile;
	/**
	 * Bits 1 to 32 are observed fields 0 to 5, 64 is profile, 128 is conversation, 256 is the full
	 * rebind; 512/1024 and 2048/4096 are set in executeBindings() as null/non-null branches for the icon and
	 * presence visibility.
	 */
	private long mDirtyFlags = -1L;

	public PresenceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// Six observable slots, local ids 0 to 5.
		super(bindingComponent, root, 6);
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		ensureBindingComponentIsNotNull(ViewBindings.class);
		this.frameLayout = (android.widget.FrameLayout) bindings[0];
		this.frameLayout.setTag(null);
		this.presenceView = (com.yahoo.iris.sdk.home.presence.PresenceView) bindings[1];
		this.presenceView.setTag(null);
		this.avatarImage = (android.widget.ImageView) bindings[2];
		this.avatarImage.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Setting only 256 still triggers every branch, since each mask in executeBindings() includes 0x100.
			mDirtyFlags = 256L;
		}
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

	/**
	 * @return true if the value is used
	 * @param variableId The variable identifier to set the value.
	 * @param variable The value.
	 */
	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean consumed = false;

		// Id 6 takes the scroll listener object (bit 64) and id 7 the item model (bit 128); any
		// other id returns false.
		if (6 == variableId) {
			consumed = true;
			this.profile = (ConversationPostHolder.MediaDrawerScrollListener) variable;
			synchronized (this) {
				mDirtyFlags |= 64L;
			}
			notifyPropertyChanged(6);
			super.requestRebind();
		}

		else if (7 == variableId) {
			consumed = true;
			this.conversation = (ItemViewModel) variable;
			synchronized (this) {
				mDirtyFlags |= 128L;
			}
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
		// Local ids match the updateRegistration calls: 0 reminderVisible, 1 authorName, 2
		// replyVisible, 3 titleAlpha, 4 avatar, 5 reminderIcon.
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
	 * Each onChangeFlag method reacts only to id 0, the whole-object change, and its true result
	 * makes the base class request a rebind.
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Starts at 0.0f, so a dirty pass with a null listener object sets the presence view fully
		// transparent.
		float presenceViewAlpha = 0.0f;
		final ConversationPostHolder.MediaDrawerScrollListener profile = this.profile;
		final ItemViewModel conversation = this.conversation;

		// 0x148 is 256 | 64 | 8: a full rebind, a new listener object or a titleAlpha change. A
		// new item model (128) does not trigger this read.
		if ((dirtyFlags & 0x148L) != 0) {

			// read profile.titleAlpha
			final android.databinding.ObservableFloat profileAlpha = (profile != null) ? profile.titleAlpha : null;
			updateRegistration(3, profileAlpha);
			if (profileAlpha != null) {
				presenceViewAlpha = profileAlpha.get();
			}
		}
		int presenceViewVisibility = 0;
		int presenceState;
		IrisView.IrisViewState avatarSource;
		Drawable reminderIconDrawable;
		boolean valid;
		ProfileClickListener presenceClickListener;

		// 0x1b7 covers every item-model bit (1, 2, 4, 16, 32, 128) plus the full rebind, and
		// leaves out 8 and 64, which feed only the alpha.
		if ((dirtyFlags & 0x1b7L) != 0) {
			// valid is cleared below only for a null model; if the 0x185 test fails it ends false.
			valid = true;

			if ((dirtyFlags & 0x182L) != 0) {

				// read conversation.authorName
				final android.databinding.ObservableInt state = (conversation != null) ? conversation.authorName : null;
				updateRegistration(1, state);
				presenceState = (state != null) ? state.get() : 0;
			}
			else {
				presenceState = 0;
			}
			// 0x185 joins the icon visibility mask 0x181 and the presence visibility mask 0x184.
			// Example: a replyVisible change sets bit 4, which matches only 0x184, so bit 4096 or
			// 2048 is set and the icon's visibility is left alone.
			if ((dirtyFlags & 0x185L) != 0) {

				// read conversation != null
				if (conversation == null) {
					valid = false;
				}

				if ((dirtyFlags & 0x181L) != 0) {
					if(valid) {
							dirtyFlags |= 1024L;
					}
					else {
							dirtyFlags |= 512L;
					}
				}
				if ((dirtyFlags & 0x184L) != 0) {
					if(valid) {
							dirtyFlags |= 4096L;
					}
					else {
							dirtyFlags |= 2048L;
					}
				}
			}
			else {
				valid = false;
			}
			if ((dirtyFlags & 0x190L) != 0) {

				// read conversation.avatar
				final android.databinding.ObservableField source = (conversation != null) ? conversation.avatar : null;
				updateRegistration(4, source);
				avatarSource = (source != null) ? (IrisView.IrisViewState) source.get() : null;
			}
			else {
				avatarSource = null;
			}
			if ((dirtyFlags & 0x1a0L) != 0) {

				// read conversation.reminderIcon
				final android.databinding.ObservableField reminderIcon = (conversation != null) ? conversation.reminderIcon : null;
				updateRegistration(5, reminderIcon);
				reminderIconDrawable = (reminderIcon != null) ? (Drawable) reminderIcon.get() : null;
			}
			else {
				reminderIconDrawable = null;
			}
			// The click listener has no observable bit, so it refreshes only on a new model or a
			// full rebind; with a null model it is null and the view's click handler is cleared.
			if ((dirtyFlags & 0x180L) != 0 && conversation != null) {
				if (mItemPresenceClickListener == null) {
					presenceClickListener = new ProfileClickListener();
					mItemPresenceClickListener = presenceClickListener;
				}
				else {
					presenceClickListener = mItemPresenceClickListener;
				}
				presenceClickListener.value = conversation;
				if (conversation == null) {
					presenceClickListener = null;
				}
			}
			else {
				presenceClickListener = null;
			}
		}
		else {
			presenceState = 0;
			avatarSource = null;
			reminderIconDrawable = null;
			valid = false;
			presenceClickListener = null;
		}

		int isVisibleReminderVisible;
		// Bit 1024 is set above only when the model is present and the icon visibility is dirty,
		// so reminderVisible is read and registered as field 0 only then.
		if ((dirtyFlags & 0x400L) != 0) {

			// read conversation.reminderVisible
			final android.databinding.ObservableInt iconVisibility = (conversation != null) ? conversation.reminderVisible : null;
			updateRegistration(0, iconVisibility);
			isVisibleReminderVisible = (iconVisibility != null) ? iconVisibility.get() : 0;
		}
		else {
			isVisibleReminderVisible = 0;
		}
		int replyVisibleReplyVisible;
		// Likewise bit 4096 gates the read of replyVisible and its registration as field 2.
		if ((dirtyFlags & 0x1000L) != 0) {

			// read conversation.replyVisible
			final android.databinding.ObservableInt presenceVisibility = (conversation != null) ? conversation.replyVisible : null;
			updateRegistration(2, presenceVisibility);
			replyVisibleReplyVisible = (presenceVisibility != null) ? presenceVisibility.get() : 0;
		}
		else {
			replyVisibleReplyVisible = 0;
		}

		// conversation != null ? conversation.reminderVisible : View.GONE
		final long avatarImageFlags = dirtyFlags & 0x181L;
		// When the mask is clear, the 0 set here is never applied, since the setVisibility call is
		// guarded by the same avatarImageFlags.
		if (avatarImageFlags != 0) {
			if (!valid) {
				isVisibleReminderVisible = View.GONE;
			}
		}
		else {
			isVisibleReminderVisible = 0;
		}
		// conversation != null ? conversation.replyVisible : View.GONE
		final long presenceViewFlags = dirtyFlags & 0x184L;
		if (presenceViewFlags != 0) {
			// Example: a model whose replyVisible holds View.VISIBLE shows the view; with no model
			// it is GONE whatever the field held.
			presenceViewVisibility = valid ? replyVisibleReplyVisible : View.GONE;
		}

		// Each write below uses the same mask as its read, so unrelated changes leave the view
		// untouched.
		if ((dirtyFlags & 0x148L) != 0) {
			if (ViewDataBinding.getBuildSdkInt() >= 11) {
				this.presenceView.setAlpha(presenceViewAlpha);
			}
		}
		if ((dirtyFlags & 0x180L) != 0) {
			this.presenceView.setOnClickListener(presenceClickListener);
		}
		if (presenceViewFlags != 0) {
			this.presenceView.setVisibility(presenceViewVisibility);
		}
		if ((dirtyFlags & 0x190L) != 0) {
			this.mBindingComponent.getViewBindings();
			ViewBindings.setPresenceViewListener(this.presenceView, avatarSource);
		}
		if ((dirtyFlags & 0x182L) != 0) {
			this.mBindingComponent.getViewBindings();
			// Integer.valueOf boxes the authorName value read above, which is 0 when the model or
			// field is null.
			ViewBindings.setPresenceState(this.presenceView, Integer.valueOf(presenceState));
		}
		if ((dirtyFlags & 0x1a0L) != 0) {
			this.avatarImage.setImageDrawable(reminderIconDrawable);
		}
		if (avatarImageFlags != 0) {
			this.avatarImage.setVisibility(isVisibleReminderVisible);
		}
	}

	/**
	 * Keeps the model in a mutable field instead of capturing it, so one instance follows
	 * whichever model was bound last.
	 */
	public static final class ProfileClickListener implements android.view.View.OnClickListener{
		ItemViewModel value;

		@Override
		public final void onClick(android.view.View arg0) {
			// value is set in executeBindings() before the listener is attached, and the listener is attached
			// only with a non-null conversation.
			final ItemViewModel item = this.value;
			item.analyticsTrackerProvider.get();
			// The event name depends on isMe, so a tap on the user's own profile is recorded apart
			// from a tap on another member's.
			AnalyticsTracker.trackTap(item.isMe ? "conversation_user_profile_view" : "conversation_member_profile_view",
					"conversation", null);
			// Posts a ShowProfileEvent built from the model's authorKey on the event bus the model
			// supplies.
			item.eventBusProvider.get().post(new ShowProfileEvent(item.authorKey));
		}
	}
}
