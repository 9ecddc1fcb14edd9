package com.yahoo.platform.mobile.messaging.analytics;

/**
 * A data object which helps bundle all params for a notification.
 * 
 */
public final class NotificationParams {

    public String title      = null;
    public String topic      = null;
    public String messageId  = null;
    public boolean local     = false;
    /**
     * Defaults to 10; no code in these files reads this field.
     */
    public int ttl           = 10;
    public String notificationId = null;
    /**
     * Share of notifications whose receipt is logged, in percent.
     */
    public int samplingPercentage = 100;
}
