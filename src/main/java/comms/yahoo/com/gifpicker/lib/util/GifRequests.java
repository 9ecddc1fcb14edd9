package comms.yahoo.com.gifpicker.lib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.c.o;

import comms.yahoo.com.gifpicker.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class GifRequests {
    private final static o transformation =
            new o();

    /**
     * clear glide's request for the given imageview and release its gif drawable
     */
    public static void recycle(final ImageView view) {
        // The pending glide request is cleared first, before the view's drawable is inspected and
        // released.
        g_2.a(view);
        final pl.droidsonroids.gif.c_2 drawable;
        if (view == null) {
            drawable = null;
        } else {
            final Drawable current = view.getDrawable();
            if (current instanceof TransitionDrawable) {
                final TransitionDrawable transitionDrawable = (TransitionDrawable) current;
                final int layers = transitionDrawable.getNumberOfLayers();
                // Get gif drawable from underlying transition drawable
                pl.droidsonroids.gif.c_2 foundGif = null;
                // The first gif layer found is released; a transition built by KClosure2 holds the
                // background first and the gif second.
                for (int i = 0; i < layers && foundGif == null; i++) {
                    foundGif = asGifDrawable(transitionDrawable.getDrawable(i));
                }
                drawable = foundGif;
            } else {
                drawable = asGifDrawable(current);
            }
        }
        if (drawable != null) {
            if (view != null) {
                // The drawable is detached from the view before release so the view never draws a
                // released gif.
                view.setImageDrawable(null);
            }
            if (drawable != null) {
                drawable.a();
            }
        }
    }

    private static pl.droidsonroids.gif.c_2 asGifDrawable(final Drawable drawable) {
        if (drawable != null && drawable instanceof pl.droidsonroids.gif.c_2) {
            return (pl.droidsonroids.gif.c_2) drawable;
        }
        return null;
    }

    /**
     * create a builder for glide to fetch gifs
     *
     * @param context app context
     * @param subscriber callback to respond to request updates
     * @return a glide request
     */
    public static com.bumptech.glide.e_2<Uri, InputStream, pl.droidsonroids.gif.c_2, pl.droidsonroids.gif.c_2> buildRequest(
            final Context context, final com.bumptech.glide.g.d_2<Uri, pl.droidsonroids.gif.c_2> subscriber) {
        final com.bumptech.glide.l.a_2 loadProvider = g_2
                .b(context).a(
                        g_2.a(Uri.class, context), InputStream.class);
        final com.bumptech.glide.l.a_2.a_3 loadPromise = loadProvider.new a_3(
                Uri.class);
        return loadPromise
                .a(pl.droidsonroids.gif.c_2.class)
                .f()
                .g().a(subscriber).b(
                        R.color.gifpicker_image_placeholder)
                .b(streamDecoder)
                .a(fileDecoder)
                .a(transformation)
                .a(com.bumptech.glide.load.b.b_2.SOURCE);
    }

    /**
     * decode an input stream to produce a gif drawable, supporting size-based subsampling
     */
    private static final com.bumptech.glide.load.e_2<InputStream, pl.droidsonroids.gif.c_2> streamDecoder =
            new com.bumptech.glide.load.e_2<InputStream, pl.droidsonroids.gif.c_2>() {
                @Override
                public final l a(
                        final InputStream source,
                        final int width, final int height) throws IOException {
                    final pl.droidsonroids.gif.d_2 builder = new pl.droidsonroids.gif.d_2().a(source);
                    // The metadata is read from the same stream that the builder was given.
                    final pl.droidsonroids.gif.b_2 metadata = new pl.droidsonroids.gif.b_2(
                            source);
                    int sampleSize = 1;
                    int gifWidth = metadata.b;
                    int gifHeight = metadata.a;
                    // Subsampling is skipped when the target or the gif metadata size is unknown
                    // or zero, leaving sampleSize at 1.
                    if (width > 0 && height > 0 && gifWidth > 0 && gifHeight > 0) {
                        int halfHeight = gifHeight / 2;
                        int halfWidth = gifWidth / 2;
                        if (gifHeight > height || gifWidth > width) {
                            // sampleSize doubles while half the gif still covers the target on
                            // both axes, so the decoded frame stays at least target size. Example:
                            // a 800x600 gif into 190x140 gives halves 400x300, and the loop goes
                            // 1, 2, 4 then stops at 4 because 400/4 = 100 < 190.
                            while (halfHeight / sampleSize >= height
                                    && halfWidth / sampleSize >= width) {
                                sampleSize <<= 1;
                            }
                        }
                    }
                    return new GifDrawableResource(
                            builder.a(sampleSize).b());
                }

                @Override
                public final String a() {
                    return "";
                }
            };

    /**
     * decode files into a gif, supporting size-based subsampling
     */
    private static final com.bumptech.glide.load.e_2<File, pl.droidsonroids.gif.c_2> fileDecoder =
            new com.bumptech.glide.load.e_2<File, pl.droidsonroids.gif.c_2>() {
                @Override
                public final l a(
                        final File source,
                        final int width, final int height) throws IOException {
                    final pl.droidsonroids.gif.d_2 drawable = new pl.droidsonroids.gif.d_2().a(source);
                    int sampleSize = 1;
                    // File decoding uses the same power-of-two sample-size rule as streamDecoder.
                    final pl.droidsonroids.gif.b_2 metadata = new pl.droidsonroids.gif.b_2(source);
                    int gifWidth = metadata.b;
                    int gifHeight = metadata.a;
                    if (width > 0 && height > 0 && gifWidth > 0 && gifHeight > 0) {
                        int halfHeight = gifHeight / 2;
                        int halfWidth = gifWidth / 2;
                        if (gifHeight > height || gifWidth > width) {
                            while (halfHeight / sampleSize >= height
                                    && halfWidth / sampleSize >= width) {
                                sampleSize <<= 1;
                            }
                        }
                    }

                    drawable.a(sampleSize);
                    return new GifDrawableResource(
                            drawable.b());
                }

                @Override
                public final String a() {
                    return "";
                }
            };
}
