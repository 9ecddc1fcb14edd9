/*
 * Defines the transform descriptors a request builder accepts. Each reports a numeric type, which
 * ImageLoader switches on to pick a Glide operation or scale type, and a category, which
 * addTransforms checks for ordering. Instances are shared, as four fixed singletons plus a
 * per-size cache of resize transforms, so equal transforms are the same object and count once in
 * the builder's set.
 */
package com.yahoo.iris.sdk.utils.image_loading;

import android.util.SparseArray;

public final class Transforms {

    /**
     * Category of transforms that position the image; a request takes at most one,
     * before any appearance transform.
     */
    public static final int TRANSFORM_CATEGORY_POSITIONAL = 0;

    /**
     * Category of transforms that change the image's appearance.
     */
    public static final int TRANSFORM_CATEGORY_APPEARANCE = 1;

    /**
     * ImageLoader compares getType results against these raw numbers, so changing a value changes
     * which Glide operation or scale type a transform triggers.
     */
    private static final int TRANSFORM_TYPE_NOOP = 0;
    private static final int TRANSFORM_TYPE_FIT_CENTER = 1;
    private static final int TRANSFORM_TYPE_CENTER_CROP = 2;
    private static final int TRANSFORM_TYPE_APPEARANCE = 3;
    private static final int TRANSFORM_TYPE_RESIZE = 4;

    private static final NoopTransform noopTransform = new NoopTransform();
    private static final FitCenterTransform fitCenterTransform = new FitCenterTransform();
    private static final CenterCropTransform centerCropTransform = new CenterCropTransform();
    private static final CircleCropTransform circleCropTransform = new CircleCropTransform();
    /**
     * Cache behind getResizeTransform, keyed by size.
     */
    private static final SparseArray<ResizeTransform> resizeTransforms = new SparseArray<>();

    /**
     * Image transformation types that are handled internally.
     */
    public interface Transform {
        int getType();
        int getCategory();
    }

    public static NoopTransform getNoopTransform() {
        return noopTransform;
    }

    public static FitCenterTransform getFitCenterTransform() {
        return fitCenterTransform;
    }

    public static CenterCropTransform getCenterCropTransform() {
        return centerCropTransform;
    }

    public static CircleCropTransform getCircleCropTransform() {
        return circleCropTransform;
    }

    /**
     * The first call for a size creates and stores an instance, and later calls return that same
     * instance, so adding one size twice to a request keeps a single entry.
     */
    public static ResizeTransform getResizeTransform(int size) {
        ResizeTransform resizeTransform = resizeTransforms.get(size);
        if (resizeTransform == null) {
            resizeTransform = new ResizeTransform(size);
            resizeTransforms.put(size, resizeTransform);
        }
        return resizeTransform;
    }

    /**
     * Counts as positional, so it uses up the single positional slot that addTransforms allows.
     */
    public static final class NoopTransform implements Transform {

        private final int type;

        NoopTransform() {
            type = TRANSFORM_TYPE_NOOP;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public int getCategory() {
            return TRANSFORM_CATEGORY_POSITIONAL;
        }
    }

    public static final class FitCenterTransform implements Transform {

        private final int type;

        FitCenterTransform() {
            type = TRANSFORM_TYPE_FIT_CENTER;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public int getCategory() {
            return TRANSFORM_CATEGORY_POSITIONAL;
        }
    }

    public static final class CenterCropTransform implements Transform {

        private final int type;

        CenterCropTransform() {
            type = TRANSFORM_TYPE_CENTER_CROP;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public int getCategory() {
            return TRANSFORM_CATEGORY_POSITIONAL;
        }
    }

    /**
     * Counts as appearance, so it may follow a positional transform and sit alongside other
     * appearance transforms.
     */
    public static final class CircleCropTransform implements Transform {

        private final int type;

        CircleCropTransform() {
            type = TRANSFORM_TYPE_APPEARANCE;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public int getCategory() {
            return TRANSFORM_CATEGORY_APPEARANCE;
        }
    }

    /**
     * Used when we need to clip the image to a rounded rect.
     */
    public static final class ResizeTransform implements Transform {

        /**
         * ImageLoader uses this value as the key into its RoundCornersTransform cache and passes
         * it to that transform's constructor.
         */
        public final int size;

        private final int type;

        ResizeTransform(int size) {
            type = TRANSFORM_TYPE_RESIZE;
            this.size = size;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public int getCategory() {
            return TRANSFORM_CATEGORY_APPEARANCE;
        }
    }
}
