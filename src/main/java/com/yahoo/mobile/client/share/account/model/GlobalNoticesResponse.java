package com.yahoo.mobile.client.share.account.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Global Notices response object
 * <p/>
 * Response format is:
 * {
 * "notices": [
 * {
 * "noticeType": "notice",
 * "handlerUrl": "https://foo.example/foo"
 * },
 * {
 * "noticeType": "TIAA",
 * "handlerUrl": "https://bar.example/bar"
 * }
 * ...
 * ],
 * "nextCheckTimestamp": 1444259157
 * }
 */
public final class GlobalNoticesResponse {

    /** Notices */
    public List<NoticeItem> notices;

    /** Time of the next check, in milliseconds */
    public long nextCheck;

    /**
     * Constructor
     *
     * @param responseJson JSON response from API in the appropriate format
     * @throws JSONException on badly formed JSON object
     */
    public GlobalNoticesResponse(final String responseJson) throws JSONException {
        if (responseJson == null) {
            throw new IllegalArgumentException("response can't be null");
        }

        // populate notices
        final JSONObject json = new JSONObject(responseJson);
        // The "notices" array is required, and one malformed notice fails the whole response.
        final JSONArray arr = json.getJSONArray("notices");
        final int numNotices = arr.length();
        notices = new ArrayList<>(numNotices);
        for (int i = 0; i < numNotices; i++) {
            JSONObject noticeJson = arr.getJSONObject(i);
            NoticeItem notice = new NoticeItem(noticeJson);
            notices.add(notice);
        }

        // populate next check timestamp
        long nextCheckTimestamp = 0;
        try {
            nextCheckTimestamp = json.getLong("nextCheckTimestamp");
        } catch (JSONException e) {
            Log.e("GlobalNoticesResponse", "Parse nextCheckTimestamp in notices response fail");
        }
        // A missing or zero timestamp gives now plus 24 hours. Otherwise seconds become millis,
        // for example 1444259157 becomes 1444259157000.
        if (nextCheckTimestamp == 0) {
            // If invalid timestamp returned, set nextCheck to be 24 hrs from now
            nextCheck = System.currentTimeMillis() + ONE_DAY;
        } else {
            // Otherwise, convert seconds since epoch (from server) to millis (java)
            nextCheck = nextCheckTimestamp * 1000;
        }

    }

    private static final long ONE_DAY = TimeUnit.HOURS.toMillis(24);
}
