/*
 * Callback that receives each push message's payload together with the user identity and channel
 * type.
 */
package com.yahoo.push.client;

import com.yahoo.comet.CometChannelType;

import org.json.JSONObject;

public interface NotificationListener {
    void onNotification(String identity, CometChannelType channelType, JSONObject message);
}
