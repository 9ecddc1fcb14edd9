/*
 * Describes one media item (URI, pixel size, MIME type) and sorts it into a kind by the MIME type
 * prefix. The static getters ask the native layer for the best-fitting resource as a JSON string
 * and turn it into a MediaResource through fromJson, which maps upload-file URIs to file URIs via
 * MediaSource.
 */
package com.yahoo.iris.lib;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaResource {
  public final Uri uri;
  public final int width;
  public final int height;
  public final String mediaType;
  // 0 = other, 1 = image, 2 = gif, 3 = video
  public final int kind;

  public MediaResource(Uri uri, int width, int height, String mediaType) {
    this.uri = uri;
    this.width = width;
    this.height = height;
    this.mediaType = mediaType;
    // The gif test sits inside the image branch because image/gif also starts with image/. For
    // example, image/gif gives 2, image/png gives 1, video/mp4 gives 3 and audio/mpeg gives 0. A
    // null mediaType throws NullPointerException here.
    if (this.mediaType.startsWith("image/")) {
      if (this.mediaType.startsWith("image/gif")) {
        kind = 2;
      } else {
        kind = 1;
      }
    } else {
      if (this.mediaType.startsWith("video/")) {
        kind = 3;
      } else {
        kind = 0;
      }
    }
  }

  @Override
  public final String toString() {
    return "MediaResource" +
        "(uri=" + this.uri +
        ", width=" + this.width +
        ", height=" + this.height +
        ", mediaType=" + this.mediaType + ")";
  }

  public static MediaResource getBestGifResource(Key source, int maxWidth, int maxHeight) {
    String json = Variable.nativeGetBestResourceForGIF(source.getData(), maxWidth, maxHeight, false);
    // A null string means the native layer found no resource, so null is returned. Malformed JSON
    // is reported through Session.reportError and also yields null.
    if (json != null) {
      try {
        return MediaResource.fromJson(new JSONObject(json));
      } catch (JSONException e) {
        Session.reportError(new Exception("Failed to parse: " + json, e));
        return null;
      }
    } else {
      return null;
    }
  }

  public static MediaResource getBestMediaResource(Key source, int maxWidth, int maxHeight, int mediaResourceFlags) {
    String json = Variable.nativeGetBestResourceForMedia(source.getData(), maxWidth, maxHeight, false, mediaResourceFlags);
    if (json != null) {
      try {
        return MediaResource.fromJson(new JSONObject(json));
      } catch (JSONException e) {
        Session.reportError(new Exception("Failed to parse: " + json, e));
        return null;
      }
    } else {
      return null;
    }
  }

  public static MediaResource fromJson(JSONObject json) throws JSONException {
    Uri resourceUri = Uri.parse(json.getString("url"));
    // An upload URI names its file only by its authority, so it is resolved to a file URI inside
    // the uploads directory.
    if ("upload-file".equals(resourceUri.getScheme())) {
      resourceUri = MediaSource.resolveFileUri(resourceUri);
    }
    return new MediaResource(
        resourceUri,
        json.getInt("width"),
        json.getInt("height"),
        json.getString("mediaType")
    );
  }
}
