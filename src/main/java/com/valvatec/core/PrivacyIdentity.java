/*
 * Describes a user by a guid and a map of string attributes; ConsentStorage maps a null or empty
 * guid to "device".
 */
package com.valvatec.core;

import java.util.Map;

public interface PrivacyIdentity {

    String getGuid();

    Map<String, String> getAttributes();
}
