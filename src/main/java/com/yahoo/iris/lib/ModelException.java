/*
 * Exception type for model errors; it only passes its message to IrisException.
 */
package com.yahoo.iris.lib;

public class ModelException extends IrisException {
  public ModelException(String message) {
    super(message);
  }
}
