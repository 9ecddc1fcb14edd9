/*
 * Refreshes the preview thumbnail in a self-repeating loop: each run renders the canvas through
 * the screen's createPreviewBitmap, shows it with rounded corners, replaces the screen's previous
 * preview bitmap and schedules the next run 33 ms later.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

final class PreviewRefresher implements Runnable {

    private final ReactionCreatorScreen fragment;

    @Override
    public void run() {

        // Pre-render the bitmap off-screen and only swap for the current preview bitmap
        Bitmap bitmap = fragment.createPreviewBitmap();
        ImageView preview = fragment.binding.pickerPreview;
        ToastUtils utils = fragment.utilsProvider.get();
        float cornerRadius = fragment.getResources().getDimensionPixelSize(R.dimen.mischief_reaction_creator_preview_corner_radius);

        RoundedBitmapDrawable drawable;
        // A null bitmap means the canvas has no size yet, and the preview is then cleared.
        if (bitmap == null) {
            drawable = null;
        } else {
            drawable = RoundedBitmapDrawableFactory.create(utils.application.getResources(), bitmap);
            drawable.setCornerRadius(cornerRadius);
        }
        preview.setImageDrawable(drawable);
        // The old bitmap is recycled only after the view already holds the new drawable, so the
        // view is not left showing a recycled bitmap.
        if (fragment.previewBitmap != null) {
            fragment.previewBitmap.recycle();
        }
        fragment.previewBitmap = bitmap;
        fragment.scheduleUpdate(33);
    }

    PreviewRefresher(ReactionCreatorScreen fragment) {
        this.fragment = fragment;
    }
}
