package com.yahoo.iris.lib;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.iris.lib.utils.ImageUtils;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.File;
import java.util.UUID;

/**
 *  MediaSource represents media that may be used with the Iris API.
 */
public final class MediaSource implements Parcelable {

  /**
   * A random UUID as the authority gives each upload a unique file name under the uploads
   * directory.
   */
  public static Uri newUploadUri() {
    String authority = UUID.randomUUID().toString();
    return new Uri.Builder()
        .scheme("upload-file")
        .authority(authority)
        .build();
  }

  /**
   * The URI's authority becomes the file name. Throws if the Session has not set an uploads
   * directory yet.
   */
  public static File getUploadFile(Uri uriAdjustLaterProbablyContentThing) {
    File file;
    String directory = Session.getUploadsDirectory();
    if (directory != null) {
      file = new File(directory, uriAdjustLaterProbablyContentThing.getAuthority());
    } else {
      throw new RuntimeException("Session must be initialized first");
    }
    return file;
  }

  /**
   * Only "file" and "upload-file" are accepted. A null scheme makes the switch throw
   * NullPointerException.
   */
  public static Uri resolveFileUri(Uri uri) {
    switch (uri.getScheme()) {
      case "file":
        return uri;
      case "upload-file":
        return new Uri.Builder()
            .scheme("file")
            .path(getUploadFile(uri).getAbsolutePath())
            .build();
      default:
        throw new IllegalArgumentException("Cannot resolve scheme to file URI: " + uri);
    }
  }

  /**
   * The URI of the media source provided by the client
   */
  public final Uri uri;

  /**
   * The mime type of the media source uri
   */
  public final String mimeType;

  /**
   * The display name of the media source
   */
  public final String displayName;

  /**
   * A content hash of the media source
   */
  public final String hash;

  /**
   *  The width of the file after orientation
   */
  public final int width;

  /**
   *  The height of the file after orientation
   */
  public final int height;

  /**
   *  The size of the file
   */
  public final long size;

  private boolean used;
  private boolean canceled;

  public MediaSource(Uri uri, String mimeType, String displayName,
                     String hash, int width, int height, long size, int orientation) {
    // For sideways orientations, width and height are swapped so they describe the upright image.
    // For example, a 4000x3000 source rotated sideways is stored as 3000x4000.
    this(uri, mimeType, displayName, hash,
            ImageUtils.isSideways(orientation) ? height : width,
            ImageUtils.isSideways(orientation) ? width : height,
            size);
  }

  private MediaSource(Uri uri, String mimeType, String displayName,
                      String hash, int width, int height, long size) {
    this.uri = uri;
    this.mimeType = mimeType;
    this.displayName = displayName;
    this.hash = hash;
    this.width = width;
    this.height = height;
    this.size = size;
  }

  /**
   *  Cancels the MediaSource. This will cleanup any resources used. Cancel must
   *  be called on every MediaSource that has not been provided to the Iris SDK
   */
  public final void cancel() {
    // Cancel is idempotent. The canceled flag is set before the used check, so a later call
    // returns quietly.
    if (canceled) {
      return;
    }

    canceled = true;

    // Canceling after use throws, because the SDK may still need the upload file.
    if (used) {
      throw new IllegalStateException("MediaSource canceled after being passed to actions API");
    }

    if ("upload-file".equals(uri.getScheme())) {
      // Only upload files owned by this source are deleted. Client URIs are left alone.
      getUploadFile(uri).delete();
    }
  }

  /**
   *  Marks the MediaSource as used.
   */
  public final void markUsed() {
    // Misuse is logged but not thrown, and the source is still marked used.
    if (canceled) {
      logMisuse("MediaSource passed to actions API after being canceled: " + this);
    } else if (used) {
      logMisuse("MediaSource passed to actions API more than once: " + this);
    }
    used = true;
  }

  @Override
  protected final void finalize() throws Throwable {
    super.finalize();
    // A leaked, never-used source gets its upload file cleaned up during finalization.
    if (!used && !canceled) {
      logMisuse("MediaSource leaked without using or canceling: " + this);
      cancel();
    }
  }

  private static void logMisuse(String message) {
    Exception e = new Exception(message);
    if (Log.logLevel <= android.util.Log.ERROR) {
      Log.errorWithThrowable("MediaSource", e);
    }
    YCrashManager.logHandledException(e);
  }

  /**
   * Fields are read in the same order writeToParcel writes them. used and canceled are not
   * parceled, so a copy starts fresh.
   */
  private MediaSource(Parcel parcel) {
    // Uses the private constructor so the already-oriented width and height are not swapped again.
    this(
        Uri.parse(parcel.readString()),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong());
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(uri.toString());
    dest.writeString(mimeType);
    dest.writeString(displayName);
    dest.writeString(hash);
    dest.writeInt(width);
    dest.writeInt(height);
    dest.writeLong(size);
  }

  public static final Parcelable.Creator<MediaSource> CREATOR =
      new Parcelable.Creator<MediaSource>() {
        @Override
        public final MediaSource createFromParcel(Parcel parcel) {
          return new MediaSource(parcel);
        }

        @Override
        public final MediaSource[] newArray(int size) {
          return new MediaSource[size];
        }
      };
}
