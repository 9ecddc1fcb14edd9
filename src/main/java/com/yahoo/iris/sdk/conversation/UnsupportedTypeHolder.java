/*
 * Placeholder row for conversation items with no supported type: it inflates a spacer layout and
 * binds no data.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.SpacerBinding;

import dagger.Lazy;

public final class UnsupportedTypeHolder extends BaseConversationHolder {
    public static final class UnsupportedItemState extends
            BaseConversationHolder.BaseItemState {
        public UnsupportedItemState() {
            // The view type is always 0 for this state.
            super(0);
        }
    }

    /**
     * Nothing to bind or release, since the layout shows no item data.
     */
    @Override
    protected final void bind(BaseConversationHolder.BaseItemState state) {
    }

    @Override
    protected final void unbind() {
    }

    public static UnsupportedTypeHolder create(@NonNull Lazy<
            DataBindingHelper2> dataBindingUtils,
            @NonNull final ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds holder views to the parent itself.
        SpacerBinding binding =
                (SpacerBinding) dataBindingUtils.get().inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.mischief_row_item_unsupported_type, parent, false);
        return new UnsupportedTypeHolder(binding);
    }

    private UnsupportedTypeHolder(SpacerBinding binding) {
        super(binding.getRoot());
    }
}
