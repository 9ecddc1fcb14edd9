/*
 * Image view that loads media described by an IrisViewState and waits for layout before starting
 * the load. Callers fill an IrisViewDataBuilder, whose build resolves the media into target
 * dimensions and a PhotoLoader request. setRequest stores that state, registers this view as the
 * request's callback and forces a new layout. onMeasure can size the view from the state's aspect
 * ratio when adjustBounds is on, and the first onLayout after setRequest computes the resize and
 * calls PhotoLoader.loadInto. Uris reported to onUriSucceeded feed the next request's overrideUri
 * through getBestLoadedUri, and clear resets all of this.
 */
package com.yahoo.iris.sdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.utils.ItemUtils;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.BitmapSizer;
import com.yahoo.iris.sdk.utils.IntPair;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * ImageView-like view that loads Iris media.
 */
public class IrisView extends AppCompatImageView implements ImageLoader.ImageRequestBuilder.IRequestListener {

    /**
     * Resolved load state: target dimensions, media key, enabled flag and the ImageRequest.
     * setRequest and onLayout change loadOptions in place, so two views given the same instance
     * share and overwrite one request; the copy constructor builds a separate request object.
     */
    public static final class IrisViewState {

        /**
         * Collects inputs through public fields and fluent setters. Nothing is checked until
         * build, where the IrisViewState constructor requires exactly one of setTargetSize and
         * setMinHeight, and at most one of media, itemMedia, item and mediaStoreUri.
         */
        public static final class IrisViewDataBuilder {
            @Nullable
            public ItemMedia itemMedia;
            @Nullable
            public Media media;
            @Nullable
            public Uri mediaStoreUri;
            @Nullable
            Item item;
            @Nullable
            public Drawable placeholder;
            @Nullable
            Uri fallbackUri;
            @Nullable
            IntPair size;
            public boolean fadeIn;
            /** Marks a drawer state; carried to {@link IrisViewState#enabled}. */
            public boolean enabled;
            /**
             * Each addTransformations call appends to this list, null lists are skipped, and no
             * method here removes entries.
             */
            final List<Transforms.Transform> transformations;
            private final PhotoLoader imageLoader;

            @Nullable
            Integer minHeight;

            public IrisViewDataBuilder(PhotoLoader imageLoader) {
                this.imageLoader = imageLoader;
                this.transformations = new ArrayList<>();
            }

            /**
             * Excludes setTargetSize: setting both, or neither, fails the exactly-one check at
             * build.
             */
            public final IrisViewDataBuilder setMinHeight(int minHeight) {
                this.minHeight = minHeight;
                return this;
            }

            public final IrisViewDataBuilder addTransformations(List<Transforms.Transform> transformations) {
                if (transformations != null) {
                    this.transformations.addAll(transformations);
                }
                return this;
            }

            public final IrisViewDataBuilder setTargetSize(int targetWidth, int targetHeight) {
                this.size = new IntPair(targetWidth, targetHeight);
                return this;
            }

            /**
             * Only null or an item that ItemUtils.isGif accepts passes the precondition.
             */
            public final IrisViewDataBuilder setItem(Item item) {
                boolean isNull = item == null;
                PreconditionUtils.checkCondition(isNull || ItemUtils.isGif(item), "items can only be specified if they are of subtype gif");
                this.item = item;
                return this;
            }

            public final IrisViewState build() {
                return new IrisViewState(this);
            }
        }

        @Nullable
        public final Key key;
        public final int targetWidth;
        public final int targetHeight;
        public final PhotoLoader.ImageRequest loadOptions;
        public final boolean enabled;

        /**
         * Copies dimensions, key and enabled, and builds a new ImageRequest from the source's.
         * Changes that setRequest and onLayout make to this copy's request therefore leave the
         * source's request object untouched.
         */
        public IrisViewState(IrisViewState that) {
            this.targetWidth = that.targetWidth;
            this.targetHeight = that.targetHeight;
            this.key = that.key;
            this.enabled = that.enabled;
            this.loadOptions = new PhotoLoader.ImageRequest(that.loadOptions);
        }

