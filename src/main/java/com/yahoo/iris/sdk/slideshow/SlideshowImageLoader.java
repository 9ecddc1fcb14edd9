/*
 * Builds and applies the image requests for slideshow pages. createRequest derives a small target
 * size from the media's dimensions and the screen size. ImageLoadRequest then resolves these into
 * a PhotoLoader request carrying a URI, fallback, resize and transforms. ImageRowSelectAction
 * passes each request to loadInto, and ImageRowHolder.onUnbind calls releaseImage. The loader's
 * only mutable state is the view state from the last load, which releaseImage consumes. Static
 * helpers find a media's user and display name, and createPlaceholder builds a circular avatar
 * with an initials fallback.
 */
package com.yahoo.iris.sdk.slideshow;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.BitmapSizer;
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.iris.sdk.utils.IntPair;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.ArrayList;
import java.util.List;

import dagger.Lazy;

/**
 * Image loading logic for the slideshow.
 */
public final class SlideshowImageLoader {

    /**
     * Request object to load an image into an {@link ImageView}
     */
    public static final class ImageLoadRequest {

        public PhotoLoader.ImageRequest imageRequest;

        /**
         * The small size is passed as the target to resolvePhoto, while the large size and the
         * resolved width and height go to BitmapSizer for the resize.
         */
        public ImageLoadRequest(Media media, int smallWidth, int smallHeight, int largeWidth, int largeHeight, Drawable placeholder, BitmapSizer bitmapSizer) {
            if (!PreconditionUtils.checkNotNull(media, "media must not be null")) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.error("SlideshowImageLoader", "media must not be null");
                }
                // Returning here leaves imageRequest null, so a later loadInto would hand null on
                // to PhotoLoader.
                return;
            }

            // A null result is tolerated below: the uri is then null unless the media is a GIF,
            // and both the fallback and the resize stay null.
            PhotoLoader.PhotoResult result = PhotoLoader.resolvePhoto(media, null, new IntPair(smallWidth, smallHeight), null, null);

            // Only the exact type string counts; a null media type simply makes equals return
            // false.
            boolean isAnimatedGif = "image/gif".equals(media.getDownloadMediaType());
            String url = media.getDownloadUrl();

            // A center-crop transform is added for every request, GIFs included; fitCenter is set
            // afterwards only for GIFs.
            List<Transforms.Transform> transformations = new ArrayList<Transforms.Transform>(1);
            transformations.add(Transforms.getCenterCropTransform());

