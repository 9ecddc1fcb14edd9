/*
 * Builds and runs image loads through Glide. ImageLoader.load starts an ImageRequestBuilder for a
 * Uri; the caller sets transforms, placeholders, size, caching and listeners, then finishes with
 * into (a view) or asBitmap. Still images use a Glide drawable request, chained with optional
 * thumbnail requests. Animated images are downloaded to files by up to three Glide download
 * targets, decoded into GifDrawables, and each level replaces a lower one as it arrives. into
 * returns a ViewState with those targets and the earlier scale type, which the static display
 * method uses to cancel the loads, restore the view and recycle any gif.
 */
package com.yahoo.iris.sdk.utils.image_loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.yahoo.iris.lib.utils.UriChecks;
import com.yahoo.iris.sdk.injection.ApplicationComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;
import com.yahoo.iris.sdk.utils.image_loading.Transforms.Transform;
import com.yahoo.iris.sdk.utils.image_loading.glide.RoundCornersTransform;
import com.yahoo.iris.sdk.utils.image_loading.glide.RoundTransform;
import com.yahoo.iris.sdk.utils.image_loading.glide.TopCropTransform;
import com.yahoo.iris.sdk.utils.image_loading.gif.GifFrameDrawer;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;
import dagger.Lazy;
import pl.droidsonroids.gif.GifDrawable;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Loads images into views through Glide.
 */
public final class ImageLoader {
    /**
     * Context handed to every builder this loader creates; the constructor checks once that it is
     * non-null.
     */
    private final Context context;

    public static ImageLoader create(Context context) {
        return new ImageLoader(context);
    }

    private ImageLoader(Context context) {
        PreconditionUtils.checkNotNull(context, "Context may not null");
        this.context = context;
    }

    /**
     * Each call returns a new builder holding only the Uri; every other setting keeps its default
     * until the caller sets it.
     */
    public ImageRequestBuilder load(Uri uri) {
        ImageRequestBuilder irb = new ImageRequestBuilder(context);
        irb.uri = uri;
        return irb;
    }

    /**
     * Clears the targets of a previous load, restores the view's scale type and clears the view.
     *
     * @param view The image view to clear.
     * @param viewState State used in the previous load that needs to be explicitly cleared.
     */
    public static void display(ImageView view, ViewState viewState) {

        // Cancels the Glide download targets of the earlier animated load first, so a download
        // still in flight does not deliver into the view afterwards. It then puts back the scale
        // type that loadIntoView may have changed.
        if (viewState != null) {
            if (viewState.thumbnailTarget != null) {
                Glide.clear(viewState.thumbnailTarget);
            }
            if (viewState.subThumbnailTarget != null) {
                Glide.clear(viewState.subThumbnailTarget);
            }
            if (viewState.fullTarget != null) {
                Glide.clear(viewState.fullTarget);
            }
            if (viewState.view != null) {
                viewState.view.setScaleType(viewState.scaleType);
            }
        }

        // Looked up only after the targets are cleared. The gif drawable was set on the view by
        // this code rather than by a Glide target, so it is released by clearGifDrawable instead
        // of Glide.clear.
        GifDrawable gifDrawable = findGifDrawable(view);

        // If it's not a gif, let Glide clear the view.
        if (gifDrawable == null) {
            Glide.clear(view);
        } else {
            clearGifDrawable(view, gifDrawable);
        }
    }

    /**
     * Returns the first GifDrawable layer of a TransitionDrawable (such as a cross-fade leaves),
     * else the view's drawable if it is itself a gif, else null. A null view gives null.
     */
    static GifDrawable findGifDrawable(ImageView view) {
        if (view == null) {
            return null;
        }
        Drawable top = view.getDrawable();
        if (top instanceof TransitionDrawable) {
            TransitionDrawable drawables = ((TransitionDrawable) top);
            int numDrawables = drawables.getNumberOfLayers();
            for (int i = 0; i < numDrawables; i++) {
                GifDrawable gif = asGifDrawable(drawables.getDrawable(i));
                if (gif != null) {
                    return gif;
                }
            }
        }
        return asGifDrawable(top);
    }

