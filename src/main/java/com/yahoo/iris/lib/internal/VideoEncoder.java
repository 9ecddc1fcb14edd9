/*
 * Transcodes a video, given by native code as a URI string, into a temporary file using the AVC
 * output settings chosen by AvcFormatAdjuster, and reports the result back through
 * nativeOnComplete. The transcoder's listener posts success or failure onto Dispatch.data, where
 * notifyComplete hands native code the output path, or null on failure. Cancel clears ref, stops
 * the transcoding future and removes the temp file, so a completion that arrives afterwards
 * deletes its output instead of calling back.
 */
package com.yahoo.iris.lib.internal;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;

import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Future;

import org.chromium.base.CalledByNative;

import net.ypresto.androidtranscoder.MediaTranscoder;
import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

/**
 * JNI wrapper class which manages a video transcoding. Only created as a result of a JNI call.
 */
public final class VideoEncoder {

    /**
     * Native factory; callback is an opaque native handle kept in ref and later passed to
     * nativeOnComplete.
     */
    @CalledByNative
    public static VideoEncoder create(long callback, String path) {
        return new VideoEncoder(callback, path);
    }

    /**
     * Native callback handle; zero means the result was already delivered or cancel was called, so
     * notifyComplete must not call back.
     */
    private long ref;
    /**
     * Handle of the running transcode, used only by cancel; stays null if transcoding never
     * started.
     */
    private Future<Void> future;
    /**
     * Output file; set to null once deleted, so repeated deleteTempFile calls do nothing.
     */
    private File dest;

