/*
 * Callback for each received message and each failed message exchange.
 */
package com.yahoo.comet.message;

import com.yahoo.comet2.CometException;

public interface MessageListener {
    void onMessage(BayeuxMessage msg);

    void onFailure(BayeuxMessage msg, CometException cause);
}
