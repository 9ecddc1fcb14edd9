package com.yahoo.platform.mobile.crt.dispatch;

import java.lang.ref.WeakReference;

import com.yahoo.platform.mobile.crt.RTComponent;
import com.yahoo.platform.mobile.crt.RTDomain;
import com.yahoo.platform.mobile.crt.RTGroup;

/**
 * <code>Task</code> is used to schedule and run work for a given
 * <code>RTDomain</code> through the <code>TaskDispatcher</code>.
 * Tasks sharing the same domain are run one after another; tasks
 * of different domains may run in parallel.
 */
public abstract class Task {
	/**
	 * The RT domain in which the Task is supposed to execute, 
	 * set when the task is dispatched.
	 */
    public RTDomain domain;
    /**
     * The group this task belongs to, this is useful if you need to
     * run a task in response to tasks running in other RTDomains.
     */
    public RTGroup group;
    /**
     * The owner of the task.
     * The task will be dispatched if owner is not null.
     */
    public WeakReference<RTComponent> domainRef;

    public Task(RTComponent owner) {
    	// Only a weak reference is held, so a task whose owner is collected is skipped rather than
    	// run.
    	domainRef = new WeakReference<RTComponent>(owner);
    	// The domain is set by dispatch or dispatchDelayed just before queuing.
    	domain = null;
    	group = null;
    }
    
    /**
     * run task code
     */
    public abstract void execute();
    
    public String toString() {
    	return "RTTask:@"+domain;
    }
}
