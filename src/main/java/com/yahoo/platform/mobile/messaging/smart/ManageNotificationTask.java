/*
 * Holds a manager and a JSON payload until the task is executed, then hands both to the static
 * SmartNotificationManager.doManageSmartNotification. The task keeps no other state and does
 * nothing else with the payload.
 */
package com.yahoo.platform.mobile.messaging.smart;

import com.yahoo.platform.mobile.crt.RTComponent;
import com.yahoo.platform.mobile.crt.dispatch.Task;

import org.json.JSONObject;

/**
 * A task that runs storing and pre-handling of one payload on the given component's dispatcher.
 */
public final class ManageNotificationTask extends Task {
	final SmartNotificationManager manager;
	final JSONObject object;

	public ManageNotificationTask(SmartNotificationManager manager, RTComponent component, JSONObject object) {
		super(component);

		this.manager = manager;
		this.object = object;
	}

	@Override
	public final void execute() {
		SmartNotificationManager.doManageSmartNotification(this.manager, this.object);
	}
}
