package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.model.NoticeItem;
import com.yahoo.mobile.client.share.account.avatar.EventParams;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps track of displayed and pending Global Notices.
 */
public final class GlobalNoticesManager {

    public Context context;
    public Set<String> displayedNotices;

    public GlobalNoticesManager(Context ctx) {
        context = ctx;
        SharedPreferences sp = context.getSharedPreferences(
                "asdk_shared_preferences", Context.MODE_PRIVATE);
        // The returned set is read from SharedPreferences; changing it in place is not saved back
        // to the preferences.
        displayedNotices = sp.getStringSet("asdk_displayed_notices", new HashSet<String>());
    }

    /**
     * Retrieves the pending notice stored in shared preferences.
     * @return the pending notice, or null if none can be parsed
     */
    public final NoticeItem getPendingNotice() {
        // get notice from sharedpreferences
        JSONObject noticeJson = null;
        NoticeItem noticeObj = null;
        SharedPreferences readPrefs = context.getSharedPreferences(
                "asdk_shared_preferences", Context.MODE_PRIVATE);
        // If nothing is stored, the empty default fails JSON parsing, so the method returns null.
        String s = readPrefs.getString("asdk_pending_notice", "");
        try {
            noticeJson = new JSONObject(s);
            noticeObj = new NoticeItem(noticeJson);
        } catch (JSONException e) {
            Log.e("GlobalNoticesManager", "Parse pending notice fail");
        }
        return noticeObj;
    }
    /**
     * Logs input GlobalNotices event.
     * Convenience for creating a new EventParams object when caller doesn't have one.
     * @param event The event to log.
     * @param params The parameters to pass along with the event. Could be null.
     */
    static void logNoticeEvent(String event, EventParams params) {
        // A null params object is replaced so that the locale can always be added before logging.
        if (params == null) {
            params = new EventParams();
        }
        params.put("a_locale", AccountUtils.getLocaleString());
        AccountUtils.logEvent(event, false, params);
    }

}
