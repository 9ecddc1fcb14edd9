package com.yahoo.mobile.client.android.fuji.mask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * The round (orb) mask of Fuji image views: a mask bitmap is made, a source image is painted into it, and the
 * result is checked before it is drawn.
 */
public final class MaskBitmaps {

    private MaskBitmaps() {
    }

    /**
     * A square bitmap of the given side holding an opaque circle; a side below one pixel gives a one pixel mask.
     */
    public static Bitmap createMask(final int size) {
        // A side of 0 or less would make createBitmap throw, so such sizes give a 1 by 1 mask: -4
        // gives 1.
        final int side = Math.max(1, size);
        final Bitmap mask = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Centred with radius half the side: a side of 48 draws centre (24, 24) and radius 24.
        // Only the opaque alpha matters for later masking, not the default colour.
        new Canvas(mask).drawCircle(side / 2f, side / 2f, side / 2f, paint);
        return mask;
    }

    /**
     * Paints the centre square of source, scaled to the mask, over the mask's circle only.
     */
    public static void applyMask(final Bitmap mask, final Bitmap source) {
        // Example: a 200 by 100 source gives side 100, left 50 and top 0, the middle square.
        final int side = Math.min(source.getWidth(), source.getHeight());
        final int left = (source.getWidth() - side) / 2;
        final int top = (source.getHeight() - side) / 2;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // SRC_IN keeps source pixels only where the mask is already opaque, so the corners stay
        // clear. The mask must be mutable; one from createMask is.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        new Canvas(mask).drawBitmap(source, new Rect(left, top, left + side, top + side),
                new Rect(0, 0, mask.getWidth(), mask.getHeight()), paint);
    }

    /**
     * Throws when the bitmap cannot be drawn: missing or already recycled.
     */
    public static void validateBitmap(final Bitmap bitmap) {
        // Drawing a recycled bitmap throws, so both cases are caught here with one message.
        if (bitmap == null || bitmap.isRecycled()) {
            throw new IllegalStateException("Mask bitmap is missing or recycled");
        }
    }
}
