package com.yahoo.platform.mobile.push;

import com.yahoo.platform.mobile.push.session2.SubscribeHandler;

/**
 * Represent a appToken request of the application
 *
 */
public final class AppTokenRequest {
    /**
     * Plain holder for one appToken request; the fields are public and mutable.
     */
    public int reqId;
    public String appId;
    public boolean background;
    public long expire;
    public SubscribeHandler.IntentHandler listener;

    /**
     * Count of attempts carried along with the request; this class does not change it.
     */
    public int tryCount;

    /**
     * Constructor
     * @param requestId ID of request
     * @param appId Application to request
     * @param expire Expired date of appToken
     * @param isBackground Whether application is on background
     * @param tryCount Retry count
     * @param listener The handler to be called when process finished
     */
    public AppTokenRequest(int requestId, String appId, long expire, boolean isBackground, int tryCount,
	    SubscribeHandler.IntentHandler listener) {
	this.appId = appId;
	this.reqId = requestId;
	this.expire = expire;
	this.background = isBackground;
	this.tryCount = tryCount;
	this.listener = listener;
    }
}
