package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.sdk.home.HomeActivity;

/**
 * Event to set the main container fragment
 */
public class MainFragmentSetEvent {

    /**
     * Constructs an MainFragmentSetEvent.
     * @param fragment The fragment type to be set
     */
    public MainFragmentSetEvent(HomeActivity.MainFragmentType fragment) {
        // The fragment type is stored as given.
        this.fragment = fragment;
    }

    /**
     * The fragment to set.
     */
    public final HomeActivity.MainFragmentType fragment;
}
