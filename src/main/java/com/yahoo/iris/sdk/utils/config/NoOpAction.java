/*
 * A single shared Action1 that ignores its argument and calls ConfigManager's empty noOpCallback,
 * so running it has no effect.
 */
package com.yahoo.iris.sdk.utils.config;

import com.yahoo.iris.lib.function.Action1;

final class NoOpAction implements Action1 {

    static final Action1 instance = new NoOpAction();

    private NoOpAction() {};

    @Override
    public final void call(Object activity) {
        ConfigManager.noOpCallback();
    }
}
