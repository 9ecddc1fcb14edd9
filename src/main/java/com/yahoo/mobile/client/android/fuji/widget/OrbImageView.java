/*
 * Shows an image cropped into an orb. Every setter (resource, bitmap or drawable) ends in
 * setOrbBitmap, which makes a mask the size of the view's smaller side with MaskBitmaps and
 * applies the source onto it. The masked copy is kept in orbBitmap and is what ImageView actually
 * displays. Before layout, images pass through uncropped. When the view later gets a square,
 * nonzero size, onSizeChanged sends the current drawable back through setImageDrawable so the crop
 * is applied.
 */
package com.yahoo.mobile.client.android.fuji.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.fuji.mask.MaskBitmaps;

/**
 * An ImageView that crops its contents into an orb.
 */
public class OrbImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The last masked result, or null when the source was null or recycled; in that case the
     * drawable path falls back to the original image.
     */
    private Bitmap orbBitmap;

    public OrbImageView(Context context) {
        super(context);
    }

    public OrbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Only a square, nonzero size causes a re-crop: 200x200 applies the mask again, while
        // 200x150 or 0x0 leaves the current image as it is.
        if (w != h || w == 0) {
            return;
        }

        final Drawable drawable = getDrawable();
        if (drawable != null) {
            // The current drawable may already be a cropped BitmapDrawable from an earlier size,
            // so it is masked again at the new size.
            setImageDrawable(drawable);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setImageResource(final int resId) {
        super.setImageResource(resId);

        // Convert to a drawable since it's our subject type
        final Drawable drawable;
        // Context.getDrawable exists only from API 21; older devices use the deprecated Resources
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getContext().getDrawable(resId);
        } else {
            drawable = getResources().getDrawable(resId);
        }
        // Routing the resource through setImageDrawable is what applies the mask, since
        // super.setImageResource alone would show it uncropped.
        setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(final Bitmap bm) {
        // Before layout the mask would be one pixel wide; the whole bitmap is kept, and
        // onSizeChanged crops it.
        if (getWidth() == 0 || getHeight() == 0) {
            super.setImageBitmap(bm);
            return;
        }
        // setOrbBitmap must run first so that orbBitmap holds the masked copy passed to super; a
        // null or recycled bm makes orbBitmap null, and super then receives null.
        setOrbBitmap(bm);
        super.setImageBitmap(orbBitmap);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setImageDrawable(Drawable drawable) {
        // Masking needs both a drawable and a laid-out view, because the mask size comes from
        // getWidth and getHeight.
        final boolean applyEffect = drawable != null && getHeight() > 0 && getWidth() > 0;
        if (applyEffect) {
            // A BitmapDrawable's own bitmap is reused directly; any other drawable is rendered at
            // its intrinsic size, which gives null for drawables that have none.
            final Bitmap bm = drawable instanceof BitmapDrawable
                    ? ((BitmapDrawable) drawable).getBitmap()
                    : drawableToBitmap(drawable);
            setOrbBitmap(bm);

            // Re-assign the local var to an instance of clipped bitmap
            if (orbBitmap != null) {
                // If no masked bitmap could be made, the original drawable is shown uncropped.
                drawable = new BitmapDrawable(getResources(), orbBitmap);
            }
        }

        super.setImageDrawable(drawable);
    }

    @Override
    public boolean isOpaque() {
        // Always false, so the framework never treats this view as fully covering the area behind
        // it.
        return false;
    }

    /**
     * Renders the drawable into a bitmap of its intrinsic size.
     *
     * @param drawable
     *            The drawable to convert into a bitmap
     * @return The drawable's representation as a bitmap, or null if it has no intrinsic size.
     */
    private static Bitmap drawableToBitmap(final Drawable drawable) {
        // Get the intrinsic dimensions of the drawable
        final int width = Math.max(drawable.getIntrinsicWidth(), 0);
        final int height = Math.max(drawable.getIntrinsicHeight(), 0);
        // Drawables without an intrinsic size report -1; clamping to 0 turns that into this null
        // return.
        if (width == 0 || height == 0) {
            return null;
        }

        // Create the bitmap and set up a canvas on it so we can draw the drawable into the bitmap
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The canvas draws into bitmap, so bounds set to the canvas size make the drawable fill
        // the whole bitmap.
        final Canvas canvas = new Canvas(bitmap);

        // Draw the drawable into the canvas and return the bitmap
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void setOrbBitmap(final Bitmap bm) {
        if (bm == null || bm.isRecycled()) {
            orbBitmap = null;
            return;
        }

        // Mask sized to the smaller side of the view, then the source is applied onto it
        orbBitmap = MaskBitmaps.createMask(Math.min(getWidth(), getHeight()));
        MaskBitmaps.applyMask(orbBitmap, bm);
        MaskBitmaps.validateBitmap(orbBitmap);
    }
}
