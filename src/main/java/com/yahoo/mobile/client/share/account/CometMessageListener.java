/*
 * Turns each comet message into an AuthNotificationInfo and starts a status check for it, tagged
 * with the "comet" channel. A message that fails to parse is logged and dropped.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.util.Log;

import com.yahoo.mobile.client.share.account.model.AuthNotificationInfo;
import com.yahoo.comet.CometChannelType;
import com.yahoo.push.client.NotificationListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class CometMessageListener implements NotificationListener {
    private Context context;

    public CometMessageListener(Context context) {
        this.context = context;
    }

    @Override
    public void onNotification(String ymsg, CometChannelType channelType, JSONObject message) {
        try {
            AuthNotificationInfo request = AuthNotificationInfo.parse(message.toString());
            // The ymsg value is passed as the task's account id.
            CheckYakStatusTask task = new CheckYakStatusTask(context, ymsg);
            task.channel = "comet";
            task.execute(request);
        } catch (JSONException ex) {
            Log.e("CometMessageListener", "JSONException while parsing message");
        }
    }
}
