package com.yahoo.iris.sdk.events;

import android.support.v4.app.Fragment;

/**
 * This event signals an unrecoverable error occurred in a fragment.
 */
public class UnrecoverableFragmentErrorEvent {
    /**
     * The fragment in which the error happened, paired with its error code.
     */
    final public Fragment fragment;
    final public int errorCode;

    public UnrecoverableFragmentErrorEvent(Fragment fragment, int errorCode) {
        this.fragment = fragment;
        this.errorCode = errorCode;
    }
}
