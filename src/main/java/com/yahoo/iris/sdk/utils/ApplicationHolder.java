/*
 * Mutable holder whose public application field is filled by ApplicationHolderMembersInjector.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

/**
 * Application container
 */
public final class ApplicationHolder {
    public Application application;
}
