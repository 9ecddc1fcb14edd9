/*
 * Binds a ReactionsViewModel to a single RecyclerView, setting its visibility, adapter and layout
 * manager. setVariable marks bit 2, a change to the observed hasNoReactions field marks bit 1, and
 * invalidateAll marks bit 4. executeBindings consumes these bits, adds the null or non-null branch
 * bits and writes only what those bits reach.
 */
package com.yahoo.mobile.client.android.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.iris.sdk.conversation.ReactionsViewModel;
import com.yahoo.iris.sdk.conversation.reactions.ReactionsAdapter;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;

public final class ReactionListBinding extends android.databinding.ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	public final RecyclerView recyclerView;
	private ReactionsViewModel item;
	/**
	 * Bit 1 is the observed reactionsVisibility, 2 the view model, 4 the full rebind; 8/16 and
	 * 32/64 are set in executeBindings() as null/non-null branches.
	 */
	private long mDirtyFlags = -1L;

	public ReactionListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// One observable slot, local id 0, used for hasNoReactions.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
		ensureBindingComponentIsNotNull(ViewBindings.class);
		this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[0];
		this.recyclerView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 4L;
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

		if (7 == variableId) {
			consumed = true;
			this.item = (ReactionsViewModel) variable;
			synchronized (this) {
				mDirtyFlags |= 2L;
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
		switch (localFieldId) {
			case 0 :
				return onChangeFlag0(variableId);
		}
		return false;
	}

	private boolean onChangeFlag0(int flag) {
		if (flag == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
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
		final ReactionsAdapter conversationReactionsAdapter;
		final int hasNoReactionsHasNoReactions;
		final int validVisibility;

		final ReactionsViewModel conversation = this.item;
		final boolean valid;

		// Example: a new non-null model gives 2, which matches both 0x6 and 0x7, so bits 16 and 64
		// are set and both adapter and visibility are re-read. A hasNoReactions change gives 1,
		// which matches only 0x7, so only the visibility is re-read.
		if ((dirtyFlags & 0x7L) != 0) {

					// read conversation != null
					valid = (conversation != null);

			if ((dirtyFlags & 0x6L) != 0) {
				if(valid) {
						dirtyFlags |= 0x10L;
				}
				else {
						dirtyFlags |= 0x8L;
				}
			}
			if ((dirtyFlags & 0x7L) != 0) {
				if(valid) {
						dirtyFlags |= 0x40L;
				}
				else {
						dirtyFlags |= 0x20L;
				}
			}
		}
		else {
			valid = false;
		}

		if ((dirtyFlags & 0x40L) != 0) {

					// read conversation.hasNoReactions
					final android.databinding.ObservableInt reactionsVisibility = (conversation != null) ? conversation.hasNoReactions : null;
					// Registered only on the non-null branch (64), so a null model leaves field 0
					// unwatched.
					updateRegistration(0, reactionsVisibility);
					hasNoReactionsHasNoReactions = (reactionsVisibility != null) ? reactionsVisibility.get() : 0;
		}
		else {
			hasNoReactionsHasNoReactions = 0;
		}
		// reactions is a plain field with no registration, so a new adapter on the same model is
		// picked up only when the model is set again or everything is invalidated.
		if ((dirtyFlags & 0x10L) != 0) {

					// read conversation.reactions
					conversationReactionsAdapter = (conversation != null) ? conversation.reactions : null;
		}
		else {
			conversationReactionsAdapter = null;
		}

				// conversation != null ? conversation.hasNoReactions : View.GONE
				validVisibility = (valid) ? hasNoReactionsHasNoReactions : View.GONE;

		if ((dirtyFlags & 0x7L) != 0) {
			this.recyclerView.setVisibility(validVisibility);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			mBindingComponent.getViewBindings();
			ViewBindings.setAdapter(this.recyclerView, conversationReactionsAdapter);
		}
		// The layout manager depends on no model value, so it is installed only on a full rebind,
		// which the constructor queues.
		if ((dirtyFlags & 0x4L) != 0) {
			mBindingComponent.getViewBindings();
			ViewBindings.setFlexboxLayoutManager(this.recyclerView);
		}
	}
}
