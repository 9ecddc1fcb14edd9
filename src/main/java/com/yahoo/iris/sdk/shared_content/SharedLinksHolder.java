/*
 * Holds the data binding for one shared-link row in a RecyclerView. create inflates the row layout
 * through a lazily resolved DataBindingHelper2 and passes the binding to the private constructor,
 * which injects the holder through the host activity's component and keeps the binding.
 */
package com.yahoo.iris.sdk.shared_content;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.LinkPreviewViewModel;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.databinding.ConversationRowLinkPreviewBinding;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * View holder for one shared link, inflated from the link preview row layout.
 */
public final class SharedLinksHolder extends RecyclerView.ViewHolder {
    /**
     * Never assigned in this class, so it stays null until other code sets it.
     */
    LinkPreviewViewModel conversationItem;
    final ConversationRowLinkPreviewBinding binding;

    /**
     * The cast assumes the helper returns a ConversationRowLinkPreviewBinding for this layout; any
     * other binding type throws ClassCastException.
     */
    public static SharedLinksHolder create(dagger.Lazy<DataBindingHelper2> dataBindingHelper, ViewGroup parent, IrisActivity hostActivity) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        return new SharedLinksHolder((ConversationRowLinkPreviewBinding) dataBindingHelper.get()
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_row_conversation_details_link_preview, parent, false), hostActivity);
    }

    private SharedLinksHolder(ConversationRowLinkPreviewBinding binding, IrisActivity hostActivity) {
        super(binding.getRoot());
        hostActivity.getActivityComponent().inject(this);
        this.binding = binding;
    }
}
