/*
 * Holds one file-attachment row of the add-message tray. create inflates the row layout through
 * the injected binding helper and passes the binding to the constructor. The constructor injects
 * the holder's lazy fields from the activity component. MediaTrayAdapter binds the row, and it
 * calls reset when the row is recycled or removed so the remove button is hidden and unhooked.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;
import com.yahoo.mobile.client.android.databinding.AttachmentDetailsBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * ViewHolder for simple file thumbnail rendering.
 */

public final class FileThumbnailViewHolder extends RecyclerView.ViewHolder {

    final AttachmentDetailsBinding binding;
    /**
     * These fields are package-private so the generated members injector can assign them; they
     * stay null until inject runs in the constructor.
     */
    Lazy<ToastUtils> viewUtils;
    Lazy<EventBus2> eventBusProvider;
    Lazy<ImageLoaderHolder> mimeIconResolver;

    /**
     * Creates a {@link FileThumbnailViewHolder} for the given new parent.
     */
    public static FileThumbnailViewHolder create(ViewGroup parent, Lazy<DataBindingHelper2> itemProvider, ActivityComponent eventBus) {
        return new FileThumbnailViewHolder(eventBus, (AttachmentDetailsBinding) itemProvider.get().inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_add_message_tray_row_file_thumbnail, parent, false));
    }

    private FileThumbnailViewHolder(ActivityComponent eventBus, AttachmentDetailsBinding binding) {
        super(binding.getRoot());
        // Injection runs before the binding is stored, so all lazy fields are set by the time any
        // caller can reach the holder.
        eventBus.inject(this);
        this.binding = binding;
    }

    /**
     * Clears state.
     */
    public final void reset() {
        ImageView delete = binding.removePhoto;
        // The adapter sets a fresh listener on each bind, so clearing it here leaves no click
        // handler on a row that waits for reuse.
        delete.setOnClickListener(null);
        delete.setVisibility(View.GONE);
    }
}
