package com.yahoo.mobile.client.android.mischief;

/**
 * Ids of the bindable properties that the data-binding classes notify; the binding classes use
 * numeric ids for their variables, and {@link #_all} for a change of every property.
 */
public class BR {
    /**
     * Id 0 means every property changed. Any other id names a single variable.
     */
    public static final int _all = 0;
}
