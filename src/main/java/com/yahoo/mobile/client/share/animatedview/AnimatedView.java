/*
 * Shows an animated GIF, read from a file path, a raw resource or a stream, as an Android view,
 * with a still thumbnail shown while frames decode. Each setGif or setStaticBitmap call stores the
 * source and sets currentBitmap through setBitmap, which fits it to the measured size using a
 * static cache shared by all instances and keyed by path and size. resetState then starts a
 * GifDecoder task on a shared thread pool. The task moves loadState and playState forward, and
 * onDraw reads them to choose a thumbnail, a letterbox, the live decoder frame or a cached frame
 * copy. While playing, onDraw advances frames by their delays and schedules its own redraws; when
 * stopped, setProgress scrubs forward by stepping the decoder and caching a bitmap per index.
 */
package com.yahoo.mobile.client.share.animatedview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnimatedView extends View {

    /**
     * Only context and attrs reach the superclass, so defStyle has no effect here.
     */
    public AnimatedView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs);
    }

    public AnimatedView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedView(final Context context) {
        super(context);
    }

    /**
     * Static, so every instance shares it; keys come from cacheKey as path plus size, and
     * onDetachedFromWindow removes this view's key.
     */
    private static final Map<String, SparseArray<Bitmap>> bitmapCache = new HashMap<String, SparseArray<Bitmap>>();
    /**
     * Frame copies belong to this view; resetState, startPlayback, stopPlayback or hiding the
     * view clears them.
     */
    private final SparseArray<Bitmap> frameCache = new SparseArray<Bitmap>();
    /**
     * A single pool for all views; each startDecoding call submits one task to it.
     */
    private static final ExecutorService decodeExecutor = Executors.newCachedThreadPool();
    private int resourceId;
    private String filePath;
    private InputStream inputStream;

    private Matrix imageMatrix = new Matrix();

    /**
     * The matrix argument is not stored; postInvalidate lets this be called off the UI thread.
     */
    void setImageMatrix(final Matrix matrix2) {
        postInvalidate();
    }

    /**
     * Tries sources in priority order: an explicit stream, then a new FileInputStream on filePath,
     * then the raw resource when resourceId is positive. A missing file is logged at debug level
     * and falls through to the resource, so filePath set with resourceId 0 yields null.
     */
    private InputStream getInputStream() {
        if (inputStream != null) {
            return inputStream;
        } else if (filePath != null) {
            try {
                return new FileInputStream(filePath);
            } catch (FileNotFoundException e) {
                if (Log.logLevel <= android.util.Log.DEBUG) {
                    e.printStackTrace();
                    Log.debug("AnimatedView", "Error while reading the stream");
                }
            }
        }
        if (resourceId > 0) {
            return getContext().getResources().openRawResource(resourceId);
        }
        return null;
    }

    /**
     * Replaced on every startDecoding; background tasks compare against it to detect that they are
     * stale.
     */
    private GifDecoder decoder;

    /**
     * 0 until a decode finishes, then 1 when the decoder reports zero width or height and 2
     * otherwise.
     */
    public int loadState = 0;

    /**
     * 0 idle, 1 decoding, 2 decode finished; onDraw branches on these three values.
     */
    public int playState = 0;

    private Paint bitmapPaint = null;

    private Paint gradientPaint = null;

    private Paint letterboxPaint = null;

    private Rect imageBounds = null;

    private Rect srcRect = null;

    /**
     * onDraw draws nothing at 0 or below, and below 255 applies it to bitmapPaint.
     */
    private int alpha = 255;

    private int letterboxColor = Color.argb(alpha, 255, 0, 0);

    /**
     * -1 as an ARGB int is opaque white; it is handed to the decoder at the next startDecoding.
     */
    private int foregroundColor = -1;

    private boolean renderLuminance = false;

    /**
     * Set by onSizeChanged and cleared by the next onDraw, which recomputes the centering offset
     * once per size change.
     */
    private boolean sizeChanged = false;

   private Bitmap currentBitmap;

    /**
     * The bitmap is kept as is when the measured size exceeds it in either dimension. Otherwise,
     * on a cache miss with a positive size, it is stretched to exactly width by height, ignoring
     * aspect: a 400x300 bitmap in a 200x100 view becomes 200x100. Before measuring, width and
     * height are 0, so the original is kept.
     */
    private void setBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            currentBitmap = null;
            return;
        }
        Bitmap resizedBitmap = bitmap;
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        if(height > bitmap.getHeight() || width > bitmap.getWidth()){
            currentBitmap = resizedBitmap;
            return;
        }

        // cacheKey may write a random name into filePath as a side effect.
        final String key = cacheKey(width, height);
        if (!bitmapCache.containsKey(key)) {
            final SparseArray<Bitmap> resizedBitmapMap = new SparseArray<Bitmap>();
            bitmapCache.put(key, resizedBitmapMap);
        }
        final SparseArray<Bitmap> resizedBitmapMap = bitmapCache.get(key);
        // Every key's array is read only at slot -1.
        final int hashCode = -1;
        if (Utils.isEmptySparseArray(resizedBitmapMap) || resizedBitmapMap.get(hashCode) == null) {
            if (width > 0 && height > 0 && bitmap != null) {
                resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
        }else{
            resizedBitmap = resizedBitmapMap.get(hashCode);
        }
        currentBitmap = resizedBitmap;
        return;
    }

    /**
     * A blank filePath is replaced by a random UUID string that stays in the field afterwards, so
     * the second blank check is not reached with a blank value, and getInputStream will then try
     * that name as a file before trying resourceId.
     */
    private String cacheKey(final int width, final int height) {
        if (Utils.isNullOrBlankText(filePath)) {
            filePath = UUID.randomUUID().toString();
        }
        final String prefix = filePath;
        if (Utils.isNullOrBlankText(prefix)) {
            return null;
        }else{
        return prefix + "-" + width + "x" + height;
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (currentBitmap != null) {
            setBitmap(currentBitmap);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final String key = cacheKey(getMeasuredWidth(), getMeasuredHeight());
        bitmapCache.remove(key);
    }

    /**
     * Clears frame copies and both states, then takes the thumbnail size. Playback turns on only
     * when a thumbnail exists, so a new GIF with a readable first image starts animating once
     * decoded. It always starts a fresh decode task.
     */
    private void resetState() {
        loadState = 0;
        playState = 0;
        frameCache.clear();
        if (currentBitmap == null) {
            bitmapWidth = 0;
            bitmapHeight = 0;
            playing = false;
        } else {
            bitmapWidth = currentBitmap.getWidth();
            bitmapHeight = currentBitmap.getHeight();
            playing = true;
        }
        startDecoding();
    }

    /**
     * A repeat of the current path and a blank path are both ignored. Source fields are set before
     * setBitmap because cacheKey reads filePath, and resetState comes last because the decode task
     * reads the sources.
     */
    public void setGif(final String path) {
        if (filePath != null && filePath.equals(path)) {
            return;
        }
        if (Utils.isNullOrBlankText(path)) {
            return;
        }
        // Runs on the calling thread and gives the thumbnail shown until decoding finishes.
        final Bitmap bitmap = BitmapFactory.decodeFile(path);
        resourceId = 0;
        filePath = path;
        inputStream = null;
        setBitmap(bitmap);
        resetState();
    }

    /**
     * resetState turns playing back on when the bitmap is non-null, so the final line forces it
     * off again to keep the still image static.
     */
    public void setStaticBitmap(final Bitmap bitmap) {
        stopPlayback();
        resourceId = 0;
        filePath = null;
        inputStream = null;
        setBitmap(bitmap);
        resetState();
        playing = false;
    }

    /**
     * Unlike the path overload, the same id set twice is decoded again.
     */
    public void setGif(final int resId) {
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        filePath = null;
        inputStream = null;
        resourceId = resId;
        setBitmap(bitmap);
        resetState();
    }

    /**
     * Replaces the decoder before starting the task; each task works on the decoder made for it,
     * and a task whose decoder has since been replaced leaves the view state alone.
     */
    private void startDecoding() {
        if (decoder != null) {
            decoder = null;
        }
        // Frame position restarts at the first frame for the new decoder.
        frameIndex = 0;
        frameOffset = 0;
        decoder = new GifDecoder();
        if (renderLuminance) {
            decoder.setOption(GifDecoder.DecodeOption.LUMINANCE);
        }
        decoder.setColor(foregroundColor);
        // While playState is 1, onDraw shows the thumbnail and keeps invalidating.
        playState = 1; // Decoding
        // The task captures this local, not the field, so the identity check below can tell
        // whether a newer decode replaced it.
        final GifDecoder gifDecoder = decoder;
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Reading and finishing happen on the pool thread, keeping the UI thread free.
                gifDecoder.read(getInputStream());
                gifDecoder.finish();
                if (gifDecoder != decoder) {
                    return;
                }
                // A decoder with zero width or height is treated as having no playable frames.
                if (gifDecoder.width == 0 || gifDecoder.height == 0) {
                    loadState = 1;
                } else {
                    loadState = 2;
                }
                postInvalidate();
                // The first frame's delay is counted from the moment decoding completes.
                lastFrameTime = SystemClock.elapsedRealtime();
                playState = 2; // Playable
            }
        });
    }

    /**
     * Content size inside the padding; -1 until the first onSizeChanged.
     */
    protected int viewWidth = -1;

    protected int viewHeight = -1;

    private int imageWidth = -1;

    private int imageHeight = -1;

    /**
     * Set from the thumbnail in resetState, 0 when there is none.
     */
    private int bitmapWidth;

    private int bitmapHeight;

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final int top = getPaddingTop();
        final int bottom = getPaddingBottom();
        final int left = getPaddingLeft();
        final int right = getPaddingRight();

        viewWidth = w - left - right;
        viewHeight = h - top - bottom;
        sizeChanged = true;
        if (w != oldw || h != oldh) {
            if (w > 0 && h > 0) {
                if (gradientPaint == null) {
                    gradientPaint = new Paint();
                } else {
                    gradientPaint.reset();
                }
                gradientPaint.setStyle(Paint.Style.FILL);
                gradientPaint.setAntiAlias(true);
                final int startColor = Color.argb(255, 64, 64, 64);
                final int endColor = Color.argb(255, 16, 16, 16);
                final Shader g = new LinearGradient(left, top, w - right, h - bottom,
                        startColor, endColor,
                        Shader.TileMode.CLAMP);
                gradientPaint.setShader(g);
            } else {
                gradientPaint = null;
            }
        }
    }

    /**
     * When true, onDraw paints a translucent overlay over the whole content area.
     */
    private boolean showBounds = false;

    private boolean playing = false;

    /**
     * elapsedRealtime at which the shown frame started; compared with the frame delay to decide
     * when to advance.
     */
    private long lastFrameTime;

    private int frameOffset; // inner frame offset when playback was stopped or started

    private int frameIndex; // this is relative to the frameOffset. For
                            // example, if the offset is
                            // 40 and the index is 5, the location is 45.
    private Paint tintPaint = new Paint();

    /**
     * Calls decoder.finish only when the absolute position, frameIndex plus frameOffset modulo the
     * frame count, matches the decoder's current frame, then steps frameIndex, wrapping after the
     * last frame. With 10 frames, offset 3 and index 6, position 9 is compared and the index
     * becomes 7; index 9 wraps to 0.
     */
    private void advanceFrame() {
        if (decoder == null || decoder.getFrameCount() == 0) {
            return;
        }
        if ((frameIndex + frameOffset) % decoder.getFrameCount() == decoder.getCurrentFrameIndex()) {
            decoder.finish();
        }
        frameIndex = (frameIndex + 1) % decoder.getFrameCount();
    }

    public void setStaticTint(final int color) {
        tintPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        invalidate();
    }

    /**
     * frameOffset captures the decoder's position so counting restarts at index 0 from there;
     * cached copies are cleared because their indices referred to the old offset.
     */
    public final void startPlayback() {
        lastFrameTime = SystemClock.elapsedRealtime();
        playing = true;
        frameIndex = 0;
        frameOffset = decoder == null ? 0 : decoder.getCurrentFrameIndex();
        frameCache.clear();
        invalidate();
    }

    /**
     * Same reset as startPlayback with playing off, so later scrubbing and still frames are
     * indexed from the decoder's current position.
     */
    private void stopPlayback() {
        playing = false;
        frameIndex = 0;
        frameOffset = decoder == null ? 0 : decoder.getCurrentFrameIndex();
        frameCache.clear();
        invalidate();
    }

    public void setPlaying(final boolean playing) {
        // Starting while already playing still resets the index and clears the copies.
        if (playing) {
            startPlayback();
        } else {
            stopPlayback();
        }
    }

    private float progress;

    public float getProgress() {
        return progress;
    }

    /**
     * Ignored while playing or before a decode finishes. The target index is (frameCount - 1) *
     * progress truncated: 11 frames at 0.55 gives 5.5, so 5. Moving back only lowers frameIndex;
     * moving forward calls advanceFrame per step and stores the result of Bitmap.createBitmap on
     * the decoder's current frame under each new index, which onDraw shows when stopped.
     */
    public void setProgress(final float progress) {
        if (playing) {
            return;
        }
        if(playState == 2){
            int index = (int) ((decoder.getFrameCount() - 1) * progress);
            while (index < frameIndex) {
                if (decoder == null || decoder.getFrameCount() == 0) {
                    break;
                } else if (frameIndex == 0) {
                    final Bitmap lastFrame = frameCache.get(decoder.getFrameCount() - 1);
                    if (lastFrame != null) {
                        frameIndex = decoder.getFrameCount() - 1;
                    }
                } else {
                    --frameIndex;
                }
            }
            while (index > frameIndex) {
                advanceFrame();

                Bitmap myBitmap = frameCache.get(frameIndex);
                if (myBitmap == null) {
                    myBitmap = decoder.getCurrentFrame();
                    myBitmap = Bitmap.createBitmap(myBitmap);
                    frameCache.put(frameIndex, myBitmap);
                }
            }
            // progress is stored only after the frame position has been moved.
            this.progress = progress;
            invalidate();
        } 
    }

    @Override
    public void setVisibility(final int visibility) {
        // Any state other than VISIBLE stops playback; becoming visible again does not restart it.
        if (visibility != View.VISIBLE) {
            stopPlayback();
            frameCache.clear();
        }

        super.setVisibility(visibility);
    }

    /**
     * Takes effect at the next startDecoding; a running decode keeps its options.
     */
    public void setRenderLuminance(final boolean render) {
        renderLuminance = render;
    }

    public void setForegroundColor(final int color) {
        foregroundColor = color;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Fully transparent: skip all drawing.
        if (alpha <= 0) {
            return;
        }
        final int cw = canvas.getWidth();
        final int ch = canvas.getHeight();

        if (imageBounds == null) {
            imageBounds = new Rect(0, 0, 0, 0);
        }

        if (srcRect == null) {
            srcRect = new Rect(0, 0, 0, 0);
        }

        if (letterboxPaint == null) {
            letterboxPaint = new Paint();
        }

        final int top = getPaddingTop();
        final int bottom = getPaddingBottom();
        final int left = getPaddingLeft();
        final int right = getPaddingRight();

        int w = cw - left - right;
        final int h = ch - top - bottom;

        boolean requestInvalidation = false;
        // An empty content area draws nothing.
        if (w <= 0 || h <= 0) {
        } else {
            Bitmap b = null;
            boolean drawLetterbox = false;
            if (playState == 0) { // Player inactive. Show thumbnail.
                if (currentBitmap == null) {
                    drawLetterbox = true;
                } else {
                    b = currentBitmap;
                }

                // startDecoding sets playState to 1, so this kicks off only one decode.
                if (playing) {
                    startDecoding();
                }
            } else if (playState == 1) { // Decoding in progress. So show thumb
                                         // if present
                b = currentBitmap;
                // Keep redrawing while decoding.
                requestInvalidation = true;
            } else if (playState == 2) {
                // Decoding finished but gave zero size: fall back to the thumbnail.
                if (loadState == 1) { // Decoded, but there is no
                                        // playable animated frame data.
                    if (currentBitmap == null) {
                        // No thumbnail: draw the letterbox instead.
                        drawLetterbox = true;
                        b = null;
                    } else {
                        b = currentBitmap;
                    }
                } else if (loadState == 2) { // Frame decoded and playable
                    // Shows the decoder's current frame and advances once its delay has passed:
                    // delay 100 ms, lastFrameTime 1000 and now 1101 advances. The redraw is
                    // scheduled using the delay at the view's frameIndex.
                    if (playing) {
                        final long now = SystemClock.elapsedRealtime();
                        b = decoder.getCurrentFrame();
                        if (lastFrameTime
                                + decoder.getFrameDelay(decoder.getCurrentFrameIndex()) < now) {
                            lastFrameTime = now;
                            advanceFrame();
                        }
                        postDelayed(invalidateTask, decoder.getFrameDelay(frameIndex));
                    } else {
                        // Stopped: show the copy cached for frameIndex, making and storing one
                        // from the decoder's current frame on a miss.
                        b = frameCache.get(frameIndex);
                        if (b == null) {
                            b = decoder.getCurrentFrame();
                            b = Bitmap.createBitmap(b);
                            frameCache.put(frameIndex, b);
                        }
                    }
                } else {
                    b = currentBitmap;
                }
            }
            // Without a bitmap the content size stands in, so the aspect maths below never divides
            // by zero.
            int bw = 0;
            int bh = 0;
            if (b != null) {
                bw = b.getWidth();
                bh = b.getHeight();
            } else {
                bw = w;
                bh = h;
            }

            // adjust offset
            if (sizeChanged) {
                // Centers the image in the content area: view 300 wide and image 100 gives x
                // offset 100. postTranslate adds onto the matrix, so offsets accumulate over size
                // changes.
                sizeChanged = false;
                imageWidth = bw;
                imageHeight = bh;
                offset.x = viewWidth / 2 - imageWidth / 2;
                offset.y = viewHeight / 2 - imageHeight / 2;
                imageMatrix.postTranslate(offset.x, offset.y);
            }

            // Height that keeps the bitmap's aspect at full content width, truncated: a 200x100
            // bitmap at width 400 gives 200.
            final int bih = bh * w / bw;
            final int biw = w;

            // Centers vertically: content height 300 and image height 200 gives 50 below the top
            // padding.
            final int biy = (h - bih) / 2 + top;
            final int bix = left;
            imageBounds.set(bix, biy, bix + biw, biy + bih);
            // With no bitmap, srcRect keeps its previous value.
            if (b != null) {
                srcRect.set(0, 0, bw, bh);
            }

            // Fills content-area bands outside imageBounds, for example above it when its top lies
            // below the top padding.
            if (drawLetterbox) {
                letterboxPaint.setColor(letterboxColor);
                if (imageBounds.top > top) {
                    canvas.drawRect(left, top, left + w, imageBounds.top,
                            letterboxPaint);
                }
                if (imageBounds.bottom < top + h) {
                    canvas.drawRect(left, imageBounds.bottom, left + w,
                            top + h, letterboxPaint);
                }
                if (imageBounds.left > left) {
                    canvas.drawRect(left, imageBounds.top, imageBounds.left,
                            imageBounds.bottom, letterboxPaint);
                }
                if (imageBounds.right < left + w) {
                    canvas.drawRect(imageBounds.right, imageBounds.top, left + w,
                            imageBounds.bottom, letterboxPaint);
                }
            }

            if (b != null) {
                if (bitmapPaint == null) {
                    bitmapPaint = new Paint();
                }
                bitmapPaint.reset();
                bitmapPaint.setFilterBitmap(true);
                if (alpha < 255) {
                    bitmapPaint.setAlpha(alpha);
                }
                // Replaces the aspect-fit bounds: the bitmap is stretched over the full content
                // area from onSizeChanged.
                imageBounds.set(left, top, left + viewWidth, top + viewHeight);
                canvas.drawBitmap(b, srcRect, imageBounds, bitmapPaint);
            } else {
                // Placeholder: the gradient over imageBounds, drawn only once onSizeChanged has
                // built it.
                if (gradientPaint != null) {
                    canvas.drawRect(imageBounds, gradientPaint);
                }
            }

            if (showBounds) {
                if (boundsPaint == null) {
                    boundsPaint = new Paint();
                    boundsPaint.setColor(Color.argb(128, 16, 192, 255));
                }
                canvas.drawRect(left, top, cw - right, ch - bottom, boundsPaint);
            }

            // Set only while decoding, so the thumbnail keeps being redrawn until playState
            // becomes 2.
            if (requestInvalidation) {
                invalidate();
            }
        }
    }

    private Paint boundsPaint = new Paint();

    /**
     * onDraw posts this with the frame delay to schedule the next animation draw.
     */
    private Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    /**
     * Centering offset computed in onDraw after each size change.
     */
    private Point offset = new Point();

}
