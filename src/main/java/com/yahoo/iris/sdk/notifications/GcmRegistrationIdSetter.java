/*
 * Passes a registration id, fixed at construction, to the native setter of the Actions object it
 * receives.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action1;

final class GcmRegistrationIdSetter implements Action1 {

    private final String gcmId;

    GcmRegistrationIdSetter(String gcmId) {
        this.gcmId = gcmId;
    }

    @Override
    public final void call(Object o) {
        // The argument must be an Actions instance, or the cast throws.
        Actions actions = (Actions) o;
        actions.nativeSetGcmRegistrationId(gcmId);
    }
}
