/*
 * Picks the target size for downscaling a loaded image, or null when it should stay as it is.
 * getSize first tries the caller's requested large and small side limits, keeps that smaller size
 * only when it saves more than a tenth of the pixels, and then caps the result at
 * LARGE_MAX_DIMENSION on both sides. ResizeMode.chooseMode finds which limits are exceeded, and
 * getSizeForTarget turns that into a width and height. The side not pinned to a limit comes from
 * ToastUtils.scaleProportionally, reached through an injected Lazy.
 */
package com.yahoo.iris.sdk.utils;

import dagger.Lazy;

import javax.inject.Inject;

public final class BitmapSizer {

    /**
     * Set by the members injector after construction; getSizeForTarget dereferences it for every
     * computed resize, so an instance must be injected before use.
     */
    @Inject
    Lazy<ToastUtils> toastUtilsProvider;

    public static final int LARGE_MAX_DIMENSION = 2048;

    /**
     * Area cutoff of 51200 pixels; non-preview loads at or below it are never resized.
     */
    public static final int NO_RESIZE_DIMENSION_THRESHOLD = 320 * 160;

    public static final class Dimensions {
        public final int width;
        public final int height;

        public Dimensions(Dimensions original) {
            this.width = original.width;
            this.height = original.height;
        }

        public Dimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            final Dimensions that = (Dimensions) o;

            if (width != that.width) {
                return false;
            }
            return height == that.height;
        }

        @Override
        public final int hashCode() {
            int result = width;
            result = 31 * result + height;
            return result;
        }
    }

    /**
     * Performs resizing for a loaded photo, Output resized size may be null if no resize is needed.
     */
    public final Dimensions getSize(int requestedMaxLargeSide, int requestedMaxSmallSide, int loadedWidth, int loadedHeight) {
        return getSize(requestedMaxLargeSide, requestedMaxSmallSide, loadedWidth, loadedHeight, false);
    }

    /**
     * With previewSize true the area shortcut is skipped, so even small images go through the
     * limit checks. Example: a 300 x 150 load is 45000 pixels, so a non-preview call returns null
     * at once.
     */
    public final Dimensions getSize(int requestedMaxLargeSide, int requestedMaxSmallSide, int loadedWidth, int loadedHeight, boolean previewSize) {
        if (!previewSize) {
            if (loadedWidth * loadedHeight <= NO_RESIZE_DIMENSION_THRESHOLD) {
                return null;
            }
        }

        final Dimensions minSize = getSizeForTarget(SizeTarget.SMALL, loadedWidth, loadedHeight, requestedMaxLargeSide, requestedMaxSmallSide);

        Dimensions result = null;
        if (minSize != null) {
            // A 1000 x 500 candidate counts as 550000 after the factor, so it is used for a 1200 x
            // 600 load (720000) but dropped for 1020 x 520 (530400).
            if (minSize.width * minSize.height * 1.1 < loadedWidth * loadedHeight) {
                result = minSize;
            }
        }

        if (result == null) {
            return getLargeSize(loadedWidth, loadedHeight);
        }

        // The chosen size is checked again against the 2048 cap, and a capped size replaces it
        // when the cap is exceeded.
        final Dimensions maxSize = getLargeSize(result.width, result.height);
        if (maxSize == null) {
            return result;
        }
        return maxSize;
    }

    private Dimensions getLargeSize(int loadedWidth, int loadedHeight) {
        return getSizeForTarget(SizeTarget.LARGE, loadedWidth, loadedHeight, LARGE_MAX_DIMENSION, LARGE_MAX_DIMENSION);
    }

    /**
     * SMALL resizes only when both sides exceed their limits; LARGE also handles a single oversize
     * side. The result pins one side to its limit and scales the other from it.
     */
    private Dimensions getSizeForTarget(int target, int loadedWidth, int loadedHeight, int maxLargeSide, int maxSmallSide) {

        final int resizeMode = ResizeMode.chooseMode(loadedWidth, loadedHeight, maxLargeSide, maxSmallSide);

        if (resizeMode == ResizeMode.SAME) {
            return null;
        }

        final boolean bothSidesTooLarge = resizeMode == ResizeMode.FIT_BOTH || resizeMode == ResizeMode.FIT_WIDTH;
        if (!bothSidesTooLarge && target == SizeTarget.SMALL) {
            // we don't need to resize for min
            return null;
        }

        int width = maxLargeSide;
        int height = maxSmallSide;

        // Here the height stays at maxSmallSide and the width is scaled; otherwise the width stays
        // at maxLargeSide and the height is scaled.
        if (resizeMode == ResizeMode.STRETCH ||
                (resizeMode == ResizeMode.FIT_BOTH && target == SizeTarget.LARGE) ||
                (resizeMode == ResizeMode.FIT_WIDTH && target == SizeTarget.SMALL)) {

            width = toastUtilsProvider.get().scaleProportionally(loadedWidth, loadedHeight, maxSmallSide);
        } else {
            height = toastUtilsProvider.get().scaleProportionally(loadedHeight, loadedWidth, maxLargeSide);
        }

        return new Dimensions(width, height);
    }

    private static final class SizeTarget {
        public static final int SMALL = 1;
        public static final int LARGE = 2;
    }

    /**
     * Helper that calculates how to resize an image.
     */
    private static final class ResizeMode {

        /**
         * Doesn't need to be resized. Output is same as input dimensions.
         */
        public static final int SAME = 1;

        /**
         * Both sides are too large; the width is at least as far over its limit as the height.
         */
        public static final int FIT_WIDTH = 2;

        /**
         * Both sides are too large; the height is further over its limit than the width.
         */
        public static final int FIT_BOTH = 3;

        /**
         * Image fits height, only the width is too large.
         */
        public static final int FIT_HEIGHT = 4;

        /**
         * Only the height is too large.
         */
        public static final int STRETCH = 5;

        /**
         * With 2048 limits, 4000 x 3000 gives ratios of about 1.46 for the height and 1.95 for the
         * width, so FIT_WIDTH; 1000 x 3000 exceeds only the height, so STRETCH. Equal ratios give
         * FIT_WIDTH.
         */
        static int chooseMode(int width, int height, int maxLargeSide, int maxSmallSide) {
            final boolean widthFits = width <= maxLargeSide;
            final boolean heightFits = height <= maxSmallSide;

            if (widthFits && heightFits) {
                // no resize needed
                return SAME;
            }

            if (!widthFits && !heightFits) {

                final float xDistanceRatio = ((float) height) / maxSmallSide;
                final float yDistanceRatio = ((float) width) / maxLargeSide;

                return xDistanceRatio > yDistanceRatio ? FIT_BOTH : FIT_WIDTH;
            } else {
                return heightFits ? FIT_HEIGHT : STRETCH;
            }
        }
    }
}
