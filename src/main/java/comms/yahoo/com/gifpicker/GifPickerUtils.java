package comms.yahoo.com.gifpicker;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Helpers of the GIF picker for the host app.
 */
public final class GifPickerUtils {

    /**
     * One shared client, so every feedback call shares its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private GifPickerUtils() {
    }

    /**
     * Tells the GIF provider that one of its GIFs was sent, by requesting the item's feedback url
     * in the background. Items without a feedback url are skipped; the answer is not used.
     */
    public static void sendFeedback(String feedbackUrl) {
        // A null url and an empty url are both skipped.
        if (TextUtils.isEmpty(feedbackUrl)) {
            return;
        }
        // enqueue returns at once, so this may be called from the main thread. Failures are
        // dropped silently.
        CLIENT.newCall(new Request.Builder().url(feedbackUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read. Closing the response frees its connection for reuse.
                response.close();
            }
        });
    }
}
