package com.yahoo.iris.sdk.home;

import android.support.v7.widget.Toolbar;

/**
 * Interface implemented by classes that can be handed a {@link Toolbar}.
 */
public interface ToolbarOwner {

    /**
     * Informs the implementing class that it has the responsibility for the given {@link Toolbar}.
     * @param toolbar Toolbar
     */
    void setToolbar(Toolbar toolbar);
}
