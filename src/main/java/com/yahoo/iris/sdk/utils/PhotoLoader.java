/*
 * Builds image load requests and decides which media resource and thumbnail to show. loadInto
 * turns an ImageRequest into an ImageLoader request for the main uri plus an optional thumbnail
 * request, and applyRequest configures both from the same options. resolvePhoto picks a resource
 * for media or an item through MediaPhotoFunc or ItemPhotoFunc. createFromResource saves a
 * drawable as a JPEG upload source for DefaultPhotoCall and RandomPhotoCall, and needs application
 * and bitmapUtils injected first.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import dagger.Lazy;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.MediaResource;
import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;
import com.yahoo.iris.sdk.utils.functions.function.Function1;
import com.yahoo.iris.sdk.utils.functions.function.Function2;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Loads photos into image views and resolves the media resources to display.
 */
public final class PhotoLoader {

    /**
     * Most fields are final, but resize, fadeIn, callback and overrideUri can change after
     * construction. equals and hashCode ignore fadeIn, callback and overrideUri.
     */
    public static final class ImageRequest {

        public static final class Builder {

            public Uri uri;
            public Uri fallbackUri;
            public boolean cacheEnabled;
            public BitmapSizer.Dimensions resize;
            /**
             * The built request receives this same list, so transforms added after build() also
             * appear in that request.
             */
            final List<Transforms.Transform> transforms = new ArrayList<>();
            public Drawable placeholder;
            public boolean fadeIn;
            public boolean fitCenter;

            /**
             * Appends rather than replaces, ignores a null list and returns the builder for
             * chaining.
             */
            public Builder addTransforms(List<Transforms.Transform> transforms) {
                if (transforms != null) {
                    this.transforms.addAll(transforms);
                }
                return this;
            }

            public ImageRequest build() {
                return new ImageRequest(this);
            }
        }

        public final Uri uri;
        public final Uri fallbackUri;
        public final boolean cacheEnabled;
        public BitmapSizer.Dimensions resize;
        public boolean fadeIn;
        public final boolean fitCenter;
        public final List<Transforms.Transform> transforms;
        public final Drawable placeholder;
        public ImageLoader.ImageRequestBuilder.IRequestListener callback;

        // Takes precedence over fallbackUri as the thumbnail uri when set
        public Uri overrideUri;

        /**
         * Copy constructor: resize is rebuilt from the original's Dimensions, while the transforms
         * list, placeholder and callback references are shared with the original.
         */
        public ImageRequest(ImageRequest original) {
            this.uri = original.uri;
            this.fallbackUri = original.fallbackUri;
            this.cacheEnabled = original.cacheEnabled;
            this.resize = original.resize == null ? null : new BitmapSizer.Dimensions(original.resize);
            this.fadeIn = original.fadeIn;
            this.transforms = original.transforms;
            this.placeholder = original.placeholder;
            this.callback = original.callback;
            this.overrideUri = original.overrideUri;
            this.fitCenter = original.fitCenter;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ImageRequest other = (ImageRequest) o;
            if (cacheEnabled != other.cacheEnabled) {
                return false;
            }
            if (fitCenter != other.fitCenter) {
                return false;
            }
            // Transforms are compared only when this request has a list, using the list's
            // order-sensitive equals.
            if (transforms != null && !transforms.equals(other.transforms)) {
                return false;
            }
            if (uri != null ? !uri.equals(other.uri) : other.uri != null) {
                return false;
            }
            if (fallbackUri != null ? !fallbackUri.equals(other.fallbackUri) : other.fallbackUri != null) {
                return false;
            }
            // Placeholders count only by presence, so two requests with different drawables are
            // equal if both have one.
            if (placeholder != null ? other.placeholder == null : other.placeholder != null) {
                return false;
            }
            return !(resize != null ? !resize.equals(other.resize) : other.resize != null);
        }

        @Override
        public int hashCode() {
            // Matches equals: the placeholder adds 1 or 0 by presence, so equal requests hash
            // alike.
            int result = uri != null ? uri.hashCode() : 0;
            result = 31 * result + (fallbackUri != null ? fallbackUri.hashCode() : 0);
            result = 31 * result + (cacheEnabled ? 1 : 0);
            result = 31 * result + (fitCenter ? 1 : 0);
            result = 31 * result + (transforms != null ? transforms.hashCode() : 0);
            result = 31 * result + (placeholder != null ? 1 : 0);
            result = 31 * result + (resize != null ? resize.hashCode() : 0);
            return result;
        }

        /**
         * Starts without a callback; set one on the built request before loadInto to receive load
         * events.
         */
        ImageRequest(Builder builder) {
            this.uri = builder.uri;
            this.fallbackUri = builder.fallbackUri;
            this.cacheEnabled = builder.cacheEnabled;
            this.resize = builder.resize;
            this.fadeIn = builder.fadeIn;
            this.fitCenter = builder.fitCenter;
            this.transforms = builder.transforms;
            this.placeholder = builder.placeholder;
            this.callback = null;
        }

    }

    /**
     * Injected; createFromResource reads application and bitmapUtils.
     */
    Application application;
    Lazy<MediaUtils> mediaUtils;
    public Lazy<ThreadUtils> threadUtils;
    Lazy<BitmapUtils> bitmapUtils;

    /**
     * Shared with RandomPhotoCall for picking a placeholder.
     */
    final Random random = new Random();

    /**
     * Result of resolvePhoto: the chosen resource's size and uri, an optional smaller thumbnail
     * uri in fallbackUri, and rotation filled from the resource's kind.
     */
    public static final class PhotoResult {
        public final int width;
        public final int height;
        public final Uri uri;
        public final Uri fallbackUri;
        public final int rotation;

