/*
 * Handles a tap on a media picker tile by deciding whether the item is being unselected, rejected
 * or picked. Unselecting posts an event. A video over the presenter's duration limit shows a
 * dialog and is not selected. Any other video or photo starts a selection task on the shared
 * thread pool. In multi-select mode, unless the item was rejected, the selector's trySelect result
 * replaces the earlier state. The listener then updates the holder's selection look and rebuilds
 * the tile's spoken description.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.addMessage.events.MediaUnselectedInPickerEvent;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.IntPair;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;
import com.yahoo.iris.sdk.widget.ForegroundImageView;
import com.yahoo.mobile.client.android.mischief.R;

import pl.droidsonroids.gif.GifDrawable;

import java.util.ArrayList;
import java.util.List;

final class MediaSelectionClickListener implements View.OnClickListener {
    private final MediaPickerRecyclerAdapter.PhotoViewHolder item;

    @Override
    public final void onClick(View v) {
        final IrisActivity context = item.fragmentContext;
        boolean selectable = true;
        String contentDescription = context.getString(R.string.mischief_media_description, item.displayTitle);
        // The selection state is read before anything changes, so it describes the item as it was
        // before this tap.
        boolean isSelected = item.mediaSelector.isSelected(item.contentUri);
        if (isSelected) {
            item.eventBus.post(new MediaUnselectedInPickerEvent(item.contentUri));
        } else if (item.mediaType.equals("video")) {
            if (item.presenter.get().isStale(item.durationMs)) {
                // The plural form comes from the presenter's threshold in minutes, so the message
                // matches the limit that was just checked.
                String duration = context.getResources().getQuantityString(R.plurals.mischief_media_picker_video_duration_too_long_message, item.presenter.get().getStaleThresholdMinutes());
                AlertDialogFragment.Builder builder =
                        new AlertDialogFragment.Builder(context)
                                .setTitle(R.string.mischief_media_picker_video_duration_too_long_title)
                                .setPositiveButton(R.string.mischief_dialog_ok);
                builder.message = duration;
                AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(builder);
                alertDialog.show(context.getSupportFragmentManager(), "ThemedDialog");
                // Videos over the duration limit are not selected.
                selectable = false;
            } else {
                // The task runs on AsyncTask's thread pool instead of the default serial executor,
                // so several selections can work in parallel; the activity is passed as the task
                // argument.
                item.new VideoSelectedTask(item.eventBus, item.contentUri, contentDescription).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
            }
        } else if (item.mediaType.equals("photo")) {
            Drawable drawable = item.binding.tileImage.getDrawable();
            // Only a GifDrawable already shown in the tile yields width and height; for any other
            // drawable the photo task gets null dimensions.
            GifDrawable gifDrawable = drawable instanceof GifDrawable ? (GifDrawable) drawable : null;
            boolean isGif = gifDrawable != null;
            IntPair dimensions = isGif ? new IntPair(gifDrawable.getIntrinsicWidth(), gifDrawable.getIntrinsicHeight()) : null;
            item.new PhotoSelectedTask(item.eventBus, item.contentUri, contentDescription, dimensions).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
        }
        // Rejected videos skip trySelect, so they keep the state read before the tap. Without
        // multi-select, the earlier state is kept too.
        if (selectable && item.multiSelect) {
            isSelected = item.mediaSelector.trySelect(item.contentUri, item.position);
        }
        // Example: in multi-select mode, tapping an unselected photo when trySelect returns true
        // marks the tile selected and puts the selected phrase first in its description.
        item.updateSelection(isSelected);
        // The capacity is three because the list holds at most three entries: the optional
        // selected phrase, the item description and the gallery phrase.
        List<CharSequence> descriptions = new ArrayList<>(3);
        if (isSelected) {
            descriptions.add(context.getString(R.string.mischief_media_selected_description));
        }
        descriptions.add(contentDescription);
        descriptions.add(context.getString(R.string.mischief_media_tile_in_gallery_description));
        item.textUtils.get();
        ForegroundImageView photo = item.binding.tileImage;
        // The description is set only when the precondition check finds both the tile and the list
        // non-null.
        if (PreconditionUtils.checkAllNonNullOfTwo(photo, descriptions, "All arguments must be non-null")) {
            AccessibilityAnnouncer.setDescription(photo, descriptions.toArray(new CharSequence[descriptions.size()]));
        }
    }

    MediaSelectionClickListener(MediaPickerRecyclerAdapter.PhotoViewHolder item) {
        this.item = item;
    }
}
