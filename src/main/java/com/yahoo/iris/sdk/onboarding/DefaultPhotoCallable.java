/*
 * Builds the media for a built-in team photo. It decodes a drawable resource, writes it as a JPEG
 * to a fresh upload file, and wraps a MediaSource for that file in a ParcelableValue. The fragment
 * runs it through ThreadUtils.postResult and passes the result on to uploadTeamPhoto.
 */
package com.yahoo.iris.sdk.onboarding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.sdk.utils.ParcelableValue;
import com.yahoo.iris.sdk.utils.functions.function.Function0;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;

import java.io.File;

final class DefaultPhotoCallable
        implements Function0<ParcelableValue> {
    private final TeamPhotoBottomSheetDialogFragment fragment;

    private final int resourceId;

    @Override
    public final ParcelableValue call() {
        Uri uploadUri = MediaSource.newUploadUri();
        File uploadFile = MediaSource.getUploadFile(uploadUri);
        Bitmap pictureBitmap = BitmapFactory.decodeResource(fragment.application.getResources(), resourceId);
        // Forces the lazy BitmapUtils to be created; the save below is a static call.
        fragment.bitmapSaverProvider.get();
        boolean success = BitmapUtils.saveJpeg(pictureBitmap, uploadFile);
        ParcelableValue result;
        if (success) {
            // Width and height come from the decoded bitmap, and the mime type matches the JPEG
            // just written.
            result = new ParcelableValue(new MediaSource(uploadUri, "photo", null, "image/jpeg", pictureBitmap.getWidth(), pictureBitmap.getHeight(), 0L, 0));
        } else {
            // A failed save yields EMPTY instead of a MediaSource that points at an unwritten
            // file.
            result = ParcelableValue.EMPTY;
        }
        return result;
    }

    DefaultPhotoCallable(TeamPhotoBottomSheetDialogFragment fragment, int resourceId) {
        this.fragment = fragment;
        this.resourceId = resourceId;
    }
}
