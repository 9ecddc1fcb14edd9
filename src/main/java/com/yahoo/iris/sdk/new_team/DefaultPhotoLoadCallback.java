/*
 * Turns the result of loading one default photo bitmap into the row's icon and click behaviour. On
 * success the bitmap is shown plainly when unselected and under a selection foreground when
 * selected, and the row becomes clickable unless it is position 0. On failure the error is logged
 * and reported, and the row's click listener is removed.
 */
package com.yahoo.iris.sdk.new_team;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class DefaultPhotoLoadCallback implements ImageLoader.ImageRequestBuilder.BitmapListener {
    /**
     * Package-private so DefaultPhotoClickListener can reach the holder's analytics and event bus
     * providers.
     */
    final NewTeamDefaultPhotoRowViewHolder viewHolder;
    final int position;

    DefaultPhotoLoadCallback(final NewTeamDefaultPhotoRowViewHolder viewHolder, final int position) {
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onBitmapLoaded(Bitmap resource) {
        Context context = viewHolder.getBinding().icon.getContext();
        BitmapDrawable defaultDrawable = new BitmapDrawable(resource);
        // The cast requires the selected foreground resource to inflate as a LayerDrawable, else a
        // ClassCastException is thrown here.
        LayerDrawable selectedDrawable = (LayerDrawable) viewHolder.resourcesProvider.get().getDrawable(context, R.drawable.mischief_new_team_default_photo_row_foreground_selected);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{ defaultDrawable, selectedDrawable });
        // Show the selection foreground on top of the photo only in the selected state
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, layerDrawable);
        // The empty state set matches every state, and StateListDrawable takes the first match, so
        // this fallback has to be added after the selected entry.
        stateListDrawable.addState(new int[0], defaultDrawable);
        viewHolder.getBinding().icon.setImageDrawable(stateListDrawable);

        // Position 0 gets no listener, which matches the view holder never marking position 0 as
        // selected.
        viewHolder.getBinding().getRoot().setOnClickListener(position != 0 ? new DefaultPhotoClickListener(this, position) : null);
    }

    @Override
    public void onLoadFailed(Exception exception) {
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("NewTeamDefaultPhotoRowViewHolder", "Error fetching bitmap from resources", exception);
        }
        YCrashManager.logHandledException(exception);
        // Clears any listener so a row whose image failed cannot be tapped.
        viewHolder.getBinding().getRoot().setOnClickListener(null);
    }
};