        /**
         * The key comes only from itemMedia, and the media is builder.media or else itemMedia's
         * media. PhotoLoader.resolvePhoto turns media, item, size, minHeight and fallbackUri into
         * a result or null. With a result, its width and height become the targets. Without one,
         * the placeholder's intrinsic size wins over targetSize, so no media, no placeholder and
         * setTargetSize(200, 100) gives 200 by 100.
         */
        IrisViewState(IrisViewDataBuilder builder) {
            PreconditionUtils.checkExactlyOneNull(builder.size, builder.minHeight, "Must set exactly one of targetSize and minHeight");
            PreconditionUtils.checkAtMostOneNonNull(builder.media, builder.itemMedia, builder.item, builder.mediaStoreUri, "Must set at most one of media, mediaItem, item, and mMediaStoreUri");
            final Key key = builder.itemMedia != null ? builder.itemMedia.getKey() : null;
            final Media media = (builder.media != null) ? builder.media : ((builder.itemMedia != null) ? builder.itemMedia.getMedia() : null);
            final PhotoLoader.PhotoResult result = PhotoLoader.resolvePhoto(media, builder.item, builder.size, builder.minHeight, builder.fallbackUri);
            // A gif is recognised by its download media type, and its download url then takes
            // priority over every other uri source below.
            final boolean isGif = media != null && "image/gif".equals(media.getDownloadMediaType());
            final String gifUrl = media != null ? media.getDownloadUrl() : null;

            this.key = key;
            this.enabled = builder.enabled;
            final boolean isFitCenterRotate;
            if (result != null) {
                this.targetWidth = result.width;
                this.targetHeight = result.height;
                isFitCenterRotate = result.rotation == 2;
            } else {
                Drawable ph = builder.placeholder;
                // With no resolved photo and minHeight set instead of a target size, a placeholder
                // is required.
                PreconditionUtils.checkAnyNonNull(ph, builder.size, "If no media, must set at least one of placeholder and targetSize");
                this.targetWidth = ph == null ? builder.size.first : ph.getIntrinsicWidth();
                this.targetHeight = ph == null ? builder.size.second : ph.getIntrinsicHeight();
                isFitCenterRotate = false;
            }
            final PhotoLoader.ImageRequest.Builder lob = new PhotoLoader.ImageRequest.Builder();
            // Uri precedence: gif download url, then mediaStoreUri, then the resolved result's
            // uri, else null.
            lob.uri = isGif
                    ? Uri.parse(gifUrl)
                    : builder.mediaStoreUri != null
                    ? builder.mediaStoreUri
                    : (result != null
                    ? result.uri
                    : null);
            lob.fallbackUri = result != null ? result.fallbackUri : null;
            lob.placeholder = builder.placeholder;
            lob.cacheEnabled = true;
            // onLayout later forces this flag on as well, once any uri has been reported.
            lob.fadeIn = isGif || isFitCenterRotate;
            final PhotoLoader.ImageRequest.Builder withTransforms = lob.addTransforms(builder.transformations);

            // The builder's fadeIn flag maps to the request's fitCenter.
            if (builder.fadeIn) {
                withTransforms.fitCenter = true;
            }

            this.loadOptions = withTransforms.build();
        }

        /**
         * Equality and hashCode cover dimensions, key and loadOptions but not enabled, so states
         * differing only in enabled compare equal.
         */
        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            IrisViewState that = (IrisViewState) o;
            if (targetWidth != that.targetWidth) return false;
            if (targetHeight != that.targetHeight) return false;
            if (key != null ? !key.equals(that.key) : that.key != null) return false;
            return !(loadOptions != null ? !loadOptions.equals(that.loadOptions) : that.loadOptions != null);
        }

