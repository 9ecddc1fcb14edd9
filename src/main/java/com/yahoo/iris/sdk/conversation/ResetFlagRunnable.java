/*
 * Sets the wrapped flag to false when run; MessageViewModel uses it to clear the hint flag after
 * the hint delay.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.MutableVariable;

final class ResetFlagRunnable implements Runnable {
    private final MutableVariable flag;

    @Override
    public final void run() {
        flag.setValue(false);
    }

    ResetFlagRunnable(MutableVariable flag) {
        this.flag = flag;
    }
}
