/*
 * Exception type for session errors; it only passes its message to IrisException.
 */
package com.yahoo.iris.lib;

public class SessionException extends IrisException {
  public SessionException(String message) {
    super(message);
  }
}