    private static GifDrawable asGifDrawable(Drawable maybeGif) {
        if (maybeGif instanceof GifDrawable) {
            return (GifDrawable) maybeGif;
        }
        return null;
    }

    /**
     * Clean up a GifDrawable.
     * @param view View to clean up.
     * @param gifDrawable The gif that's currently drawn
     */
    public static void clearGifDrawable(ImageView view, GifDrawable gifDrawable) {
        // The view drops the drawable before it is recycled, so it does not go on drawing a
        // recycled gif. A null gif still clears the view.
        if (view != null) {
            view.setImageDrawable(null);
        }
        if (gifDrawable == null) {
            return;
        }
        gifDrawable.recycle();
    }

    /**
     * Snapshot of one into call: the three gif download targets and the scale type to restore.
     * Targets are null for non-animated loads or for absent levels. display consumes it.
     */
    public static final class ViewState {
        final Target<File> thumbnailTarget;
        final Target<File> subThumbnailTarget;
        final Target<File> fullTarget;
        final ImageView view;
        final ImageView.ScaleType scaleType;

        public ViewState(
                ImageView view,
                Target<File> thumbnailTarget,
                Target<File> subThumbnailTarget,
                Target<File> fullTarget) {
            this.thumbnailTarget = thumbnailTarget;
            this.subThumbnailTarget = subThumbnailTarget;
            this.fullTarget = fullTarget;
            this.view = view;
            // The scale type is read at construction, so view must be non-null, and this records
            // whatever scale type the view has at that moment.
            scaleType = view.getScaleType();
        }

        /**
         * Used by into, which passes the scale type captured before loadIntoView changes it.
         */
        private ViewState(
                ImageView view,
                Target<File> thumbnailTarget,
                Target<File> subThumbnailTarget,
                Target<File> fullTarget,
                ImageView.ScaleType scaleType) {
            this.thumbnailTarget = thumbnailTarget;
            this.subThumbnailTarget = subThumbnailTarget;
            this.fullTarget = fullTarget;
            this.view = view;
            this.scaleType = scaleType;
        }
    }

    /**
     * Builds up a request to load an image.
     */
    public static final class ImageRequestBuilder {

        /**
         * Mirrors Glide's disk cache strategies one to one; buildRequest hands glideStrategy to
         * Glide.
         */
        public enum DiskCacheStrategy {
            ALL(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL),
            NONE(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE),
            SOURCE(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE),
            RESULT(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT);

            public final com.bumptech.glide.load.engine.DiskCacheStrategy glideStrategy;

            DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy glideStrategy) {
                this.glideStrategy = glideStrategy;
            }
        }

        /**
         * Receives the result of {@link ImageRequestBuilder#asBitmap(BitmapListener)}.
         */
        public interface BitmapListener {
            void onLoadFailed(Exception e);
            void onBitmapLoaded(Bitmap bitmap);
        }

        /**
         * Notified on request successful/failure.
         */
        public interface IRequestListener {
            /**
             * onUriSucceeded receives the Uri of whichever request finished, thumbnail or full, so
             * one load can report several times; onUriFailed carries no Uri.
             */
            void onUriSucceeded(Uri uri);
            void onUriFailed();
        }

        /**
         * Lazy fields filled in by ImageRequestBuilderInjector. Their get() results are discarded:
         * each call only forces creation before a static helper of the same class runs.
         */
        Lazy<BitmapUtils> bitmapUtilsProvider;
        Lazy<ToastUtils> toastUtilsProvider;
        Lazy<MediaUtils> imageUtilsProvider;

        /**
         * Gif download targets set by loadIntoView. They stay null for non-animated loads and are
         * passed into the returned ViewState.
         */
        Target<File> thumbnailTarget;
        Target<File> subThumbnailTarget;
        private Target<File> fullTarget;
        final Context context;
        /**
         * Created by the first addRequestListener; while it is null, nobody is notified.
         */
        private List<IRequestListener> requestListeners;

