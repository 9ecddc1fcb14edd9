/*
 * Fetches global notices from the API login host and passes the parsed GlobalNoticesResponse to a
 * callback on whichever thread runs it. The URL gets the shared query parameters, and the cookie
 * header is built without naming an account. Cookie, network and parse failures are only logged,
 * so the callback is invoked only when fetching and parsing both succeed.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.yahoo.mobile.client.share.account.model.GlobalNoticesResponse;
import com.yahoo.mobile.client.share.account.model.QueryParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Runnable that fetches GlobalNotices and passes the result to a callback.
 */
public final class GlobalNoticesRequest implements Runnable {

    private Context context;
    private AccountManager2 accountManager;
    private NoticesCallback callback;

    public interface NoticesCallback {
        public void onNoticesFetched(GlobalNoticesResponse result);
    }

    public GlobalNoticesRequest(Context context, NoticesCallback callback) {
        this.context = context;
        this.accountManager = (AccountManager2) AccountManager2.getInstance(context);
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Build notices URL
            Uri.Builder uriBuilder = new Uri.Builder()
                    .scheme(AccountManager2.getLoginScheme())
                    .encodedAuthority(AccountManager2.getApiLoginHost())
                    .appendEncodedPath("api/v3/devices/notices");
            new QueryParams(accountManager).appendTo(uriBuilder);
            String url = uriBuilder.toString();
            // Passes null as the account id, so no specific account is named for the cookie
            // lookup.
            String cookies = accountManager.getCookieHeaderForUri(null, Uri.parse(url));
            Map<String, String> headers = new HashMap<>();
            headers.put("Cookie", cookies);
            String response;
            // Use web client
            NetworkClient httpClient = accountManager.getWebClient();
            response = httpClient.fetchText(url, headers);
            // Parsing happens only after a successful fetch; callback must be non-null, since it
            // is invoked without a check.
            GlobalNoticesResponse noticesResponse = new GlobalNoticesResponse(response);
            callback.onNoticesFetched(noticesResponse);
        } catch (JSONException e) {
            Log.e("GlobalNoticesRequest", "Parse notices response fail");
        } catch (IOException e) {
            Log.e("GlobalNoticesRequest", "Unable to get notices response");
        }
    }
}
