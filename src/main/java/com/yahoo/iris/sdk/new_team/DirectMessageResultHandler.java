/*
 * Closes the new direct message screen with a result: given the created group's key, it puts it in
 * an intent as the "groupKey" extra, sets RESULT_OK on the subscriber's activity and finishes that
 * activity.
 */
package com.yahoo.iris.sdk.new_team;

import android.app.Activity;
import android.content.Intent;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action1;

final class DirectMessageResultHandler implements Action1<Key> {

    private final NewDirectMessageActivity.EventSubscriber activity;

    DirectMessageResultHandler(NewDirectMessageActivity.EventSubscriber activity) {
        this.activity = activity;
    }

    @Override
    public void call(Key key) {
        Intent deeplinkIntent = new Intent();
        deeplinkIntent.putExtra("groupKey", key);
        activity.activity.setResult(Activity.RESULT_OK, deeplinkIntent);
        activity.activity.finish();
    }

}