        Uri uri;
        private Drawable placeholderDrawable;
        /**
         * -1 means unset. buildRequest treats any other value as set, while loadIntoView only uses
         * ids above zero.
         */
        private int placeholderResId = -1;
        /**
         * -1 means unset; buildRequest passes any other value to Glide's error().
         */
        public int overrideScaleType = -1;
        public boolean isAnimated;
        public boolean keepPlaceholder;
        /**
         * Set once the level-2 (full) gif has been decoded or has failed to decode, so a
         * sub-thumbnail that arrives later no longer replaces what is shown.
         */
        boolean fullLoaded;
        public boolean allowIrisView;

        /**
         * Size passed to Glide's override(); both stay 0 when overrideSize is never called.
         */
        private int overrideWidth;
        private int overrideHeight;

        /**
         * Disk cache strategy of the request; chosen from the Uri when not set.
         * @see DiskCacheStrategy
         */
        public DiskCacheStrategy diskCacheStrategy;

        /**
         * Transforms applied to the image, in the order they were added.
         */
        final Set<Transform> transforms;
        /**
         * Shared transform objects from the application component: buildRequest and asBitmap apply
         * positionalTransform for transform type 1 and appearanceTransform for type 3.
         */
        private final TopCropTransform positionalTransform;
        private final RoundTransform appearanceTransform;

        /**
         * Component-provided cache of RoundCornersTransform, keyed by the size of a type-4
         * transform, so equal sizes reuse one instance.
         */
        private final SparseArray<RoundCornersTransform> transformCache;

        /**
         * Optional lower-resolution requests that into chains beneath this one. Each is its own
         * builder, and buildRequest reads its Uri, size, transforms and caching settings.
         */
        public ImageRequestBuilder subThumbnailBuilder;
        private ImageRequestBuilder thumbnailBuilder;

        /**
         * Optional Glide cache key that buildRequest applies, so the same Uri can have separate
         * cache entries.
         */
        public com.bumptech.glide.load.Key signature;

        /**
         * Members are injected through the component; the shared transforms and the
         * corner-transform cache are then taken from the same component.
         */
        ImageRequestBuilder(Context context) {
            PreconditionUtils.checkNotNull(context, "Context may not null");
            this.context = context;
            transforms = new LinkedHashSet<>();
            final ApplicationComponent component = ComponentHolder.getComponent(context);
            component.injectImageRequestBuilder(this);
            positionalTransform = component.getTopCropTransform();
            appearanceTransform = component.getRoundTransform();
            transformCache = component.getRoundCornersTransforms();
        }

        public ImageRequestBuilder overrideSize(int width, int height) {
            overrideWidth = width;
            overrideHeight = height;
            return this;
        }

        /**
         * The precondition refuses a second call only if an earlier call actually added something;
         * a null or empty list leaves transforms empty. For example, [center crop, circle crop]
         * passes, [circle crop, fit center] fails the second check, and [fit center, center crop]
         * fails the first.
         */
        public ImageRequestBuilder addTransforms(List<Transform> addToTransforms) {
            PreconditionUtils.checkCondition(Utils.isEmptyCollection(transforms),
                    "transforms() called more than once on same request");

            if (addToTransforms != null) {
                int positionalCount = 0;
                int appearanceCount = 0;
                for (Transform t : addToTransforms) {
                    // At most one positional transform, and it must come before any appearance transform.
                    final int category = t.getCategory();
                    if (category == Transforms.TRANSFORM_CATEGORY_POSITIONAL) {
                        PreconditionUtils.checkCondition(positionalCount == 0,
                                "Applying more than one positional transform");
                        PreconditionUtils.checkCondition(appearanceCount == 0,
                                "Applying positional transforms after appearance transforms");
                        ++positionalCount;
                    } else if (category == Transforms.TRANSFORM_CATEGORY_APPEARANCE) {
                        ++appearanceCount;
                    }
                    // Transforms of any other category are added without being counted. The
                    // LinkedHashSet keeps an instance only once, so adding the same transform
                    // twice applies it once.
                    transforms.add(t);
                }
            }
            return this;
        }

