package com.yahoo.analytics.util;

/**
 * What a data provider hands its listeners: the base of app, device, location, reachability and
 * lifecycle data, upload missions and upload results.
 */
public class Event {
}
