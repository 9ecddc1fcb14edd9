package comms.yahoo.com.gifpicker.lib.util;

import com.bumptech.glide.load.b.l;

// wraps a gif drawable as a glide resource; recycling stops and releases the drawable
public final class GifDrawableResource implements l {
    private final pl.droidsonroids.gif.c_2 drawable;
    private final long size;

    public GifDrawableResource(final pl.droidsonroids.gif.c_2 drawable) {
        this(drawable, (byte) 0);
    }

    private GifDrawableResource(final pl.droidsonroids.gif.c_2 drawable, final byte size) {
        if (drawable == null) {
            throw new IllegalArgumentException("GifDrawable can't be null");
        }
        this.drawable = drawable;
        // The size is pinned to Long.MAX_VALUE whatever is passed, so the cast in b() gives -1.
        this.size = Long.MAX_VALUE;
    }

    @Override
    public final int b() {
        return (int) size;
    }

    @Override
    public final void c() {
        // Recycling stops playback before releasing the drawable.
        drawable.stop();
        drawable.a();
    }

    @Override
    public final Object a() {
        return drawable;
    }
}
