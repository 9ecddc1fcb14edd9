/*
 * Mutable pair of an advertiser id and a tracking-limit flag that stays null until it is known.
 */
package com.yahoo.cookie.model;

public final class AdvertiserInfo {
    public String advertiserId;
    public Boolean limitAdTracking;

    public AdvertiserInfo(String advertiserId) {
        this.advertiserId = advertiserId;
        limitAdTracking = null;
    }
}
