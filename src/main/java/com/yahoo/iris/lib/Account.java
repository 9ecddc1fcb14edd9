/*
 * Wraps one account record that lives in native code and is reached through a long reference. The
 * factory turns a nonzero reference into a wrapper. get(Key) looks an account up by its key bytes.
 * Each getter passes the wrapper's reference to the matching native method, so every call reads
 * the current native state and nothing is held in Java fields.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class Account extends Entity {
   /**
    * Returns null for a zero reference, so a lookup or accessor that finds nothing gives the
    * caller null instead of a wrapper around a dead reference.
    */
   static final Factory<Account> FACTORY = new Factory<Account>() {
      @Override
      public Account create(long nativeRef) {
         return nativeRef == 0L ? null : new Account(nativeRef);
      }
   };

   Account(long nativeRef) {
      super(nativeRef);
   }

   /**
    * Passes the key's raw bytes to the static native query; if that query returns 0 for an unknown
    * key, the factory turns it into null.
    */
   public static Account get(Key key) {
      return FACTORY.create(nativeGetQuery(key.getData()));
   }

   @Override
   public final Key getKey() {
      return nativeGetKey(getNativeRef());
   }

   @Override
   public final Key getStableKey() {
      return nativeGetStableKey(getNativeRef());
   }

   @Override
   public final boolean isDeleted() {
      return nativeIsDeleted(getNativeRef());
   }

   @Override
   public final boolean isLocal() {
      return nativeIsLocal(getNativeRef());
   }

   public final long getCreatedTime() {
      return nativeGetCreatedTime(getNativeRef());
   }

   public final String getService() {
      return nativeGetService(getNativeRef());
   }

   public final String getIdentifier() {
      return nativeGetIdentifier(getNativeRef());
   }

   public final boolean getVerified() {
      return nativeGetVerified(getNativeRef());
   }

   public final boolean getDiscoverable() {
      return nativeGetDiscoverable(getNativeRef());
   }

   private static native long nativeGetQuery(byte[] accountData);

   private native Key nativeGetKey(long accountRef);

   private native Key nativeGetStableKey(long accountRef);

   private native boolean nativeIsDeleted(long accountRef);

   private native boolean nativeIsLocal(long accountRef);

   private native long nativeGetCreatedTime(long accountRef);

   private native String nativeGetService(long accountRef);

   private native String nativeGetIdentifier(long accountRef);

   private native boolean nativeGetVerified(long accountRef);

   private native boolean nativeGetDiscoverable(long accountRef);

   /**
    * Entity's release hook, implemented natively; it receives this account's own reference.
    */
   @Override
   protected final native void nativeDestroy(long accountRef);
}