        @Override
        public final int hashCode() {
            int result = this.targetWidth;
            result = 31 * result + this.targetHeight;
            result = 31 * result + (key != null ? key.hashCode() : 0);
            result = 31 * result + (loadOptions != null ? loadOptions.hashCode() : 0);
            return result;
        }
    }

    public IrisView(Context context) {
        this(context, null);
    }

    public IrisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IrisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Current state. It is null before the first setRequest and after clear, and then onMeasure
     * and onLayout behave as a plain image view.
     */
    @Nullable
    IrisViewState request;

    /**
     * In the layout editor preview, init returns before injection, so the lazy providers stay null
     * there. Attributes are read by position in ATTRIBUTES: 0 maxWidth, 1 maxHeight, 2
     * adjustBounds, with defaults -1, -1 and false.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        ComponentHolder.getComponent(context).injectIrisView(this);

        if (attrs == null) {
            return;
        }

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, ATTRIBUTES);
        try {
            mMaxWidth = styledAttrs.getDimensionPixelSize(0, -1);
            mMaxHeight = styledAttrs.getDimensionPixelSize(1, -1);
            mAdjustBounds = styledAttrs.getBoolean(2, false);
        } finally {
            if (styledAttrs != null) {
                styledAttrs.recycle();
            }
        }
    }

    // ================================================================================
    // API
    // ================================================================================

    /** Loads the given request into this view. This request replaces whatever is currently there. Pass null to clear. */
    public final IrisView setRequest(@Nullable IrisViewState request) {
        if (request == null) {
            clear();
        } else {
            // The state object is kept, not copied, and its request is edited in place below.
            this.request = request;
            // getBestLoadedUri already sees the new request here, so it returns the previous
            // load's full or thumbnail uri; only clear resets those.
            this.request.loadOptions.overrideUri = getBestLoadedUri();
            // Makes the loader report back through onUriSucceeded and onUriFailed.
            this.request.loadOptions.callback = this;
            // Clearing laidOut lets the next onLayout start a load, and requestLayout makes sure
            // that layout pass happens.
            laidOut = false;
            requestLayout();
        }
        return this;
    }

    /** Removes any current content and unloads the view request. */
    public final void clear() {
        this.request = null;
        this.laidOut = false;
        thumbnailUri = null;
        loadedUri = null;
        uriNotified = false;
        // The previous handle goes to ImageLoader.display before the field is dropped. Because the
        // uris were reset above, the next setRequest starts with a null overrideUri.
        ImageLoader.display(IrisView.this, loadHandle);
        loadHandle = null;
    }

    /** Sets the {@link View.OnClickListener click listener} to the provided {@link Action2}. */
    public final IrisView setOnClickAction(Action2<View,IrisViewState> onClick) {
        // A null action removes the click listener rather than wrapping null.
        setOnClickListener(onClick == null ? null : new ActionClickListener(this, onClick));
        return this;
    }

    // ================================================================================
    // Internal
    // ================================================================================

    @Override
    public final void onUriSucceeded(Uri uri) {
        if (request == null) {
            return;
        }

        if (!PreconditionUtils.checkNotNull(uri, "uri must not be null")) {
            return;
        }
        // Set before the match test, so even a uri matching none of the request's uris turns on
        // fade-in for later loads.
        uriNotified = true;
        final boolean uriIsFallback = uri.equals(request.loadOptions.fallbackUri);
        final boolean uriIsReal = uri.equals(request.loadOptions.uri);
        final boolean uriIsOverride = uri.equals(request.loadOptions.overrideUri);
        // Uris that match none of the request's uris are ignored.
        if (uriIsFallback || uriIsReal || uriIsOverride) {
            // A uri equal to both the fallback and the main uri fills both fields. One matching
            // only overrideUri passes the filter but records nothing.
            if (uriIsFallback) {
                thumbnailUri = uri;
            }
            if (uriIsReal) {
                loadedUri = uri;
            }
        }
    }

    /**
     * Handle returned by PhotoLoader.loadInto, handed back to ImageLoader.display in clear.
     */
    @Nullable
    private ImageLoader.ViewState loadHandle;
    /**
     * Last uri that matched the request's fallbackUri; getBestLoadedUri uses it only while
     * loadedUri is null.
     */
    private Uri thumbnailUri;
    private Uri loadedUri;
    // Set once any uri has loaded; later layouts then request a fade-in.
    private boolean uriNotified;

    /**
     * Order matters, because init reads these by index 0, 1 and 2.
     */
    private static final int[] ATTRIBUTES = {
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            R.attr.iris_adjustBounds
    };

    /**
     * -1 means no bound; resolveDimension then yields null for an unspecified spec.
     */
    private int mMaxWidth = -1;
    private int mMaxHeight = -1;
    /**
     * True once onLayout has started a load for the current request, so later layout passes do not
     * load again until setRequest or clear resets it.
     */
    private boolean laidOut;
    private boolean mAdjustBounds = false;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without adjustBounds or a request, the view measures as a normal image view and logs
        // nothing.
        if (!mAdjustBounds || request == null) {
            measureAndWarn(widthMeasureSpec, heightMeasureSpec, null);
            return;
        }

        final int mode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With both dimensions fixed there is nothing to derive from the aspect ratio, so this
        // case warns and measures normally.
        if (mode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            final String message = "Cannot have two fixed dimensions";
            measureAndWarn(widthMeasureSpec, heightMeasureSpec, message);
            return;
        }

        // Padding is removed before the ratio is applied and added back in setMeasuredDimension,
        // so the ratio governs the content area only.
        final int metaPaddingHorizontal = getPaddingLeft() + getPaddingRight();
        final int metaPaddingVertical = getPaddingTop() + getPaddingBottom();
        final Integer resolvedWidth = resolveDimension(widthMeasureSpec, mMaxWidth, metaPaddingHorizontal);
        final Integer resolvedHeight = resolveDimension(heightMeasureSpec, mMaxHeight, metaPaddingVertical);

        if (resolvedWidth == null && resolvedHeight == null) {
            final String message = "Set at least one bound dimension";
            measureAndWarn(widthMeasureSpec, heightMeasureSpec, message);
            return;
        }

        final int finalWidth;
        final int finalHeight;

        // Taken from the resolved target size; for example, 300 by 200 gives 1.5.
        final float imageAspectRatio = ((float) request.targetWidth) / request.targetHeight;

        // Only height bound: height 100 with ratio 1.5 gives width 150. The int casts truncate
        // toward zero.
        if (resolvedWidth == null) {
            finalHeight = resolvedHeight;
            finalWidth = (int) (finalHeight * imageAspectRatio);
        } else if (resolvedHeight == null) {
            finalWidth = resolvedWidth;
            finalHeight = (int) (finalWidth / imageAspectRatio);
        } else {
            // The width derived from the height; when it fits the bound
            // width, height stays fixed, else width fixes height. For example, ratio 2.0, height
            // 100 and width 150 give 200, which is not under 150, so the result is 150 by 75.
            final int widthFromHeight = (int) (resolvedHeight * imageAspectRatio);
            if (widthFromHeight < resolvedWidth) {
                finalWidth = widthFromHeight;
                finalHeight = resolvedHeight;
            } else {
                finalWidth = resolvedWidth;
                finalHeight = (int) (finalWidth / imageAspectRatio);
            }
        }

        setMeasuredDimension(finalWidth + metaPaddingHorizontal, finalHeight + metaPaddingVertical);
    }

    /**
     * Turns a spec into a content-size bound. An unspecified spec uses the max attribute, or gives
     * null when that is -1; AT_MOST and EXACTLY use the spec size. For AT_MOST 400 with 16 pixels
     * of padding on each side, the bound is 368.
     */
    @Nullable
    private static Integer resolveDimension(int measureSpec, int maxDimension, int metaPadding) {
        final int initialDimension;
        if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED) {
            if (maxDimension == -1) {
                return null;
            }
            initialDimension = maxDimension;
        } else {
            initialDimension = MeasureSpec.getSize(measureSpec);
        }
        return initialDimension - metaPadding;
    }

    /**
     * Always ends in ImageView's own measuring, so the view still gets a size when adjustBounds
     * cannot apply. A failure message goes through checkCondition and is also logged when the log
     * level allows errors. The lint suppressions cover calling super.onMeasure from outside
     * onMeasure.
     */
    @SuppressWarnings("WrongCall")
    @SuppressLint("WrongCall")
    private void measureAndWarn(int widthMeasureSpec, int heightMeasureSpec, @Nullable String failureMessage) {
        final String message;
        if (failureMessage == null) {
            message = null;
        } else {
            message = failureMessage + " with iris:adjustBounds=true";
        }

        if (!PreconditionUtils.checkCondition(failureMessage == null, message) && Log.logLevel <= android.util.Log.ERROR) {
            Log.error("IrisView", message);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A load starts only on the first layout after setRequest; every other pass just lays out
        // normally.
        if (request == null || this.laidOut) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        final int width = right - left;
        final int height = bottom - top;
        if (!PreconditionUtils.checkCondition(width >= 0 && height >= 0, "width and height must be >= 0")) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // uriNotified survives setRequest and is reset only by clear, so any load after a
        // successful one fades in.
        if (uriNotified) {
            this.request.loadOptions.fadeIn = true;
        }
        // BitmapSizer derives the resize from the laid-out size and the state's target size.
        this.request.loadOptions.resize = sizeCalculatorProvider.get().getSize(width, height, this.request.targetWidth, this.request.targetHeight);
        imageLoaderProvider.get();
        this.loadHandle = PhotoLoader.loadInto(this, this.request.loadOptions);
        this.laidOut = true;
        super.onLayout(changed, left, top, right, bottom);
    }

    // ================================================================================
    // Injected things
    // ================================================================================

    dagger.Lazy<PhotoLoader> imageLoaderProvider;
    /**
     * Set, like the provider above, by injectIrisView in init; left unset in edit mode.
     */
    dagger.Lazy<BitmapSizer> sizeCalculatorProvider;
    dagger.Lazy<AnalyticsTracker> analyticsTrackerProvider;

    @Override
    public final void onUriFailed() {
    }

    /**
     * Prefers the full uri over the fallback thumbnail, and returns null when there is no request.
     */
    public Uri getBestLoadedUri() {
        if (request == null) {
            return null;
        } else if (loadedUri != null) {
            return loadedUri;
        } else {
            return thumbnailUri;
        }
    }

    /**
     * Keeps the bound for this view's own onMeasure logic and does not call super, so ImageView's
     * own max height stays untouched.
     */
    @Override
    public void setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        this.mMaxWidth = maxWidth;
    }
}
