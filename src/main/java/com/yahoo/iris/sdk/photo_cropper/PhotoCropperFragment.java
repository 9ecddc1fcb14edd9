/*
 * Loads the image at the Uri stored under the "uri" argument into the cropper view, then posts a
 * PhotoCropperLoadedEvent on the event bus of the view's component, so listeners learn that a crop
 * can be taken. newInstance must be used to create the fragment, because onViewCreated reads the
 * argument with no null check. The binding field also marks whether the view exists: onDestroyView
 * nulls it, and both the load callback and getCroppedMedia treat null as "no view". A failed load
 * is logged, sent to the crash manager and shown as a fragment error.
 */
package com.yahoo.iris.sdk.photo_cropper;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ParcelableValue;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.mobile.client.android.databinding.PhotoCropperBinding;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.File;

/**
 * Shows the photo given under "uri" in the cropper and hands out the cropped square as a JPEG
 * upload.
 */
public final class PhotoCropperFragment extends BaseFragment {

    private PhotoCropperBinding binding;

    public static PhotoCropperFragment newInstance(Uri uri) {
        PhotoCropperFragment fragment = new PhotoCropperFragment();
        Bundle args = new Bundle();
        // Read back under the same key in onViewCreated.
        args.putParcelable("uri", uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "photo_cropper";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container, R.layout.mischief_fragment_photo_cropper);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Uri uri = getArguments().getParcelable("uri");
        ImageLoader.create(view.getContext()).load(uri).asBitmap(new ImageLoader.ImageRequestBuilder.BitmapListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // The load is asynchronous and can finish after onDestroyView has cleared the
                // binding; the bitmap is then dropped and no event is posted.
                if (binding == null) {
                    return;
                }
                binding.cropperView.setImageBitmap(bitmap);
                ComponentHolder.getComponent(binding.getRoot().getContext()).getEventBus().post(new PhotoCropperLoadedEvent());
            }

            @Override
            public void onLoadFailed(Exception e) {
                // Logging happens only when the configured level lets errors through; the crash
                // report and the error display happen either way.
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable("PhotoCropperFragment", "Unable to load the photo to crop", e);
                }
                YCrashManager.logHandledException(e);
                reportFragmentError(R.string.mischief_team_settings_set_photo_error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * The cropped square saved as a JPEG upload, or {@link ParcelableValue#EMPTY} when there is no
     * crop yet or it could not be saved.
     */
    final ParcelableValue getCroppedMedia() {
        final Bitmap cropped = binding != null ? binding.cropperView.getCroppedBitmap() : null;
        if (cropped == null) {
            return ParcelableValue.EMPTY;
        }
        // The file is resolved from the upload Uri, so the MediaSource built below points at the
        // bytes that are about to be written.
        final Uri uploadUri = MediaSource.newUploadUri();
        final File file = MediaSource.getUploadFile(uploadUri);
        if (!BitmapUtils.saveJpeg(cropped, file)) {
            return ParcelableValue.EMPTY;
        }
        // Width and height come from the cropped bitmap, and the size is the length of the JPEG
        // file as written, not the bitmap's byte count.
        return new ParcelableValue(new MediaSource(uploadUri, "image/jpeg", "photo", null,
                cropped.getWidth(), cropped.getHeight(), file.length(), 0));
    }
}
