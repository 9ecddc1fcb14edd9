package com.yahoo.platform.mobile.crt.dispatch;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import com.yahoo.platform.mobile.crt.RTComponent;
import com.yahoo.platform.mobile.crt.RTDomain;

final class TaskQueue {
	/**
	 * The domain in which the <code>TaskQueue</code>'s children run.
	 */
	public RTDomain domain;
    /**
     * The RTComponent owner of the tasks. The tasks will not be 
     * executed if all strong references to the RTComponent go out
     * of scope.
     */
    private WeakReference<RTComponent> ownerRef;
	/**
	 * A linked list of tasks to run sequentially.
	 */
	List<Task> tasks; 
	
	TaskQueue(RTDomain domain, RTComponent owner){
		this.domain = domain;
		// When the owner is collected, poll returns null and the remaining tasks are never run.
		this.ownerRef = new WeakReference<RTComponent>(owner);
		this.tasks = new LinkedList<Task>();
	}
	
	/**
	 * @return The number of tasks within the list.
	 */
	public final int size() {
		return tasks.size();
	}
	
	/**
	 * Removes tasks from the first position of the list, skipping
	 * tasks whose owner is gone.
	 * @return The first live task in the list
	 */
	public final Task poll() {
		RTComponent owner = ownerRef.get();
		if (owner != null) {
			Task task = null;
			// Dead tasks are removed while searching, so polling shrinks the list even when
			// nothing is returned.
			while (tasks.size() > 0 && (task = tasks.remove(0)) != null) {
				//task is alive
				if (task.domainRef.get() != null) {
					return task;
				}
			}			
		}

		// Null means no live task, or the queue's owner is gone.
		return null;
	}
}
