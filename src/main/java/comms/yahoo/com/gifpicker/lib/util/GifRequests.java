/*
 * Builds Glide request builders that turn gif Uris into GifDrawables, and releases those drawables
 * from image views. buildRequest wires in the stream decoder for downloaded data, the file decoder
 * for the disk cache, and a StreamEncoder that writes the source stream to disk; caching is
 * limited to the source. Both decoders choose a power-of-two sample size from the requested target
 * size before building the drawable. recycle clears Glide's request for a view and recycles the
 * gif it showed, including a gif nested inside a TransitionDrawable.
 */
package comms.yahoo.com.gifpicker.lib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.StreamEncoder;

import comms.yahoo.com.gifpicker.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class GifRequests {
    /**
     * StreamEncoder writes the raw InputStream into Glide's disk cache. It serves as the source
     * encoder for DiskCacheStrategy.SOURCE, and fileDecoder later reads that cached file back.
     */
    private final static StreamEncoder transformation =
            new StreamEncoder();

    /**
     * clear glide's request for the given imageview and release its gif drawable
     */
    public static void recycle(final ImageView view) {
        Glide.clear(view);
        final pl.droidsonroids.gif.GifDrawable drawable;
        if (view == null) {
            drawable = null;
        } else {
            // A cross-fade leaves the gif wrapped in a TransitionDrawable, so its layers are
            // searched. A plain GifDrawable is taken directly, and any other drawable yields null,
            // leaving nothing to recycle.
            final Drawable current = view.getDrawable();
            if (current instanceof TransitionDrawable) {
                final TransitionDrawable transitionDrawable = (TransitionDrawable) current;
                final int layers = transitionDrawable.getNumberOfLayers();
                // Get gif drawable from underlying transition drawable
                pl.droidsonroids.gif.GifDrawable foundGif = null;
                // The first gif layer found is released; a transition built by CrossFadeGifTarget holds the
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
                // The drawable is detached from the view before it is recycled, so the view never
                // draws a released gif.
                view.setImageDrawable(null);
            }
            if (drawable != null) {
                drawable.recycle();
            }
        }
    }

    private static pl.droidsonroids.gif.GifDrawable asGifDrawable(final Drawable drawable) {
        // instanceof is false for null, so this returns null for a missing drawable as well as for
        // any drawable that is not a gif.
        if (drawable != null && drawable instanceof pl.droidsonroids.gif.GifDrawable) {
            return (pl.droidsonroids.gif.GifDrawable) drawable;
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
    public static com.bumptech.glide.GenericRequestBuilder<Uri, InputStream, pl.droidsonroids.gif.GifDrawable, pl.droidsonroids.gif.GifDrawable> buildRequest(
            final Context context, final com.bumptech.glide.request.RequestListener<Uri, pl.droidsonroids.gif.GifDrawable> subscriber) {
        final com.bumptech.glide.RequestManager.GenericModelRequest<Uri, InputStream> loadProvider = Glide
                .with(context).using(
                        Glide.buildStreamModelLoader(Uri.class, context), InputStream.class);
        final com.bumptech.glide.RequestManager.GenericModelRequest<Uri, InputStream>.GenericTypeRequest loadPromise = loadProvider.from(
                Uri.class);
        // dontAnimate and dontTransform stop Glide from applying its own fade and transformations
        // to the GifDrawable. The listener receives load success and failure, and may be null, as
        // the preloader passes.
        return loadPromise
                .as(pl.droidsonroids.gif.GifDrawable.class)
                .dontAnimate()
                .dontTransform().listener(subscriber).placeholder(
                        R.color.gifpicker_image_placeholder)
                .decoder(streamDecoder)
                .cacheDecoder(fileDecoder)
                .sourceEncoder(transformation)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
    }

    /**
     * decode an input stream to produce a gif drawable, supporting size-based subsampling
     */
    private static final com.bumptech.glide.load.ResourceDecoder<InputStream, pl.droidsonroids.gif.GifDrawable> streamDecoder =
            new com.bumptech.glide.load.ResourceDecoder<InputStream, pl.droidsonroids.gif.GifDrawable>() {
                @Override
                public final Resource<pl.droidsonroids.gif.GifDrawable> decode(
                        final InputStream source,
                        final int width, final int height) throws IOException {
                    // The stream can be read only once, so it is read into memory and the builder
                    // and the metadata each read the gif from those bytes.
                    final byte[] data = okio.Okio.buffer(okio.Okio.source(source)).readByteArray();
                    final pl.droidsonroids.gif.GifDrawableBuilder builder = new pl.droidsonroids.gif.GifDrawableBuilder().from(data);
                    final pl.droidsonroids.gif.GifAnimationMetaData metadata = new pl.droidsonroids.gif.GifAnimationMetaData(
                            data);
                    // For a 400x300 gif and a 100x75 target, the halves are 200x150. The loop
                    // doubles the sample size to 2 (200 ≥ 100, 150 ≥ 75), then to 4 (100 ≥ 100, 75
                    // ≥ 75), and stops at 4 because 37 < 75, so the gif decodes at 100x75.
                    // Non-positive sizes, or a gif already within the target, keep a sample size
                    // of 1.
                    int sampleSize = 1;
                    int gifWidth = metadata.getWidth();
                    int gifHeight = metadata.getHeight();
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
                    return new GifDrawableResource(
                            builder.sampleSize(sampleSize).build());
                }

                @Override
                public final String getId() {
                    return "";
                }
            };

    /**
     * decode files into a gif, supporting size-based subsampling
     */
    private static final com.bumptech.glide.load.ResourceDecoder<File, pl.droidsonroids.gif.GifDrawable> fileDecoder =
            new com.bumptech.glide.load.ResourceDecoder<File, pl.droidsonroids.gif.GifDrawable>() {
                @Override
                public final Resource<pl.droidsonroids.gif.GifDrawable> decode(
                        final File source,
                        final int width, final int height) throws IOException {
                    // Uses the same sampling as the stream decoder, but the builder and the
                    // metadata each read the cached file directly instead of a byte array.
                    final pl.droidsonroids.gif.GifDrawableBuilder drawable = new pl.droidsonroids.gif.GifDrawableBuilder().from(source);
                    int sampleSize = 1;
                    final pl.droidsonroids.gif.GifAnimationMetaData metadata = new pl.droidsonroids.gif.GifAnimationMetaData(source);
                    int gifWidth = metadata.getWidth();
                    int gifHeight = metadata.getHeight();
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

                    drawable.sampleSize(sampleSize);
                    return new GifDrawableResource(
                            drawable.build());
                }

                @Override
                public final String getId() {
                    return "";
                }
            };
}