            PhotoLoader.ImageRequest.Builder builder = new PhotoLoader.ImageRequest.Builder();
            // Animated GIFs are loaded from the download URL
            builder.uri = isAnimatedGif ? Uri.parse(url) : result != null ? result.uri : null;
            builder.fallbackUri = result != null ? result.fallbackUri : null;
            builder.resize = result != null ? bitmapSizer.getSize(largeWidth, largeHeight, result.width, result.height) : null;
            builder.fadeIn = isAnimatedGif || (result != null && result.rotation == 2);
            builder.placeholder = placeholder;
            // addTransforms returns the builder that fitCenter and build then act on.
            PhotoLoader.ImageRequest.Builder transformedBuilder = builder.addTransforms(transformations);
            transformedBuilder.fitCenter = isAnimatedGif;
            imageRequest = transformedBuilder.build();
        }
    }

    Lazy<PhotoLoader> photoLoaderProvider;

    Application application;

    Lazy<ToastUtils> toastUtilsProvider;

    Lazy<AvatarFactory> avatarFactoryProvider;

    Lazy<BitmapSizer> bitmapSizerProvider;

    Lazy<DocsPadStarter> docsPadStarterProvider;

    /**
     * Holds only the view state from the latest loadInto; releaseImage passes it to
     * ImageLoader.display and then clears it, so a release with no load in between passes null.
     */
    private ImageLoader.ViewState currentImage;

    public final void loadInto(ImageView imageView, ImageLoadRequest request) {
        photoLoaderProvider.get();
        currentImage = PhotoLoader.loadInto(imageView, request.imageRequest);
    }

    /**
     * Must follow loadInto on the same loader, since it reuses the state that loadInto stored.
     */
    public final void releaseImage(ImageView imageView) {
        ImageLoader.display(imageView, currentImage);
        currentImage = null;
    }

    /**
     * A null user yields an empty string rather than null, so the result can be shown directly.
     */
    public static String getDisplayName(User user) {
        if (user == null) {
            return "";
        }
        return user.getShortDisplayName();
    }

    /**
     * Walks from media to item to user; a null media or a null item returns null.
     */
    public static User getUserOfMedia(ItemMedia itemMedia) {
        if (itemMedia == null) {
            return null;
        }
        Item item = itemMedia.getItem();
        return getUserOfItem(item);
    }

    public static User getUserOfItem(Item item) {
        if (item == null) {
            return null;
        }
        return item.getUser();
    }

    /**
     * Fills avatar view state: the user's picture as media, a square target of the profile-image
     * dimension, a no-op transform followed by a circle crop, and a drawable of the user's
     * initials as the placeholder. A null user leaves the media null and the initials empty.
     */
    public final IrisView.IrisViewState createPlaceholder(IrisActivity activity, User user) {
        String initials = "";
        Media media = null;

        if (user != null) {
            initials = user.getInitials();
            media = user.getPicture();
        }

        List<Transforms.Transform> transformations = new ArrayList<Transforms.Transform>(2);
        transformations.add(Transforms.getNoopTransform());
        transformations.add(Transforms.getCircleCropTransform());

        // The same pixel size is used both for the target size and for the initials drawable, so
        // the two match.
        final int photoSize = application.getResources().getDimensionPixelSize(R.dimen.iris_slideshow_profile_image_size);

        IrisView.IrisViewState.IrisViewDataBuilder builder = new IrisView.IrisViewState.IrisViewDataBuilder(photoLoaderProvider.get());
        builder.media = media;
        IrisView.IrisViewState.IrisViewDataBuilder profileIvData = builder
                .setTargetSize(photoSize, photoSize)
                .addTransformations(transformations);

        Drawable placeholder = avatarFactoryProvider.get().buildInitialsImage(activity, initials, photoSize);
        profileIvData.placeholder = placeholder;

        return profileIvData.build();
    }

    /**
     * Returns null both for a null ItemMedia and for one whose getMedia is null, before
     * delegating.
     */
    public final ImageLoadRequest createRequest(ItemMedia itemMedia, int screenWidth, int screenHeight, Drawable placeholder) {
        if (itemMedia == null || itemMedia.getMedia() == null) {
            return null;
        }
        return createRequest(itemMedia.getMedia(), screenWidth, screenHeight, placeholder);
    }

    /**
     * A null media is logged, when the log level allows, and yields null instead of a request
     * object.
     */
    public final ImageLoadRequest createRequest(Media media, int screenWidth, int screenHeight, Drawable placeholder) {
        if (!PreconditionUtils.checkNotNull(media, "media must not be null")) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error("SlideshowImageLoader", "media must not be null");
            }
            return null;
        }

        int origWidth = media.getWidth();
        int origHeight = media.getHeight();

        // The width is scaled against the screen height, and the height against the screen width;
        // these small sizes only feed resolvePhoto, while the full screen size bounds the resize.
        int smallWidth = toastUtilsProvider.get().scaleProportionally(origWidth, origHeight, screenHeight);
        int smallHeight = toastUtilsProvider.get().scaleProportionally(origHeight, origWidth, screenWidth);

        BitmapSizer bitmapSizer = bitmapSizerProvider.get();
        photoLoaderProvider.get();
        return new ImageLoadRequest(media, smallWidth, smallHeight, screenWidth, screenHeight, placeholder, bitmapSizer);
    }
}
