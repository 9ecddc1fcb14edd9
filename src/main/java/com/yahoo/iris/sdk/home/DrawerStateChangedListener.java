/*
 * Forwards the drawer layout's open and close callbacks to a static HomeActivity handler, passing
 * the activity given at construction, the drawer view that changed, and a flag for its new open
 * state.
 */
package com.yahoo.iris.sdk.home;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer listener that reports drawer open and close events to HomeActivity.
 */
final class DrawerStateChangedListener extends DrawerLayout.SimpleDrawerListener {
    final HomeActivity activity;

    DrawerStateChangedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The superclass callback runs first, and only then is the activity told.
        super.onDrawerOpened(drawerView);
        // onDrawerOpened reports true and onDrawerClosed reports false for the same drawer view.
        HomeActivity.onDrawerOpenChanged(activity, drawerView, true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        HomeActivity.onDrawerOpenChanged(activity, drawerView, false);
    }
}
