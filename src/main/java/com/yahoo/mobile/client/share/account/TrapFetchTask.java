package com.yahoo.mobile.client.share.account;

import android.net.Uri;
import android.os.AsyncTask;

import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.account.model.TrapsResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Async-task which fetches the traps of an account from the login server.
 */

public final class TrapFetchTask extends AsyncTask<Void, Void, TrapsResponse> {

    private static final String[] HEADERS = {"context: mobile"};

    private final NetworkClient httpClient;
    private final AccountImpl account;
    private final TrapFetchListener listener;
    private int errorCode;
    private final AccountManager2 accountStore;

    /**
     * Creates a new instance of TrapFetchTask.
     *
     * @param account a valid account. must not be null.
     * @param listener a valid listener. must not be null.
     */
    public TrapFetchTask(AccountManager2 accountStore, NetworkClient httpClient,
            AccountImpl account, TrapFetchListener listener) {
        this.httpClient = httpClient;
        this.account = account;
        this.listener = listener;
        // Starts at 1 so an error callback shows that fetchTraps did not reach any of its
        // assignments.
        this.errorCode = 1;
        this.accountStore = accountStore;
    }

    private TrapsResponse fetchTraps() {
        TrapsResponse response = null;
        try {
            Uri.Builder builder = new Uri.Builder()
                    .scheme(AccountManager2.getLoginScheme())
                    .encodedAuthority(AccountManager2.getApiLoginHost())
                    .appendEncodedPath("api/v1/users/me/settings/authentication/traps");
            QueryParams queryParams = new QueryParams(accountStore);
            queryParams.putAllPairs(HEADERS);
            queryParams.appendTo(builder);

            String url = builder.toString();

            String cookieHeader = accountStore.getCookieHeaderForUri(account.getUsername(), Uri.parse(url));

            Map<String, String> headers = new HashMap<>();
            headers.put("Cookie", cookieHeader);

            // Success sets errorCode 0; a null response with code 0 would still go to onError.
            response = TrapsResponse.parse(httpClient.fetchText(url, headers));
            errorCode = 0;
        } catch (JSONException e) {
            errorCode = 2;
        } catch (IOException e) {
            errorCode = 3;
        }

        return response;
    }

    @Override
    protected TrapsResponse doInBackground(Void... params) {
        return fetchTraps();
    }

    @Override
    protected void onPostExecute(TrapsResponse trapsResponse) {
        // Only JSONException and IOException are caught; other exceptions are not caught in
        // fetchTraps.
        if (trapsResponse != null) {
            listener.onSuccess(trapsResponse);
        } else {
            listener.onError(errorCode);
        }
    }

    /**
     * A listener to the trap fetch operation.
     */
    public interface TrapFetchListener {
        /**
         * Action performed on successful completion of the task. This method is invoked on the main thread.
         *
         * @param trapsResponse the result of the task
         */
        void onSuccess(TrapsResponse trapsResponse);

        /**
         * Action performed on unsuccessful task execution. This method is invoked on the main thread.
         *
         * @param errorCode 2 for a parse error, 3 for a network error
         */
        void onError(int errorCode);
    }

}
