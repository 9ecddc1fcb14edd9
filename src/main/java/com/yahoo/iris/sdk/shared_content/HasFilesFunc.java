/*
 * Deferred boolean that is true when the captured group has files, found by negating
 * SharedFilesViewModel.hasNoFiles every time call runs.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;

/**
 * Evaluates to the negation of SharedFilesViewModel.hasNoFiles for the captured group.
 */
final class HasFilesFunc implements Func0<Boolean> {

    private final SharedFilesFragment.SharedFilesViewModel helper;
    private final Group group;

    HasFilesFunc(SharedFilesFragment.SharedFilesViewModel helper, Group group) {
        this.helper = helper;
        this.group = group;
    }

    @Override
    public final Boolean call() {
        return !SharedFilesFragment.SharedFilesViewModel.hasNoFiles(group);
    }
}
