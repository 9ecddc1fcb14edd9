/*
 * Builds the POST request for one feedback submission. The URL keeps only the scheme, host and
 * port of the feedback_server resource and adds the path api/v2/feedback. A cookie header is added
 * when YIDCookie has a value. A multipart form body carries product, description, platform,
 * version and email, plus optional logs, tags, PNG screenshot and custom-field JSON parts.
 * FeedbackSubmitter calls createRequest and sends the result, and a null Context or Feedback makes
 * it throw IllegalStateException before any work is done.
 */
package com.yahoo.mobile.client.android.libs.feedback.network;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.yahoo.mobile.client.android.libs.feedback.DeviceDetails;
import com.yahoo.mobile.client.android.libs.feedback.R;
import com.yahoo.mobile.client.android.libs.feedback.model.Feedback;
import com.yahoo.mobile.client.android.snoopy.YIDCookie;
import com.yahoo.mobile.client.android.snoopy.util.SnoopyUtils;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.logging.LoggingFIFOBuffer;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Utility class to create feedback request header and body
 */
final class FeedbackRequestBuilder {

    private static final MediaType textPlainType = MediaType.parse("text/plain");
    private static final MediaType imagePngType = MediaType.parse("image/png");
    private static final MediaType applicationJsonType = MediaType.parse("application/json");
    /**
     * Computed once when the class is loaded, so every request in the same process names the same
     * boundary value.
     */
    private static final String multipartBoundary = "------------------------------" + System.currentTimeMillis();
    private static final String logTag = Feedback.class.getSimpleName();

    public static Request createRequest(final Context context, final Feedback feedback) {

        if (context == null || feedback == null) {
            Log.error(logTag, "Context and Feedback object cannot be null. ");
            throw new IllegalStateException("Unable to create request. Context and Feedback object cannot be null.");
        }

        // The feedback server is named by the feedback_server setting.
        HttpUrl server = HttpUrl.parse(context.getString(R.string.feedback_server));
        HttpUrl url = new HttpUrl.Builder()
                .host(server.host())
                .scheme(server.scheme())
                .port(server.port())
                .addPathSegment("api")
                .addPathSegment("v2")
                .addPathSegment("feedback").build();

        // The cookie value may not exist yet; in that case the request is sent without a cookie
        // header.
        String cookie = YIDCookie.getCookieValue();
        // Prefixes a raw value so it is sent as a B cookie: abc becomes B=abc, while a value that
        // already starts with B= is kept as it is.
        if (cookie != null && !cookie.startsWith("B=")) {
            cookie = "B=" + cookie;
        }

        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (cookie != null) {
            requestBuilder.header("cookie", cookie);
        }

        DeviceDetails deviceDetails = new DeviceDetails(context);

        // The version field combines two DeviceDetails values, so appVersion 1.2.3 with
        // buildNumber 45 is sent as "1.2.3 (45)".
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("product", feedback.flurryKey)
                .addFormDataPart("description", feedback.comments)
                .addFormDataPart("platform", deviceDetails.platform)
                .addFormDataPart("version", deviceDetails.appVersion + " (" + deviceDetails.buildNumber + ")");

        // Logs are attached only when the feedback asks for them and a log buffer exists that
        // returns non-null text; the part is named attach with file name logs.txt.
        if (feedback.includeLogs) {
            LoggingFIFOBuffer logBuffer = Log.getLogBuffer();
            if (logBuffer != null) {
                String logs = logBuffer.readLogs();
                if (logs != null) {
                    multipartBuilder.addFormDataPart("attach", "logs.txt", RequestBody.create(textPlainType, logs));
                }
            }
        }

        String email = feedback.from;
        // A null or empty sender falls back to the feedback_anonymous string; if resources are
        // unavailable, email stays empty or null.
        if (TextUtils.isEmpty(email) && context != null) {
            final Resources resources = context.getResources();
            if (resources != null) {
                email = resources.getString(R.string.feedback_anonymous);
            }
        }
        multipartBuilder.addFormDataPart("email", email);

        String tags = feedback.tags;
        // Tags are sent only when non-empty, so a null or "" value adds no tags part.
        if (!TextUtils.isEmpty(tags)) {
            multipartBuilder.addFormDataPart("tags", tags);
        }

        if (feedback.screenshot != null) {
            final Bitmap screenshot = feedback.screenshot;
            if (screenshot != null) {
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality value of 80 for this
                // format.
                screenshot.compress(Bitmap.CompressFormat.PNG, 80, stream);
                byte[] screenshotBytes = stream.toByteArray();
                multipartBuilder.addFormDataPart("screenshot", "screenshot.png",
                        RequestBody.create(imagePngType, screenshotBytes, 0, screenshotBytes.length));
            }
        }

        Map<String, Object> customFields = feedback.customFields;
        // A null or empty map adds nothing; otherwise the fields are turned into JSON through
        // SnoopyUtils and sent as a second attach part named customfields.json.
        if (customFields != null && customFields.size() > 0) {
            String customFieldsJsonString = SnoopyUtils.toEventAttributes(customFields).toJson().toString();
            if (customFieldsJsonString != null && customFieldsJsonString.length() > 0) {
                byte[] customFieldsBytes = customFieldsJsonString.getBytes();
                multipartBuilder.addFormDataPart("attach", "customfields.json",
                        RequestBody.create(applicationJsonType, customFieldsBytes, 0, customFieldsBytes.length));
            }
        }

        // Sent as a POST carrying the multipart body, with an added Content-Type header that names
        // multipartBoundary.
        return requestBuilder
                .method("POST", multipartBuilder.build())
                .addHeader("Content-Type", "multipart/form-data; boundary=" + multipartBoundary)
                .build();
    }
}
