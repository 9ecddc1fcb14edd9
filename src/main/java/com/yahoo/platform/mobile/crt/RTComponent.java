package com.yahoo.platform.mobile.crt;

import android.os.Message;

import com.yahoo.platform.mobile.crt.dispatch.Task;
import com.yahoo.platform.mobile.crt.dispatch.TaskDispatcher;

public class RTComponent {	
	protected static final TaskDispatcher dispatcher = new TaskDispatcher();
	
	/**
	 * <code>domain</code> represents the environment in which the tasks of this
	 * component are dispatched. Use <code>getDomain()</code> to
	 * reference this variable.
	 */
	protected final RTDomain domain;	
	
	public RTComponent() {
		super();
		//each component should own a domain
		domain = DomainResolver.domainOf(this);
	}
	
    public final RTDomain getDomain(){
    	return domain;
    }
    
	public final void dispatch(Task rtt) {
		dispatcher.dispatch(domain, rtt);
	}

	public final void dispatchDelayed(Task rtt) {
		// Tasks without a live owner are dropped silently.
		if (rtt.domainRef == null || 
				rtt.domainRef.get() == null) {	
			return;
		}
		
		// Delayed dispatch into a per-thread domain is refused, matching the rule in dispatch.
		if (domain instanceof TaskDispatcher.ThreadDomain) {
			android.util.Log.e("RTDispatcher", "dispatchDelayed() : dispatch on a wrong domain = "+ domain);
			return;
		}
	
		//set domain
		rtt.domain = domain;
		
		//real delay message dispatch
		Message delayMessage = new Message();
		// What 1 is handled by DispatcherHandler as "add task to queue", so after the delay the
		// task is queued like a normal dispatch.
		delayMessage.what = 1;
		delayMessage.obj = rtt;
		// The delay is fixed at 1000 ms.
		dispatcher.handler.sendMessageDelayed(delayMessage, 1000);
	}
}
