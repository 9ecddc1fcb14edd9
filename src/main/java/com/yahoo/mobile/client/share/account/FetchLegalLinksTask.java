/*
 * Fetches the terms-of-service and privacy links for one account and hands them to a listener.
 * doInBackground builds a GET URL on the API login host, adds the shared query parameters and the
 * account's cookies, and returns the body, or null on failure. onPostExecute parses the JSON and
 * calls onSuccess; a null body or a parse error calls onFailure instead. Params carries the
 * context, account id and optional listener into the constructor.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.account.model.exception.ResponseParseException;
import com.yahoo.mobile.client.share.account.avatar.JsonHelper;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask for fetching the legal links (terms of service and privacy policy).
 */
public final class FetchLegalLinksTask extends AsyncTask<Void, Void, String> {

    /**
     * Holds the two link strings; both stay null when the JSON lacks the response.links object.
     */
    public static final class LegalLinks {
        public String utos;
        public String privacy;
    }

    /**
     * Input holder: context is set only through the constructor, while the caller assigns
     * accountId and callback directly.
     */
    public static final class Params {
        Context context;
        public String accountId;
        public LegalLinksListener callback;

        public Params(Context context) {
            this.context = context;
        }
    }

    public interface LegalLinksListener {
        void onSuccess(LegalLinks links);
        void onFailure();
    }

    private final Context context;
    private final String accountId;
    /**
     * errorCode and errorMessage record the last failure; every failure path in this class sets
     * the code to 2200.
     */
    private int errorCode;
    private String errorMessage;
    private final LegalLinksListener callback;
    protected AccountManager2 accountManager;

    public FetchLegalLinksTask(Params params) {
        this.context = params.context;
        this.accountManager = (AccountManager2) AccountManager2.getInstance(params.context);
        this.accountId = params.accountId;
        this.callback = params.callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchLegalLinks();
    }

    private String fetchLegalLinks() {
        try {
            Uri.Builder urlBuilder = new Uri.Builder()
                    .scheme(AccountManager2.getLoginScheme())
                    .encodedAuthority(AccountManager2.getApiLoginHost())
                    .appendEncodedPath("api/v1/legal/links");

            // Query parameters are added before the URL is serialized, so the cookie lookup below
            // sees the final URI.
            new QueryParams(accountManager).appendTo(urlBuilder);

            String url = urlBuilder.toString();
            OkHttpClient okHttpClient = accountManager.getOkHttpClient();

            Uri uri = Uri.parse(url);
            // Cookies come from this account and the exact request URI; an IOException here skips
            // the request and is recorded like a network failure.
            String cookies = accountManager.getCookieHeaderForUri(accountId, uri);

            // create the request
            RequestBody requestBody = null;
            // The body is null because OkHttp rejects a non-null request body for GET.
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .header("Cookie", cookies)
                    .method("GET", requestBody);
            Request request = builder.build();

            Call call = okHttpClient.newCall(request);
            // execute() blocks until the response arrives, which is why this runs only from
            // doInBackground.
            Response response = call.execute();
            // A non-2xx status falls through to return null, which onPostExecute treats as
            // failure.
            if (response.isSuccessful()) {
                return response.body().string();
            } else {
                Log.e("FetchLegalLinksTask", "Unsuccessful response: " + response.message());
                this.errorCode = 2200;
                this.errorMessage = response.message();
            }
        } catch (IOException e) {
            Log.e("FetchLegalLinksTask", "Error making request: " + e.toString());
            this.errorCode = 2200;
            this.errorMessage = e.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String response) {
        // Null means the request failed; a parse exception below also falls through to onFailure.
        if (response != null) {
            try {
                LegalLinksResponse linksResponse = new LegalLinksResponse(response);
                if (callback != null) {
                    callback.onSuccess(linksResponse.links);
                }
                // Returning here keeps success and failure callbacks mutually exclusive.
                return;
            } catch (JSONException | ResponseParseException e) {
                errorCode = 2200;
                errorMessage = e.getMessage();
            }
        }

        if (callback != null) {
            callback.onFailure();
        }
    }

    private static final class LegalLinksResponse {
        public LegalLinks links;
        /**
         * Expects {"response":{"links":{...}}}. A body missing either level still succeeds with an
         * empty LegalLinks, so onSuccess can receive null fields. Malformed JSON throws
         * JSONException.
         */
        public LegalLinksResponse(String response) throws JSONException {
            if (response == null) {
                throw new IllegalArgumentException("response can't be null");
            }
            links = new LegalLinks();
            JSONObject jResponse = new JSONObject(response);
            if (jResponse.has("response")
                    && jResponse.getJSONObject("response").has("links")) {
                JSONObject jLinks = jResponse.getJSONObject("response").getJSONObject("links");
                links.utos = JsonHelper.optString(jLinks, "utos");
                links.privacy = JsonHelper.optString(jLinks, "privacy");
            }
        }
    }

}
