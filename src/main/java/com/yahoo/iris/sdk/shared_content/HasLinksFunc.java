package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;

/**
 * The inverse of NoLinksFunc: true while the captured group has shared links.
 */
final class HasLinksFunc implements Func0<Boolean> {
    private final SharedLinksFragment.SharedLinksModel model;
    private final Group group;

    HasLinksFunc(SharedLinksFragment.SharedLinksModel model, Group group) {
        this.model = model;
        this.group = group;
    }

    @Override
    public final Boolean call() {
        return !SharedLinksFragment.SharedLinksModel.hasNoLinks(group);
    }
}
