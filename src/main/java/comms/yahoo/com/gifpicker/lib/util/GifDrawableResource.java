package comms.yahoo.com.gifpicker.lib.util;

import com.bumptech.glide.load.engine.Resource;

// wraps a gif drawable as a glide resource; recycling stops and releases the drawable
public final class GifDrawableResource implements Resource<pl.droidsonroids.gif.GifDrawable> {
    private final pl.droidsonroids.gif.GifDrawable drawable;
    private final long size;

    public GifDrawableResource(final pl.droidsonroids.gif.GifDrawable drawable) {
        this(drawable, (byte) 0);
    }

    private GifDrawableResource(final pl.droidsonroids.gif.GifDrawable drawable, final byte size) {
        if (drawable == null) {
            throw new IllegalArgumentException("GifDrawable can't be null");
        }
        this.drawable = drawable;
        // The size is the drawable's allocated byte count, whatever is passed.
        this.size = drawable.getAllocationByteCount();
    }

    @Override
    public final int getSize() {
        return (int) size;
    }

    @Override
    public final void recycle() {
        // Recycling stops playback before releasing the drawable.
        drawable.stop();
        drawable.recycle();
    }

    @Override
    public final pl.droidsonroids.gif.GifDrawable get() {
        return drawable;
    }
}
