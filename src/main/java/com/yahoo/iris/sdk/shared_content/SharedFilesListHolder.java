/*
 * Holds one row of the list arrangement. create inflates the list preview layout through the data
 * binding helper obtained from its Lazy. The private constructor passes the root view to the
 * ViewHolder base, injects the holder through the host activity's component and keeps the binding.
 * conversationItem is not set here.
 */
package com.yahoo.iris.sdk.shared_content;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.ConversationItemMediaViewModel;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.databinding.SharedFilesFileListPreviewBinding;
import com.yahoo.mobile.client.android.mischief.R;

public final class SharedFilesListHolder extends RecyclerView.ViewHolder {
    ConversationItemMediaViewModel conversationItem;
    final SharedFilesFileListPreviewBinding binding;

    public static SharedFilesListHolder create(dagger.Lazy<DataBindingHelper2> dataBindingHelper, ViewGroup parent, IrisActivity hostActivity) {
        // The false argument leaves attaching to RecyclerView, which adds row views itself.
        return new SharedFilesListHolder((SharedFilesFileListPreviewBinding) dataBindingHelper.get()
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_row_shared_files_file_list_preview, parent, false), hostActivity);
    }

    private SharedFilesListHolder(SharedFilesFileListPreviewBinding binding, IrisActivity hostActivity) {
        super(binding.getRoot());
        hostActivity.getActivityComponent().inject(this);
        this.binding = binding;
    }
}
