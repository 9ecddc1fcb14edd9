/*
 * Uploads a bitmap as a center-cropped square avatar and reports either the resulting image URL or
 * an error to an UploadCallback. doInBackground keeps calling uploadBitmap while retryPending is
 * set, parses the last response, and onPostExecute turns the parsed result into a URL for the
 * callback. Failures record errorCode and errorMessage on the background thread, and onPostExecute
 * reads them only when no URL came out. The task needs at least one callback passed to execute.
 */
package com.yahoo.mobile.client.share.account.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.NetworkClient;
import com.yahoo.mobile.client.share.account.model.ImageUploadResult;
import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * This is an {@link AsyncTask} implementation which reads the selected image and uploads it
 * to the image service.
 * The control flow is as follows:
 * 1. execute is called with the {@link UploadCallback} to begin the task
 * 2. {@link #uploadBitmap(Bitmap)} compresses the bitmap and posts it as a multipart request.
 *    On error type 7 the session is refreshed and the upload is attempted once more.
 * 3. The json upload result is parsed via {@link #parseResult(String)}
 * 4. {@link #onPostExecute(Object)} is invoked and the result is sent back to client.
 */
public final class AvatarUploadTask extends AsyncTask<UploadCallback, Void, Object> {
    /**
     * JPEG matches the image/jpeg media type and the .jpg file name used in the multipart body;
     * changing one means changing all three.
     */
    private static Bitmap.CompressFormat imageFormat = Bitmap.CompressFormat.JPEG;

    private final Context context;
    private final Account2 account;
    private final NetworkClient httpClient;
    private final Bitmap bitmap;
    private int errorCode;
    private String errorMessage;
    /**
     * True only after a first-attempt error type 7 whose session refresh succeeded, until the next
     * uploadBitmap call clears it.
     */
    private boolean retryPending;
    private UploadCallback uploadCallback;

    public AvatarUploadTask(Context context, Account2 account, Bitmap bitmap, NetworkClient client) {
        this.context = context;
        this.account = account;
        this.httpClient = client;
        this.bitmap = bitmap;
    }

    private String buildUploadUrl() {
        final Uri.Builder builder = new Uri.Builder().scheme("https")
                .encodedAuthority("api.login.acme.example")
                .appendEncodedPath("api/v3/users/@me/images");
        QueryParams queryParams = new QueryParams(
                (AccountManager2) AccountManager2.getInstance(context));
        queryParams.putCrumb(account.getCrumb());
        queryParams.putTcrumb(account.getCrumb());
        queryParams.appendTo(builder);
        return builder.toString();
    }

    private String uploadBitmap(final Bitmap b) {
        String result = "";
        // Whether this call is the retry is captured before the flag is cleared, so a second type
        // 7 error cannot request another attempt; the do-while in doInBackground therefore uploads
        // at most twice.
        final boolean retrying = retryPending;
        retryPending = false;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // A false return from compress becomes an IOException, so it ends in error 2200 like
            // other I/O failures.
            if (!b.compress(imageFormat, 100, bos)) {
                throw new IOException("Unable to compress bitmap");
            }
            final byte[] byteData = bos.toByteArray();
            final MultipartBody.Builder multipartBuilder =
                    new MultipartBody.Builder().setType(MultipartBody.FORM);

            // The crop is a centered square whose side is the shorter edge: for 1200x800 pixels, d
            // is 800, l is (1200-800)/2 = 200 and t is 0. These values come from the bitmap field,
            // which doInBackground also passes in as b.
            final int x = bitmap.getWidth();
            final int y = bitmap.getHeight();
            final int d = x < y ? x : y;
            final int l = (x - d) / 2;
            final int t = (y - d) / 2;

            // image service required parameters
            final String postParams =
                    String.format("{\"cropx\":%s,\"cropy\":%s,\"cropw\":%s,\"croph\":%s}", l, t, d,
                            d);
            multipartBuilder.addFormDataPart("image_post_body", postParams);
            final RequestBody data = RequestBody.create(MediaType.parse("image/jpeg"), byteData,
                    0, byteData.length);
            multipartBuilder.addFormDataPart("image_file", "avatar_" + System.currentTimeMillis() + ".jpg", data);
            final MultipartBody requestBody = multipartBuilder.build();

            final String uploadUrl = buildUploadUrl();
            String cookie = account.getCookieForUri(Uri.parse(uploadUrl));
            final Request request = new Request.Builder().header("Cookie", cookie).url(buildUploadUrl()).method("POST", requestBody).build();
            result = NetworkClient.readBody(httpClient.execute(request));
        } catch (final ResponseException e) {
            // The HTTP status and error type are mapped to an SDK error code, and the message is
            // looked up from that code; result stays empty, so parseResult returns null and
            // onPostExecute reports this error unless a retry succeeds.
            errorCode = AccountErrors.mapErrorCode(e.responseCode, e.errorType);
            errorMessage = AccountErrors.getErrorMessage(context, errorCode);

            // On error type 7 refresh the session and retry once
            if (e.errorType == 7) {
                if (!retrying) {
                    retryPending = account.refreshSession();
                } else {
                    retryPending = false;
                }
            }
        } catch (final IOException e) {
            errorCode = 2200;
            errorMessage = AccountErrors.getErrorMessage(context, errorCode);
        }

        return result;
    }

    /**
     * Blank input, which every failed upload returns, yields null without touching the error
     * fields; malformed JSON also yields null but sets error 2200.
     */
    private ImageUploadResult parseResult(final String json) {
        ImageUploadResult result = null;
        if (!Utils.isNullOrBlankText(json)) {
            try {
                result = new ImageUploadResult(json);
            } catch (final JSONException e) {
                errorCode = 2200;
                errorMessage = AccountErrors.getErrorMessage(context, errorCode);
            }
        }
        return result;
    }

    @Override
    protected Object doInBackground(final UploadCallback... callbacks) {
        // Only the first callback is kept; calling execute with no callbacks throws here.
        uploadCallback = callbacks[0];
        retryPending = false;
        String imageServiceResult;
        do {
            imageServiceResult = uploadBitmap(bitmap);
        } while (retryPending);
        return parseResult(imageServiceResult);
    }

    @Override
    protected void onPostExecute(final Object o) {
        String temp = null;
        final ImageUploadResult result = (ImageUploadResult) o;
        if (result != null) {
            // Rewrites the size in the returned URL to 192: for width 400 and a URL ending in
            // a.400.jpg, the first "400." is found and replaced, giving a.192.jpg. The URL is kept
            // as is when the width is already 192 or when the key is missing or at index 0.
            final String key = String.valueOf(result.width) + ".";
            final int i = result.imageUrl.indexOf(key);
            if (192 != result.width && i > 0) {
                temp =
                        result.imageUrl.substring(0, i) + "192." + result.imageUrl.substring(i + key.length());
            } else {
                temp = result.imageUrl;
            }
        }

        // A blank URL, including the case of a null result, sends the recorded error instead; with
        // no callback the outcome is dropped.
        if (!Utils.isNullOrBlankText(temp)) {
            if (uploadCallback != null) {
                uploadCallback.onSuccess(temp);
            }
        } else {
            if (uploadCallback != null) {
                uploadCallback.onError(errorCode, errorMessage);
            }
        }
    }
}
