/*
 * Event value carrying one file path, fixed at construction.
 */
package com.yahoo.iris.sdk.slideshow;

public class FileDownloadGrantedEvent {
  public final String path;

  public FileDownloadGrantedEvent(String path) {
    this.path = path;
  }
}
