package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;

/**
 * Evaluates to whether the captured group has no shared links, which shows the empty state.
 */
final class NoLinksFunc implements Func0<Boolean> {
    private final SharedLinksFragment.SharedLinksModel model;
    private final Group group;

    NoLinksFunc(SharedLinksFragment.SharedLinksModel model, Group group) {
        this.model = model;
        this.group = group;
    }

    @Override
    public final Boolean call() {
        return SharedLinksFragment.SharedLinksModel.hasNoLinks(group);
    }
}
