/*
 * Base listener holding an optional channel filter; dispatch treats a null channel as matching
 * every message.
 */
package com.yahoo.comet.listener;

import com.yahoo.comet.message.MessageListener;

public abstract class AbstractMessageListener implements MessageListener {
    final String channel;

    public AbstractMessageListener() {
        this(null);
    }

    public AbstractMessageListener(String channel) {
        this.channel = channel;
    }
}
