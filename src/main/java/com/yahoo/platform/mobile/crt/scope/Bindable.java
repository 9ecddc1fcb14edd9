/*
 * Marker interface with no methods, whose components all share one context domain.
 */
package com.yahoo.platform.mobile.crt.scope;

public interface Bindable {

}
