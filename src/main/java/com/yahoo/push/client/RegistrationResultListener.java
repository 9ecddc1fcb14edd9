/*
 * RegistrationCallback passes the registration on success and null on failure.
 */
package com.yahoo.push.client;

public interface RegistrationResultListener {
    void onResult(NotificationError error, PushRegistration registration);
}
