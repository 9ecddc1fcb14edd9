/*
 * Carries one popup's fields from ConfigManager.showPopup onto the main thread, where it wraps
 * them in a ShowDialogAction.
 */
package com.yahoo.iris.sdk.utils.config;

final class ShowPopupTask implements Runnable {

    private final ConfigManager manager;

    private final String title;

    private final String message;

    private final String actionText;

    private final String cancelText;

    private final String actionUrl;

    private final boolean required;

    @Override
    public final void run() {
        // Replaces whatever action is still stored, so a newer popup overrides one that has not
        // been shown yet.
        manager.getActionVariable().setValue(new ShowDialogAction(manager, title, message, actionText, cancelText, actionUrl, required));
    }

    ShowPopupTask(ConfigManager manager, String title, String message, String actionText, String cancelText, String actionUrl, boolean required) {
        this.manager = manager;
        this.title = title;
        this.message = message;
        this.actionText = actionText;
        this.cancelText = cancelText;
        this.actionUrl = actionUrl;
        this.required = required;
    }
}
