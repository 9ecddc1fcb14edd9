package com.yahoo.comet.listener;

import com.yahoo.comet2.CometClient;
import com.yahoo.comet2.CometException;
import com.yahoo.comet.message.BayeuxMessage;

import org.json.JSONObject;

/**
 * Subscribe channels handler. Will pass along data portion of a message to client listener when a
 * comet message is received.
 */
public final class DataHandler extends AbstractMessageListener {
    public final CometClient.MessageCallback callback;

    public DataHandler(CometClient.MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onMessage(BayeuxMessage message) {
        // Only an object-valued "data" field is forwarded; a missing, string or array value is
        // dropped without calling the callback.
        JSONObject data = message.json.optJSONObject("data");
        if (data != null) {
            callback.onMessage(data.toString());
        }
    }

    /**
     * Subscribe failure is handled in SubscribeResponseHandler
     */
    @Override
    public final void onFailure(BayeuxMessage message, CometException e) {

    }


}