        /**
         * placeholder and placeholderResource are mutually exclusive; each one checks that the
         * other is still unset.
         */
        public ImageRequestBuilder placeholder(Drawable placeholderDrawable) {
            PreconditionUtils.checkCondition(placeholderResId == -1,
                    "Cannot set both placeholder Drawable and placeholder resource id");
            this.placeholderDrawable = placeholderDrawable;
            return this;
        }

        public ImageRequestBuilder placeholderResource(int placeHolderId) {
            PreconditionUtils.checkCondition(placeholderDrawable == null,
                    "Cannot set both placeholder Drawable and placeholder resource id");
            this.placeholderResId = placeHolderId;
            return this;
        }

        /**
         * Adds a listener that is told when a Uri of this request has loaded or failed.
         *
         * @param requestListener listener to add.
         * @see IRequestListener
         */
        public ImageRequestBuilder addRequestListener(IRequestListener requestListener) {
            // Listeners are notified in the order they were added, and a listener added twice is
            // notified twice.
            if (requestListeners == null) {
                requestListeners = new LinkedList<>();
            }
            requestListeners.add(requestListener);
            return this;
        }

        /**
         * Loads the image as a {@link Bitmap} instead of into a view.
         *
         * The supplied BitmapListener will be notified of request success or failure.
         *
         * @param bitmapListener listens on results if the request is successful or not.
         * @see BitmapListener
         */
        public void asBitmap(final BitmapListener bitmapListener) {
            // If the check fails, the method returns without starting a request.
            if (!PreconditionUtils.checkNotNull(bitmapListener, "bitmapListener should not be null")) return;
            final com.bumptech.glide.DrawableTypeRequest<Uri> bmpTargetRequest =
                    Glide.with(context).load(uri);
            final com.bumptech.glide.BitmapTypeRequest<Uri> genericTarget = bmpTargetRequest.asBitmap();
            // The size override applies only when both sides are positive; buildRequest applies it
            // when both are non-zero.
            if (overrideWidth > 0 && overrideHeight > 0) {
                genericTarget.override(overrideWidth, overrideHeight);
            }
            // Same type switch as buildRequest. Type 0 center-crops, 1 applies the shared
            // positional transform, 2 fit-centers, 3 applies the shared appearance transform, and
            // 4 applies the cached RoundCornersTransform for the transform's size. Any other type
            // is ignored.
            for (Transform t : transforms) {
                switch (t.getType()) {
                    case 0:
                        genericTarget.centerCrop();
                        break;
                    case 1:
                        genericTarget.transform(positionalTransform);
                        break;
                    case 2:
                        genericTarget.fitCenter();
                        break;
                    case 3:
                        genericTarget.transform(appearanceTransform);
                        break;
                    case 4:
                        int radiusDp = ((Transforms.ResizeTransform) t).size;
                        RoundCornersTransform cornersTransform = transformCache.get(radiusDp);
                        if (cornersTransform == null) {
                            cornersTransform = new RoundCornersTransform(context, radiusDp);
                            transformCache.put(radiusDp, cornersTransform);
                        }
                        genericTarget.transform(cornersTransform);
                        break;
                }
            }

            // Placeholders, request listeners and the disk cache strategy are not applied on this
            // path; only success or failure reaches bitmapListener.
            genericTarget.into(new com.bumptech.glide.request.target.SimpleTarget() {

                @Override
                public void onResourceReady(Object resource,
                        com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
                    Bitmap bitmapTarget = (Bitmap) resource;
                    bitmapListener.onBitmapLoaded(bitmapTarget);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    bitmapListener.onLoadFailed(e);
                }
            });
        }

