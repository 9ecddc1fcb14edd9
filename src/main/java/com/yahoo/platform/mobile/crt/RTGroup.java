package com.yahoo.platform.mobile.crt;

import com.yahoo.platform.mobile.crt.dispatch.Task;

import java.util.ArrayList;

public final class RTGroup extends RTComponent{
	
	int count;
	ArrayList<Task> tasks;

	/**
	 * Creates the task that counts the group down after one of its tasks has run
	 * and, once the count reaches zero, dispatches the waiting tasks to their domains.
	 */
	public static Task newCompletionTask(final RTGroup group) {
		return new Task(group) {
			public void execute() {
				// Runs once for each finished task of the group; the waiting tasks are released
				// only when the count reaches exactly zero.
				group.count--;
				
				// A count below zero is logged and reset to zero, and no tasks are dispatched.
				if (group.count < 0) {
					android.util.Log.e("RTGroup", "Error, Now GroupCount is: "+group.count + ". less than zero.");
					group.count = 0;
				} else if (group.count == 0 && group.tasks.size() != 0) {
					//all tasks in the group are completed
					//dispatch tasks to their domain's task
					for (Task groupTask : group.tasks) {
						dispatcher.dispatch(groupTask.domain, groupTask);
					}
					//remove tasks from group
					group.tasks.clear();
				}
			}
		};
	}
}
