/*
 * Chooses a component's task domain: its own, one shared domain for Bindable objects, or else one
 * named after its toString().
 */
package com.yahoo.platform.mobile.crt;

import com.yahoo.platform.mobile.crt.scope.Bindable;

final public class DomainResolver {
	private static RTDomain contextDomain = new RTDomain("com.yahoo.platform.mobile.crt.context");
	
	public static RTDomain domainOf(RTComponent o) {
		// This is still null while the RTComponent constructor is running.
		RTDomain domain = o.getDomain();
		if (domain != null) {
			return domain;
		} else if (o instanceof Bindable) {
			return contextDomain;
		} else {
			return new RTDomain(o.toString());
		}
	}
}