        /**
         * Load the image resource into the given {@link ImageView}.
         * Returns null if the context is null.
         *
         * @param view ImageView prepare to load into.
         * @return State needed to clear the load later.
         */
        public ViewState into(final ImageView view) {
            if (context == null) return null;

            // IrisViews only accept requests that explicitly allow them.
            if (view instanceof IrisView && !allowIrisView) {
                throw new IllegalStateException(
                        "Only IrisViews should call into on IrisViews. " +
                                "Either use an IrisView to load your image data or " +
                                "load your data into a regular ImageView.");
            }

            // Captured before loadIntoView changes the scale type, so display can restore the
            // value from before this load.
            final ImageView.ScaleType originalScaleType = view.getScaleType();
            // Gifs are decoded from downloaded files instead of a Glide drawable request.
            if (isAnimated) {
                loadIntoView(view);
            } else {
                final com.bumptech.glide.DrawableRequestBuilder<Uri> uhr = buildRequest(this);
                if (uhr != null) {
                    PreconditionUtils.checkCondition(thumbnailBuilder == null || subThumbnailBuilder != null,
                            "Cannot set subthumbnail without thumbnail");
                    // buildRequest returns null for an absent builder, and chainThumbnail skips
                    // any link with a null end. When both builders are present, the request from
                    // thumbnailBuilder becomes the thumbnail of the request from
                    // subThumbnailBuilder, which in turn becomes the thumbnail of the main
                    // request.
                    final com.bumptech.glide.DrawableRequestBuilder<Uri> thumbnail = buildRequest(subThumbnailBuilder);
                    final com.bumptech.glide.DrawableRequestBuilder<Uri> subThumbnail = buildRequest(thumbnailBuilder);
                    chainThumbnail(subThumbnail, thumbnail);
                    chainThumbnail(thumbnail, uhr);
                    // Listeners go on the main request and on the request built from
                    // subThumbnailBuilder; the request built from thumbnailBuilder gets none, so
                    // its result is not reported.
                    attachListeners(uhr, thumbnail);
                    attachListeners(uhr, thumbnail);
                    uhr.into(view);
                }
            }
            // The ViewState holds the gif targets, which are null for non-animated loads, and the
            // view's scale type from before the load.
            return new ViewState(view, thumbnailTarget, subThumbnailTarget, fullTarget,
                    originalScaleType);
        }

