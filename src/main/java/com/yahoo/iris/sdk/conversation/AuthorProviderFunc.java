/*
 * Wraps a tracked MemberStatusViewModel so that a reactive binding can read its status.
 * ItemViewModel passes the wrapper to bindInt for its authorName field.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.MemberStatusViewModel;

final class AuthorProviderFunc implements Func0 {
    private final MemberStatusViewModel authorStatus;

    private AuthorProviderFunc(MemberStatusViewModel authorStatus) {
        this.authorStatus = authorStatus;
    }

    /**
     * Use this factory in place of the private constructor.
     */
    static Func0 wrap(MemberStatusViewModel authorStatus) {
        return new AuthorProviderFunc(authorStatus);
    }

    @Override
    public final Object call() {
        // The status is read on every call, so the binding follows status changes.
        return authorStatus.getStatus();
    }
}
