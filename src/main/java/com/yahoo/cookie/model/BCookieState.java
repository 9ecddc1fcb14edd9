package com.yahoo.cookie.model;

import java.net.HttpCookie;
import java.util.List;

/**
 * The new values gathered during one cookie update or refresh round; null (and pv4 0) means none
 * arrived.
 */
public final class BCookieState {
    public HttpCookie bCookie;
    public HttpCookie aoCookie;
    public boolean bCookieSet;
    public boolean aoCookieSet;
    public String frequency;
    public Boolean targeting;
    public Boolean video;
    public String googlePlayAdId;
    public Boolean limitedAdTracking;
    public String bgurid;
    public String urid;
    public String bigNum;
    /**
     * An int, so zero rather than null marks that no pv4 arrived.
     */
    public int pv4;
    public String privacyString;
    public List<HttpCookie> cookieList;
}
