package com.yahoo.iris.sdk.utils;

/**
 * Returns the id of the item at an adapter position.
 */
public interface ItemIdProvider {

    long getItemId(int position);

}