    private VideoEncoder(long callback, String path) {
        ref = callback;
        dest = createTempFile();
        // Without a temp file there is nowhere to write, so failure is reported at once through a
        // posted VideoEncoderCompletion.
        if (dest == null) {
            onTranscodeFailed();
            return;
        }

        try {
            Uri src = Uri.parse(path);

            future = MediaTranscoder.getInstance().transcodeVideo(src.getPath(), dest.getAbsolutePath(), new AvcFormatAdjuster(),
                    new MediaTranscoder.Listener() {
                        @Override
                        public void onTranscodeCompleted() {
                            // The path is read before posting so the posted task does not depend
                            // on dest, which cancel can set to null.
                            final String path = dest.getAbsolutePath();
                            Dispatch.data.post(() -> notifyComplete(path));
                        }

                        @Override
                        public void onTranscodeCanceled() {
                            // Native code is not notified here; only the partial output file is
                            // removed.
                            deleteTempFile();
                        }

                        @Override
                        public void onTranscodeFailed(Exception e) {
                            if (Log.logLevel <= android.util.Log.ERROR) {
                                Log.errorWithMessageAndThrowable("VideoEncoder", "Video transcoding failed", e);
                            }
                            YCrashManager.logHandledException(e);
                            // Qualified so the outer method is called, since the listener's own
                            // onTranscodeFailed(Exception) hides it by name.
                            VideoEncoder.this.onTranscodeFailed();
                        }
                    }
            );
        } catch (IOException e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("VideoEncoder", "Exception transcoding", e);
            }
            YCrashManager.logHandledException(e);
            // A transcoder that cannot start is reported the same way as a failed transcode.
            onTranscodeFailed();
        }
    }

    private void deleteTempFile() {
        if (dest != null && dest.exists()) {
            dest.delete();
        }
        dest = null;
    }

    /**
     * Failure path: drops any partial output, then posts a completion that passes a null path to
     * native code.
     */
    private void onTranscodeFailed() {
        deleteTempFile();
        Dispatch.data.post(new VideoEncoderCompletion(this));
    }

    @CalledByNative
    private void cancel() {
        // Clearing ref first means a completion already posted will delete its file instead of
        // calling back.
        ref = 0;
        if (future != null) {
            future.cancel(true);
            future = null;
        }
        deleteTempFile();
    }

    /* package */ void notifyComplete(final String path) {
        // Non-zero ref means native code is still waiting; it gets the path, or null on failure,
        // exactly once because ref is then cleared.
        if (ref != 0) {
            nativeOnComplete(ref, path);
            ref = 0;
        } else {
            // After cancel the output is unwanted and is deleted; if the delete fails, that is
            // logged as a handled exception.
            if (path != null) {
                boolean result = new File(path).delete();
                if (!result) {
                    YCrashManager.logHandledException(new Exception("Video file does not exist"));
                }
            }
        }
    }

    private static File createTempFile() {
        File tmp = null;
        try {
            // A random UUID forms the name prefix; on IOException the error is logged and null is
            // returned, which the constructor treats as failure.
            tmp = File.createTempFile(UUID.randomUUID().toString(), "mp4");
        } catch (IOException e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("VideoEncoder", "Exception creating temp file", e);
            }
            YCrashManager.logHandledException(e);
        }
        return tmp;
    }

    private native void nativeOnComplete(long callback, /* @Nullable */String path);

    /**
     * Output format strategy: AVC Baseline level 3.1 at 872 * 1024 = 892,928 bits per second, with
     * the input scaled so its shorter side is 480 pixels when both sides are at least 480.
     */
    private final static class AvcFormatAdjuster implements MediaFormatStrategy {
        private static final int BITRATE_BPS = 872 * 1024;
        // Length of the shorter side after scaling.
        private static final int MAX_PIXELS = 480;

        private static final int FRAME_RATE = 30; // 30 fps.
        private static final int IFRAME_INTERVAL = 3; // 3 seconds between I-frames.
        private static final int DEFAULT_COLOR_FORMAT =
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;

        private final String profileKey;
        private final String levelKey;

        /* package */ AvcFormatAdjuster() {
            int SDK_INT = Build.VERSION.SDK_INT;
            profileKey = MediaFormat.KEY_PROFILE;
            levelKey = MediaFormat.KEY_LEVEL;
        }

        @Override
        public MediaFormat createVideoOutputFormat(MediaFormat mediaFormat) {
            int width = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);

            // Small inputs keep their size, nudged by their remainder mod 8: a width of 270 gets
            // 270 % 8 = 6 added, giving 276, while a width divisible by 8 is unchanged.
            if (width < MAX_PIXELS || height < MAX_PIXELS) {
                width = width + width % 8;
                height = height + height % 8;
            } else {
                // Landscape or square: height becomes 480 and width keeps the aspect ratio, e.g.
                // 1920x1080 gives 1920/1080*480 + 0.5 = 853.8, truncated to 853, plus 853 % 8 = 5,
                // so 858x480.
                if (width >= height) {
                    /** landscape */
                    width =
                            (int) ((double) width / height * MAX_PIXELS + 0.5); // rounding to nearest
                    width += width % 8;
                    height = MAX_PIXELS;
                } else {
                    /* portrait*/
                    height =
                            (int) ((double) height / width * MAX_PIXELS + 0.5); // rounding to nearest
                    height += height % 8;
                    width = MAX_PIXELS;
                }
            }

            MediaFormat format =
                    MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            format.setInteger(MediaFormat.KEY_BIT_RATE, BITRATE_BPS);
            // Keeps the input frame rate when it can be read, otherwise 30 fps.
            format.setFloat(MediaFormat.KEY_FRAME_RATE, getFrameRate(mediaFormat));
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);
            // Reuses the input colour format when present, otherwise surface input is assumed.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, mediaFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT) ? mediaFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT) : DEFAULT_COLOR_FORMAT);

            format.setInteger(profileKey, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
            format.setInteger(levelKey, MediaCodecInfo.CodecProfileLevel.AVCLevel31);
            return format;
        }

        /**
         * MediaFormat may hold the frame rate as a float or an int, and reading it with the wrong
         * type throws ClassCastException, so both are tried before falling back to 30.
         */
        private static float getFrameRate(MediaFormat mediaFormat) {
            if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                float frameRate = FRAME_RATE;

                try {
                    frameRate = mediaFormat.getFloat(MediaFormat.KEY_FRAME_RATE);
                } catch (ClassCastException e) {
                    try {
                        frameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                    } catch (ClassCastException e1) {
                        frameRate = FRAME_RATE;
                    }
                }

                return frameRate;
            } else {
                return FRAME_RATE;
            }
        }
    }
}
