package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class XobniContactEndpoint extends Entity {
  /**
   * A native reference of 0 means no object exists, so the factory returns null instead of
   * wrapping it.
   */
  static final Factory<XobniContactEndpoint> FACTORY = new Factory<XobniContactEndpoint>() {
    @Override
    public final XobniContactEndpoint create(long nativeRef) {
      return nativeRef != 0 ? new XobniContactEndpoint(nativeRef) : null;
    }
  };

  /**
   *  Returns the XobniContactEndpoint with the given key
   *
   *  @param key the Key to retrieve an XobniContactEndpoint for
   *  @return    an XobniContactEndpoint with the given Key or null if one is not available
   */
  public static XobniContactEndpoint get(Key key) {
    // The key's bytes go to the native query, and the factory turns a zero result into null.
    return FACTORY.create(nativeGetQuery(key.getData()));
  }

  private static native long nativeGetQuery(byte[] data);

  /**
   * Package-private so that instances come only from the factory or the native layer, which hands
   * over a nonzero reference.
   */
  XobniContactEndpoint(long nativeRef) {
    super(nativeRef);
  }

  @Override
  protected final native void nativeDestroy(long nativeRef);

  @Override
  public final Key getKey() { return nativeGetKey(getNativeRef()); }
  private native Key nativeGetKey(long nativeRef);

  @Override
  public final Key getStableKey() { return nativeGetStableKey(getNativeRef()); }
  private native Key nativeGetStableKey(long nativeRef);

  @Override
  public final boolean isDeleted() { return nativeIsDeleted(getNativeRef()); }
  private native boolean nativeIsDeleted(long nativeRef);

  @Override
  public final boolean isLocal() { return nativeIsLocal(getNativeRef()); }
  private native boolean nativeIsLocal(long nativeRef);

  /**
   *  The id of the endpoint
   *
   */
  public final String getEndpointId() { return nativeGetEndpointId(getNativeRef()); }
  private native String nativeGetEndpointId(long nativeRef);

  /**
   *  The id of the contact
   *
   */
  public final String getContactId() { return nativeGetContactId(getNativeRef()); }
  private native String nativeGetContactId(long nativeRef);

  /**
   * This reads a separate native field from isLocal(), and the two are not assumed to agree.
   */
  public final boolean getLocal() { return nativeGetLocal(getNativeRef()); }
  private native boolean nativeGetLocal(long nativeRef);

  /**
   *  The service that provides the endpoint
   *
   */
  public final String getService() { return nativeGetService(getNativeRef()); }
  private native String nativeGetService(long nativeRef);

  /**
   *  Value of the endpoint
   *
   */
  public final String getIdentifier() { return nativeGetIdentifier(getNativeRef()); }
  private native String nativeGetIdentifier(long nativeRef);

  /**
   *  Name of the contact
   *
   */
  public final String getName() { return nativeGetName(getNativeRef()); }
  private native String nativeGetName(long nativeRef);

  /**
   *  The userid of the contact
   *
   */
  public final String getUserId() { return nativeGetUserId(getNativeRef()); }
  private native String nativeGetUserId(long nativeRef);

  /**
   * The score comes back from native code as a long with no range applied on this side.
   */
  public final long getScore() { return nativeGetScore(getNativeRef()); }
  private native long nativeGetScore(long nativeRef);
}
