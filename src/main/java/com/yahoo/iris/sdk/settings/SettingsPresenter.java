/*
 * Adds no members to ReactiveBuilder; ChainedAction and PendingActionQueue use it as the bound of
 * their type parameter.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.ReactiveBuilder;

public class SettingsPresenter<T extends ReactiveBuilder<T>> extends ReactiveBuilder<T> {
}