        /**
         * Starts one file download per gif level: 0 for thumbnail, 1 for sub-thumbnail, 2 for
         * full. While they run, the placeholder becomes the view background, which onResourceReady
         * later removes.
         */
        private void loadIntoView(ImageView view) {
            if (thumbnailBuilder != null) {
                thumbnailTarget = loadGifTarget(view, thumbnailBuilder.uri, 0);
            }
            if (subThumbnailBuilder != null) {
                subThumbnailTarget = loadGifTarget(view, subThumbnailBuilder.uri, 1);
            }
            // All levels start at once and may finish in any order; the level checks in
            // onResourceReady decide which result stays on screen.
            fullTarget = loadGifTarget(view, uri, 2);

            Drawable bg = null;
            if (this.placeholderDrawable != null) {
                bg = this.placeholderDrawable;
            } else if (this.placeholderResId > 0) {
                toastUtilsProvider.get();
                bg = ToastUtils.getDrawable(context, this.placeholderResId);
            }
            view.setBackground(bg);

            // Type 0 sets CENTER_CROP and type 2 sets FIT_CENTER; if several appear, the last one
            // in set order wins, and other types leave the scale type alone.
            for (Transform t : transforms) {
                final int type = t.getType();
                if (type == 0) {
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else if (2 == type) {
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        }

        /**
         * downloadOnly makes Glide fetch the source into its disk cache and deliver a File, which
         * this code decodes rather than Glide. The returned target is what display clears later.
         */
        private Target<File> loadGifTarget(final ImageView view, final Uri uri, final int level) {
            com.bumptech.glide.DrawableTypeRequest<Uri> fileRequest = Glide.with(context).load(uri);
            com.bumptech.glide.request.target.SimpleTarget gifTarget = new com.bumptech.glide.request.target.SimpleTarget() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // Every listener is called in its own try block: an exception is logged when
                    // the log level allows and reported to YCrashManager as handled, then the
                    // remaining listeners are still notified. The other notification loops in this
                    // class do the same.
                    if (requestListeners != null) {
                        for (IRequestListener requestListener : requestListeners) {
                            try {
                                requestListener.onUriFailed();
                            } catch (Exception ex) {
                                if (Log.logLevel <= android.util.Log.ERROR) {
                                    Log.errorWithMessageAndThrowable("ImageLoaderRequestBuilder", "Exception when notifying an IRequestListener that Uri loading finished", ex);
                                }
                                YCrashManager.logHandledException(new InvocationTargetException(ex));
                            }
                        }
                    }
                }

                @Override
                public void onResourceReady(Object resource,
                        com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
                    File file = ((File) resource);
                    // Level 0 draws only into a view with no gif; level 1 replaces the current gif
                    // only until the full gif has loaded; level 2 always replaces it. If the full
                    // gif arrives first, a later thumbnail is skipped because a gif is already
                    // shown, and a later sub-thumbnail is skipped because fullLoaded is set.
                    boolean replaceGif = level != 0 && (level == 2 || !fullLoaded);
                    GifDrawable gif = findGifDrawable(view);
                    if (gif == null || replaceGif) {
                        clearGifDrawable(view, gif);

                        int sampleSize = 1;
                        try {
                            final pl.droidsonroids.gif.GifDrawableBuilder gifBuilder =
                                    new pl.droidsonroids.gif.GifDrawableBuilder().from(file);
                            final pl.droidsonroids.gif.GifAnimationMetaData metaData = new pl.droidsonroids.gif.GifAnimationMetaData(file);

                            bitmapUtilsProvider.get();
                            final int widthFromMetadata = metaData.getWidth();
                            final int heightFromMetadata = metaData.getHeight();
                            final int destinationWidth = view.getWidth();
                            final int destinationHeight = view.getHeight();
                            // Example: an 800x600 gif in a 200x150 view has halves of 400x300. At
                            // sampleSize 1 both halves cover the view, so it becomes 2; 200x150
                            // still covers it, so it becomes 4; 100x75 does not, so it stops at 4
                            // and decodes 200x150. If either the view or the gif reports a zero
                            // size, sampleSize stays 1.
                            if (destinationWidth > 0 && destinationHeight > 0) {
                                if (heightFromMetadata > 0 && widthFromMetadata > 0) {
                                    // Downsample by powers of two while the halved gif still covers the view.
                                    if (heightFromMetadata > destinationHeight
                                            || widthFromMetadata > destinationWidth) {
                                        final int halfHeight = heightFromMetadata / 2;
                                        final int halfWidth = widthFromMetadata / 2;
                                        while ((halfHeight / sampleSize) >= destinationHeight
                                                && (halfWidth / sampleSize) >= destinationWidth) {
                                            sampleSize *= 2;
                                        }
                                    }
                                }
                            }
                            gifBuilder.sampleSize(sampleSize);
                            final GifDrawable gifDrawable = gifBuilder.build();
                            // Only type-3 transforms affect the decoded gif, through a
                            // GifFrameDrawer; the other types act on gifs only through the scale
                            // types set in loadIntoView.
                            for (Transform t : transforms) {
                                if (3 == t.getType()) {
                                    gifDrawable.setTransform(new GifFrameDrawer(context.getApplicationContext()));
                                }
                            }
                            // Removes the placeholder background set in loadIntoView now that a
                            // frame is shown.
                            view.setBackground(null);
                            view.setImageDrawable(gifDrawable);

                            // Success is reported with this level's Uri, so a load with both
                            // thumbnails can report success up to three times.
                            if (requestListeners != null) {
                                for (IRequestListener requestListener : requestListeners) {
                                    try {
                                        requestListener.onUriSucceeded(uri);
                                    } catch (Exception ex) {
                                        if (Log.logLevel <= android.util.Log.ERROR) {
                                            Log.errorWithMessageAndThrowable("ImageLoaderRequestBuilder", "Exception when notifying an IRequestListener that Uri loading finished", ex);
                                        }
                                        YCrashManager.logHandledException(new InvocationTargetException(ex));
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // A file that cannot be decoded is reported as a failure; the level
                            // bookkeeping below still runs afterwards.
                            if (requestListeners != null) {
                                for (IRequestListener requestListener : requestListeners) {
                                    try {
                                        requestListener.onUriFailed();
                                    } catch (Exception ex) {
                                        if (Log.logLevel <= android.util.Log.ERROR) {
                                            Log.errorWithMessageAndThrowable("ImageLoaderRequestBuilder", "Exception when notifying an IRequestListener that Uri loading finished", ex);
                                        }
                                        YCrashManager.logHandledException(new InvocationTargetException(ex));
                                    }
                                }
                            }
                        }

                        // Runs only when this level actually replaced the drawable. The full gif
                        // clears both lower targets, the sub-thumbnail clears only the thumbnail
                        // target, and the thumbnail clears nothing.
                        if (level == 2) {
                            fullLoaded = true;
                        }
                        if (level > 0) {
                            if (thumbnailTarget != null) {
                                Glide.clear(thumbnailTarget);
                            }
                        }
                        if (level > 1) {
                            if (subThumbnailTarget != null) {
                                Glide.clear(subThumbnailTarget);
                            }
                        }
                    }
                }
            };
            return fileRequest.downloadOnly(gifTarget);
        }

        private void attachListeners(com.bumptech.glide.DrawableRequestBuilder<Uri> highRes, com.bumptech.glide.DrawableRequestBuilder<Uri> lowRes) {
            com.bumptech.glide.request.RequestListener l = new com.bumptech.glide.request.RequestListener() {
                @Override
                public boolean onResourceReady(Object resource,
                        Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return handleResource((com.bumptech.glide.load.resource.drawable.GlideDrawable) resource, (Uri) model, target,
                            isFromMemoryCache, isFirstResource);
                }

                private boolean handleResource(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                        Uri model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache,
                        boolean isFirstResource) {
                    // Returning true tells Glide the listener has already set the resource on the
                    // target. The code does this, with NoAnimation, for any result that is not the
                    // first, comes from the memory cache, or belongs to a keepPlaceholder request.
                    // So only a fresh first result gets Glide's own cross-fade; for example, a
                    // first result from disk with keepPlaceholder false returns false and is
                    // animated.
                    boolean handled = !isFirstResource || isFromMemoryCache || keepPlaceholder;
                    if (handled) {
                        target.onResourceReady(resource,
                                com.bumptech.glide.request.animation.NoAnimation.<com.bumptech.glide.load.resource.drawable.GlideDrawable>getFactory().build(isFromMemoryCache, isFirstResource));
                    }
                    // Reports success for every result, thumbnails included, with the Uri of the
                    // request that produced it.
                    if (requestListeners != null) {
                        for (IRequestListener requestListener : requestListeners) {
                            try {
                                requestListener.onUriSucceeded(model);
                            } catch (Exception ex) {
                                if (Log.logLevel <= android.util.Log.ERROR) {
                                    Log.errorWithMessageAndThrowable("ImageLoaderRequestBuilder", "Exception when notifying an IRequestListener that Uri loading finished", ex);
                                }
                                YCrashManager.logHandledException(new InvocationTargetException(ex));
                            }
                        }
                    }
                    return handled;
                }

                @Override
                public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                    return handleFailure((Uri) model);
                }

                private boolean handleFailure(Uri model) {
                    if (requestListeners != null) {
                        for (IRequestListener requestListener : requestListeners) {
                            try {
                                requestListener.onUriFailed();
                            } catch (Exception ex) {
                                if (Log.logLevel <= android.util.Log.ERROR) {
                                    Log.errorWithMessageAndThrowable("ImageLoaderRequestBuilder", "Exception when notifying an IRequestListener that Uri loading finished", ex);
                                }
                                YCrashManager.logHandledException(new InvocationTargetException(ex));
                            }
                        }
                    }
                    // Returning false leaves failure handling, such as showing an error drawable,
                    // to Glide.
                    return false;
                }
            };
            // lowRes is null when no sub-thumbnail builder is set.
            if (lowRes != null) lowRes.listener(l);
            highRes.listener(l);
        }

        /**
         * Makes greater the Glide thumbnail of less, so it loads alongside less and is shown until
         * less is ready; does nothing if either is null.
         */
        private static void chainThumbnail(com.bumptech.glide.DrawableRequestBuilder<Uri> greater,
                com.bumptech.glide.DrawableRequestBuilder<Uri> less) {
            if (greater != null && less != null) {
                less.thumbnail(greater);
            }
        }

        /**
         * Turns one builder's settings into a Glide drawable request: Uri, signature, size,
         * transforms, animation, placeholder, error and disk cache. Returns null only for a null
         * builder.
         */
        private com.bumptech.glide.DrawableRequestBuilder<Uri> buildRequest(ImageRequestBuilder irb) {
            if (irb == null) return null;
            final RequestManager manager = Glide.with(irb.context);
            final Uri loadUri = irb.uri;
            imageUtilsProvider.get();
            final Uri requestUri = uri;
            final boolean isMediaStoreUri = MediaUtils.isMediaUri(requestUri);

            com.bumptech.glide.DrawableRequestBuilder<Uri> htr;
            // Media store images go through a dedicated stream loader.
            if (isMediaStoreUri && requestUri.getPathSegments().contains("images")) {
                // A MediaStoreStreamLoader over the generic Uri stream loader, with the Uri file
                // descriptor loader.
                htr = manager.loadFromMediaStore(loadUri);
            } else {
                htr = manager.load(loadUri);
            }
            if (irb.signature != null) {
                htr = htr.signature(irb.signature);
            }

            if (irb.overrideWidth != 0 && irb.overrideHeight != 0) {
                htr = htr.override(irb.overrideWidth, irb.overrideHeight);
            }
            // Same type mapping as in asBitmap, applied in the set's insertion order.
            for (final Transform t : irb.transforms) {
                switch (t.getType()) {
                    case 0:
                        htr = htr.centerCrop();
                        break;
                    case 1:
                        htr = htr.transform(positionalTransform);
                        break;
                    case 2:
                        htr = htr.fitCenter();
                        break;
                    case 3:
                        htr = htr.transform(appearanceTransform);
                        break;
                    case 4:
                        int radiusDp = ((Transforms.ResizeTransform) t).size;
                        RoundCornersTransform rcTransform = transformCache.get(radiusDp);
                        if (rcTransform == null) {
                            rcTransform = new RoundCornersTransform(context, radiusDp);
                            transformCache.put(radiusDp, rcTransform);
                        }
                        htr = htr.transform(rcTransform);
                        break;
                }
            }
            // keepPlaceholder turns animation off, so the placeholder is swapped for the result
            // without a fade; otherwise results cross-fade in.
            if (irb.keepPlaceholder) {
                htr = htr.dontAnimate();
            } else {
                htr = htr.crossFade();
            }
            if (irb.placeholderDrawable != null) {
                htr = htr.placeholder(irb.placeholderDrawable);
            }
            if (irb.placeholderResId != -1) {
                htr = htr.placeholder(irb.placeholderResId);
            }
            if (irb.overrideScaleType != -1) {
                htr = htr.error(irb.overrideScaleType);
            }
            // The default strategy is written back into irb. Animated requests cache the source,
            // local Uris cache only the transformed result, and other Uris cache both; for
            // example, a non-animated local Uri gets RESULT.
            if (irb.diskCacheStrategy == null) {
                irb.diskCacheStrategy = irb.isAnimated
                        ? DiskCacheStrategy.SOURCE
                        : (UriChecks.isLocalUri(irb.uri)
                                ? DiskCacheStrategy.RESULT
                                : DiskCacheStrategy.ALL);
            }
            htr = htr.diskCacheStrategy(irb.diskCacheStrategy.glideStrategy);
            // The default above always passes this check, so it only trips when an animated
            // request has been given RESULT or ALL explicitly.
            PreconditionUtils.checkCondition(!irb.isAnimated
                    || DiskCacheStrategy.SOURCE == irb.diskCacheStrategy
                    || DiskCacheStrategy.NONE == irb.diskCacheStrategy,
                    "Gifs should use the Source caching strategy");
            return htr;
        }
    }
}
