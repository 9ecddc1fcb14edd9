/*
 * Event value carrying one requested file path, fixed at construction.
 */
package com.yahoo.iris.sdk.slideshow;

public class FileDownloadRequestedEvent {
  public final String path;

  public FileDownloadRequestedEvent(String path) {
    this.path = path;
  }
}
