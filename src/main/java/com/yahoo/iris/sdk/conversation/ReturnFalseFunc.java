/*
 * Shared constant function that returns false; it serves as the typing indicator's isEmpty source
 * when there is no group.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Func0;

final class ReturnFalseFunc implements Func0 {

    static final Func0 instance = new ReturnFalseFunc();

    private ReturnFalseFunc() {}

    @Override
    public Object call() {
        return false;
    }
}
