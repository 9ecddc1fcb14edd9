package com.yahoo.platform.mobile.crt;

import java.util.WeakHashMap;

/**
 * <code>RTDomain</code> identifies a serial environment for tasks. Tasks
 * dispatched to the same domain run one after another, while tasks of
 * different domains may run in parallel. Domains are compared by name.
 */
public class RTDomain {
	protected String name;
	private WeakHashMap<Object, Object> cache;
	
    public RTDomain(String dName) {
    	super();
    	
    	name = dName;
        cache = new WeakHashMap<Object, Object>();
    }
    
    public String toString() {
    	return "RTDomain@" + name;
    }
    
    public boolean equals(Object domain) {
    	if (this == domain) return true;
    	if (domain instanceof RTDomain) {
    		// Two domains are equal exactly when their names are equal, so a null name throws here
    		// and in hashCode.
    		return name.equals(((RTDomain)domain).name);
    	}
    	return false;
    }
    
    /**
     * Derived from the name alone, keeping it consistent with equals for use as a HashMap key.
     */
    public int hashCode() {
    	return name.hashCode();
    }
}
