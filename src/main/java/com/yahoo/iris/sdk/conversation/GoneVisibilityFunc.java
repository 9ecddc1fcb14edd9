/*
 * Supplies the constant View.GONE through the Func0 interface, as one shared stateless instance.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.lib.function.Func0;

/**
 * Always yields View.GONE, hiding the row when there is no group.
 */
final class GoneVisibilityFunc implements Func0 {

    /**
     * One shared instance is enough because the class holds no state.
     */
    static final Func0 instance = new GoneVisibilityFunc();

    private GoneVisibilityFunc() {}

    @Override
    public Object call() {
        // Autoboxed to Integer because call returns Object.
        return View.GONE;
    }
}
