/*
 * Returns true when the user-private update feed items in globals are empty; the updates view
 * model wraps this as its isEmpty variable.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.function.Func0;

final class UpdateFeedItemsFunc implements Func0<Boolean> {
    private final Globals globals;

    @Override
    public Boolean call() {
        return globals.getUserPrivate().getUpdateFeedItems().isEmpty();
    }

    UpdateFeedItemsFunc(Globals globals) {
        this.globals = globals;
    }

}