        PhotoResult(int width, int height, Uri uri, Uri fallback, int rotation) {
            this.width = width;
            this.height = height;
            this.uri = uri;
            this.fallbackUri = fallback;
            this.rotation = rotation;
        }
    }

    /**
     * Decodes the drawable, writes it as a JPEG to a new upload file and wraps a photo MediaSource
     * for that uri. It returns EMPTY when saveJpeg reports failure. If any step throws, the
     * callback receives EMPTY and null is returned; the success paths never call the callback.
     */
    final ParcelableValue createFromResource(final ActionCallback<ParcelableValue> callback, int
            placeholderRes) {
        ParcelableValue parcelableValue;
        try {
            final Uri toRead = MediaSource.newUploadUri();
            final File toWrite = MediaSource.getUploadFile(toRead);
            final Bitmap bitmap = BitmapFactory.decodeResource(application.getResources(), placeholderRes);
            if (bitmapUtils.get().saveJpeg(bitmap, toWrite)) {
                final MediaSource source = new MediaSource(toRead,
                        "photo",
                        null,
                        "image/jpeg",
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        0L,
                        0);
                parcelableValue = new ParcelableValue(source);
            } else {
                parcelableValue = ParcelableValue.EMPTY;
            }
        } catch (Exception e) {
            callback.call(ParcelableValue.EMPTY);
            parcelableValue = null;
        }
        return parcelableValue;
    }

    /**
     * Returns null without loading when imageView is null. The main request carries resize,
     * placeholder and listener; the thumbnail request shares the other options but has no resize.
     */
    public static ImageLoader.ViewState loadInto(ImageView imageView, ImageRequest imageRequest) {
        if (!PreconditionUtils.checkNotNull(imageView, "imageView must be non-null")) {
            return null;
        }
        final Context context = imageView.getContext();
        final ImageLoader.ImageRequestBuilder builder = applyRequest(new ImageRequestFunc(imageRequest), imageRequest.resize, imageRequest,
                context);
        builder.placeholder(imageRequest.placeholder);
        if (imageRequest.callback != null) {
            builder.addRequestListener(imageRequest.callback);
        }
        final Uri subUri = imageRequest.overrideUri == null ? imageRequest.fallbackUri : imageRequest.overrideUri;
        if (subUri != null) {
            builder.subThumbnailBuilder = applyRequest(new UriLoadFunc(subUri), null, imageRequest, context);
        }
        return builder.into(imageView);
    }

    /**
     * Used for both the main and thumbnail requests. loadFunc picks the uri, then options only
     * switch builder flags on: cacheEnabled sets allowIrisView, fadeIn sets keepPlaceholder and
     * fitCenter sets isAnimated.
     */
    private static ImageLoader.ImageRequestBuilder applyRequest(Function1<ImageLoader, ImageLoader.ImageRequestBuilder> loadFunc, BitmapSizer.Dimensions resize,
                                                                ImageRequest
                                                                        imageRequest, Context context) {
        final ImageLoader loader = ImageLoader.create(context);
        final ImageLoader.ImageRequestBuilder builder = loadFunc.call(loader);
        if (imageRequest.cacheEnabled) {
            builder.allowIrisView = true;
        }
        if (resize != null) {
            builder.overrideSize(resize.width, resize.height);
        }
        builder.addTransforms(imageRequest.transforms);
        if (imageRequest.fadeIn) {
            builder.keepPlaceholder = true;
        }
        builder.isAnimated = imageRequest.fitCenter;
        return builder;
    }

    /**
     * Returns null when neither media nor item is given or no resource is found.
     *
     * @param media    Provides the lookup key when present.
     * @param item     Provides the lookup key when there is no media.
     * @param res      The requested size; built from thumbRes when null.
     * @param thumbRes The size used for both dimensions when res is null.
     * @param thumbUri The thumbnail uri to use; when null a resource of half the size is looked up.
     */
    public static PhotoResult resolvePhoto(Media media, Item item, IntPair res, Integer thumbRes, Uri thumbUri) {
        if (media == null && item == null) {
            return null;
        }
        final Function2<IntPair, Integer, MediaResource> function;
        // Media takes precedence when both media and item are given.
        if (media != null) {
            final Key key = media.getKey();
            function = new MediaPhotoFunc(key);
        } else {
            final Key key = item.getKey();
            function = new ItemPhotoFunc(key);
        }
        // For example, thumbRes 100 with no res gives a 100 by 100 request.
        if (res == null) {
            res = new IntPair(thumbRes, thumbRes);
        }
        // Prefer authority 2, fall back to authority 1.
        MediaResource mediaResource = function.call(res, 2);
        if (mediaResource == null) {
            mediaResource = function.call(res, 1);
        }
        if (mediaResource != null) {
            final Uri uri = mediaResource.uri;
            final Uri modifiedThumbUri;
            // Example: a 40 by 40 request has area 1600, below 2500, so it gets no thumbnail; a
            // 100 by 100 request, area 10000, looks up a 50 by 50 resource at authority 1 only.
            if (thumbUri != null) {
                modifiedThumbUri = thumbUri;
            } else if (res.first * res.second < 2500) {
                modifiedThumbUri = null;
            } else {
                final MediaResource thumbnailResource = function.call(new IntPair(res.first / 2, res.second / 2), 1);
                if (thumbnailResource == null) {
                    modifiedThumbUri = null;
                } else {
                    modifiedThumbUri = thumbnailResource.uri;
                }
            }
            // A thumbnail equal to the main uri is dropped, leaving fallbackUri null.
            return new PhotoResult(mediaResource.width, mediaResource.height, uri,
                    modifiedThumbUri != null && !modifiedThumbUri.equals(uri) ? modifiedThumbUri : null, mediaResource.kind);
        }
        // Reached when neither authority yields a resource.
        return null;
    }
}
