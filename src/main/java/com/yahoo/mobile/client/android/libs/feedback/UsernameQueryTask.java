/*
 * Reads an account name from a content provider on a background thread and delivers it to a
 * StringCallback on the UI thread. doInBackground calls fetchUsername, which turns any exception
 * from queryUsername into a logged null; onPostExecute passes the result, possibly null, to the
 * listener.
 */
package com.yahoo.mobile.client.android.libs.feedback;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.yahoo.mobile.client.share.logging.Log;

public final class UsernameQueryTask extends AsyncTask {
    private String username;
    private Context context;
    private StringCallback listener;
public UsernameQueryTask(Context context, StringCallback listener) {
        this.context = context;
        this.listener = listener;
        }

@Override
protected Object doInBackground(Object[] contexts) {
        return fetchUsername();
        }

/**
 * Walks every row and keeps column 2 of the last one, so the result is null when there are no rows
 * or that value is null. A SecurityException yields null, and the cursor is closed in every case.
 */
private String queryUsername() {
        Cursor cursor = null;
        final Uri uri = Uri.parse("content://com.yahoo.mobile.client.android.yappstore.data.provider/byinfo");
        try {
        // With a null context no query runs and the field's current value is returned.
        if (context != null) {
        cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor.moveToFirst()) {
        do {
        if (cursor.getString(2) != null) {
        username = cursor.getString(2);
        } else {
        username = null;
        }
        } while (cursor.moveToNext());
        } else {
        username = null;
        }
        }
        } catch (SecurityException e) {
        return null;
        } finally {
        if (cursor != null) {
        cursor.close();
        }
        }
        return username;
        }

/**
 * Any exception from the query, such as an unreachable provider, is logged and turned into a null
 * result.
 */
private String fetchUsername() {
        String res = null;
        try {
        res = queryUsername();
        } catch (Exception e) {
        Log.info("BackgroundQueryProvider",
        "Could not obtain username from the query provider: " + e);
        }
        return res;
        }

/**
 * The listener gets the result even when it is null, so it must handle a missing name.
 */
@Override
protected void onPostExecute(Object result) {
        final String output = (String) result;
        super.onPostExecute(output);
        if (listener != null) {
        listener.onResult(output);
        }
        }
}
