/*
 * Wraps one option of a card in native storage behind a long reference. The shared factory and
 * get(Key) turn 0 references into null. Each getter passes this option's reference to a native
 * method on every call, and its responses come back as a Collation built with the response
 * factory.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class CardOption extends Entity {
   /**
    * Maps a zero reference to null, so missing options and failed lookups show up as null.
    */
   static final Factory<CardOption> FACTORY = new Factory<CardOption>() {
      @Override
      public CardOption create(long nativeRef) {
         return nativeRef == 0L ? null : new CardOption(nativeRef);
      }
   };

   CardOption(long nativeRef) {
      super(nativeRef);
   }

   public static CardOption get(Key key) {
      // Sends the key's raw bytes to the static native query.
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

   /**
    * Follows the link back to the owning card, wrapped by Card's factory, so a 0 link yields null.
    */
   public final Card getCard() {
      return Card.FACTORY.create(nativeGetCard(getNativeRef()));
   }

   public final long getCreatedTime() {
      return nativeGetCreatedTime(getNativeRef());
   }

   public final String getTitle() {
      return nativeGetTitle(getNativeRef());
   }

   public final int getResponseCount() {
      return nativeGetResponseCount(getNativeRef());
   }

   /**
    * CardOptionResponse.FACTORY lets native code build each element; getResponseCount is a
    * separate native read.
    */
   public final Collation<CardOptionResponse> getResponses() {
      return new Collation<CardOptionResponse>(nativeGetResponses(getNativeRef(), CardOptionResponse.FACTORY));
   }

   /**
    * Read on each call, never held in a Java field.
    */
   public final boolean getSelectedByMe() {
      return nativeGetSelectedByMe(getNativeRef());
   }

   private static native long nativeGetQuery(byte[] cardOptionData);

   private native Key nativeGetKey(long cardOptionRef);

   private native Key nativeGetStableKey(long cardOptionRef);

   private native boolean nativeIsDeleted(long cardOptionRef);

   private native boolean nativeIsLocal(long cardOptionRef);

   private native long nativeGetCard(long cardOptionRef);

   private native long nativeGetCreatedTime(long cardOptionRef);

   private native String nativeGetTitle(long cardOptionRef);

   private native int nativeGetResponseCount(long cardOptionRef);

   private native long nativeGetResponses(long cardOptionRef, Factory<CardOptionResponse> factory);

   private native boolean nativeGetSelectedByMe(long cardOptionRef);

   /**
    * Entity's release hook, implemented natively for this option's reference.
    */
   @Override
   protected final native void nativeDestroy(long cardOptionRef);
}
