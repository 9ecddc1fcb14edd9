// Stand-in for android-transcoder's net.ypresto.androidtranscoder.MediaTranscoder (ypresto
// android-transcoder, not served by Maven Central). Transcoding needs the device's MediaCodec
// encoders, which a JVM does not have, so this stand-in does not re-encode: it copies the source
// file to the output path on a worker thread and reports completion, cancellation or failure to the
// listener as the library does.
package net.ypresto.androidtranscoder;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MediaTranscoder {
    private static MediaTranscoder instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "MediaTranscoder-Worker");
        thread.setDaemon(true);
        return thread;
    });

    public interface Listener {
        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    public static synchronized MediaTranscoder getInstance() {
        if (instance == null) {
            instance = new MediaTranscoder();
        }
        return instance;
    }

    public Future<Void> transcodeVideo(final String inPath, final String outPath,
                                       final MediaFormatStrategy outFormatStrategy,
                                       final Listener listener) throws IOException {
        final File in = new File(inPath);
        if (!in.canRead()) {
            throw new IOException("Cannot read " + inPath);
        }
        // Listener methods run on this worker thread, while the library posts them to a Handler on
        // the caller's looper, or the main looper.
        return executor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try (InputStream is = new FileInputStream(in);
                     OutputStream os = new FileOutputStream(outPath)) {
                    byte[] buf = new byte[64 * 1024];
                    int n;
                    while ((n = is.read(buf)) != -1) {
                        if (Thread.currentThread().isInterrupted()) {
                            listener.onTranscodeCanceled();
                            return null;
                        }
                        os.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    listener.onTranscodeFailed(e);
                    throw e;
                }
                listener.onTranscodeCompleted();
                return null;
            }
        });
    }
}
