/*
 * Declares one source of string key-value parameters, which getParams returns as a map.
 */
package com.valvatec.core;

import java.util.Map;

public interface HeaderProvider {

    Map<String, String> getParams();
}
