/*
 * Handles a completed notices fetch. It first saves the server's next-check time, then stores the
 * first notice of a type not yet displayed as the pending notice. Finally it logs a fetch-success
 * event whose code tells whether any notices came back. Both writes go to the same private
 * preferences file. The manager supplies the context and the set of displayed notice types, and
 * manager must be non-null before any fetch completes.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.yahoo.mobile.client.share.account.model.NoticeItem;
import com.yahoo.mobile.client.share.account.model.GlobalNoticesResponse;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Iterator;
import java.util.List;

/**
 * Callback that stores the fetched notice state and logs the fetch result.
 */
final class NoticesFetchedCallback implements GlobalNoticesRequest.NoticesCallback {
    final GlobalNoticesManager manager;

    NoticesFetchedCallback(GlobalNoticesManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onNoticesFetched(GlobalNoticesResponse noticesResponse) {
        EventParams eventParams = new EventParams();
        String statusCode = null;
        String desc = null;
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        long nextCheckTimestamp;
        // The next check timestamp is saved on every fetch, even when no notices come back.
        nextCheckTimestamp = noticesResponse.nextCheck;
        sharedPreferences = manager.context.getSharedPreferences("asdk_shared_preferences", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putLong("asdk_notice_check_timestamp", nextCheckTimestamp);
        // apply writes in the background, so a read of the timestamp right after this call may
        // come before the disk write finishes, though the in-memory preferences already hold it.
        editor.apply();
        // notices must not be null here; an empty list logs status "1", "Empty URI Fetched".
        if (!noticesResponse.notices.isEmpty()) {
            statusCode = "0";
            desc = "Valid URI Fetched";
            List<NoticeItem> notices = noticesResponse.notices;
            if (!Utils.isEmptyList(notices)) {
                // Store the first notice that has not been displayed yet
                Iterator<NoticeItem> iterator = notices.iterator();
                while (iterator.hasNext()) {
                    NoticeItem notice = iterator.next();
                    // Notices are matched by noticeType, so only the first type not yet displayed
                    // is stored; an earlier pending notice is overwritten.
                    if (!manager.displayedNotices.contains(notice.noticeType)) {
                        // The notice is stored in its toString form, so whatever reads
                        // "asdk_pending_notice" must parse that same form.
                        String noticeJson = notice.toString();
                        SharedPreferences pendingPreferences = manager.context.getSharedPreferences("asdk_shared_preferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor pendingEditor = pendingPreferences.edit();
                        pendingEditor.putString("asdk_pending_notice", noticeJson);
                        pendingEditor.apply();
                        // Stops at the first match. With displayed types {A} and notices of types
                        // A, B and C, only B is stored.
                        break;
                    }
                }
            }
        }
        // A null statusCode means the notice list was empty.
        if (statusCode == null) {
            statusCode = "1";
            desc = "Empty URI Fetched";
        }
        // Code "0" with "Valid URI Fetched" is logged whenever the list was non-empty, even when
        // every notice was already displayed and nothing was stored.
        eventParams.put("a_code", statusCode);
        eventParams.put("a_msg", desc);
        GlobalNoticesManager.logNoticeEvent("asdk_fetch_notices_success", eventParams);
    }
}
