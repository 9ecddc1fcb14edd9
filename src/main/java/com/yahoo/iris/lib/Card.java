/*
 * Wraps one card record in native storage behind a long reference, using the same
 * factory-and-lookup pattern as the other entity classes. Each getter passes the card's reference
 * to a native method on every call, so nothing is cached in Java. Related entities such as the
 * group, item, sender and sending member are wrapped through their own factories, which give null
 * for a 0 reference. Option and response lists are built natively from a factory passed in and
 * wrapped in a Collation, while the count getters ask native code separately, so a count and a
 * list come from separate calls.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class Card extends Entity {
   /**
    * A zero reference becomes null, so lookups and related-entity getters show a missing card as
    * null.
    */
   static final Factory<Card> FACTORY = new Factory<Card>() {
      @Override
      public Card create(long nativeRef) {
         return nativeRef == 0L ? null : new Card(nativeRef);
      }
   };

   Card(long nativeRef) {
      super(nativeRef);
   }

   /**
    * Queries by the key's raw bytes; an unknown key comes back as a 0 reference and therefore
    * null.
    */
   public static Card get(Key key) {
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
    * Follows the card's native link to its group and wraps the result; the caller gets null when
    * native code returns 0.
    */
   public final Group getGroup() {
      return Group.FACTORY.create(nativeGetGroup(getNativeRef()));
   }

   public final Item getItem() {
      return Item.FACTORY.create(nativeGetItem(getNativeRef()));
   }

   public final String getType() {
      return nativeGetType(getNativeRef());
   }

   public final boolean getReadOnly() {
      return nativeGetReadOnly(getNativeRef());
   }

   public final User getFrom() {
      return User.FACTORY.create(nativeGetFrom(getNativeRef()));
   }

   /**
    * Separate from getFrom: this resolves the sender as a group Member, not as a User, and either
    * may be null.
    */
   public final Member getFromMember() {
      return Member.FACTORY.create(nativeGetFromMember(getNativeRef()));
   }

   /**
    * Created, updated and last-interaction times are three separate native reads, so one card can
    * report different values for each.
    */
   public final long getCreatedTime() {
      return nativeGetCreatedTime(getNativeRef());
   }

   public final long getUpdatedTime() {
      return nativeGetUpdatedTime(getNativeRef());
   }

   public final long getLastInteractionTime() {
      return nativeGetLastInteractionTime(getNativeRef());
   }

   public final boolean getNeedsResponse() {
      return nativeGetNeedsResponse(getNativeRef());
   }

   public final boolean getDismissed() {
      return nativeGetDismissed(getNativeRef());
   }

   public final long getNotificationsSuspendedUntil() {
      return nativeGetNotificationsSuspendedUntil(getNativeRef());
   }

   public final String getTitle() {
      return nativeGetTitle(getNativeRef());
   }

   public final String getDescription() {
      return nativeGetDescription(getNativeRef());
   }

   public final boolean getAllDay() {
      return nativeGetAllDay(getNativeRef());
   }

   public final long getStartTime() {
      return nativeGetStartTime(getNativeRef());
   }

   public final long getEndTime() {
      return nativeGetEndTime(getNativeRef());
   }

   public final String getTimeZone() {
      return nativeGetTimeZone(getNativeRef());
   }

   /**
    * Unlike the entity links, the native call returns a Location object directly, with no factory
    * step.
    */
   public final Location getLocation() {
      return nativeGetLocation(getNativeRef());
   }

   /**
    * Asks native code separately from getOptions, so the count and a list fetched later may differ
    * if the card changes between calls.
    */
   public final int getOptionCount() {
      return nativeGetOptionCount(getNativeRef());
   }

   /**
    * Passes CardOption.FACTORY so native code can build option wrappers from references; the
    * returned handle is then wrapped in a Collation.
    */
   public final Collation<CardOption> getOptions() {
      return new Collation<CardOption>(nativeGetOptions(getNativeRef(), CardOption.FACTORY));
   }

   public final int getResponsesFromMeCount() {
      return nativeGetResponsesFromMeCount(getNativeRef());
   }

   public final int getResponseCount() {
      return nativeGetResponseCount(getNativeRef());
   }

   /**
    * Same pattern as getOptions, using the CardResponsesByOptionResult factory for each element.
    */
   public final Collation<CardResponsesByOptionResult> getResponsesByOption() {
      return new Collation<CardResponsesByOptionResult>(nativeGetResponsesByOption(getNativeRef(), CardResponsesByOptionResult.FACTORY));
   }

   private static native long nativeGetQuery(byte[] cardData);

   private native Key nativeGetKey(long cardRef);

   private native Key nativeGetStableKey(long cardRef);

   private native boolean nativeIsDeleted(long cardRef);

   private native boolean nativeIsLocal(long cardRef);

   private native long nativeGetGroup(long cardRef);

   private native long nativeGetItem(long cardRef);

   private native String nativeGetType(long cardRef);

   private native boolean nativeGetReadOnly(long cardRef);

   private native long nativeGetFrom(long cardRef);

   private native long nativeGetFromMember(long cardRef);

   private native long nativeGetCreatedTime(long cardRef);

   private native long nativeGetUpdatedTime(long cardRef);

   private native long nativeGetLastInteractionTime(long cardRef);

   private native boolean nativeGetNeedsResponse(long cardRef);

   private native boolean nativeGetDismissed(long cardRef);

   private native long nativeGetNotificationsSuspendedUntil(long cardRef);

   private native String nativeGetTitle(long cardRef);

   private native String nativeGetDescription(long cardRef);

   private native boolean nativeGetAllDay(long cardRef);

   private native long nativeGetStartTime(long cardRef);

   private native long nativeGetEndTime(long cardRef);

   private native String nativeGetTimeZone(long cardRef);

   private native Location nativeGetLocation(long cardRef);

   private native int nativeGetOptionCount(long cardRef);

   private native long nativeGetOptions(long cardRef, Factory<CardOption> factory);

   private native int nativeGetResponsesFromMeCount(long cardRef);

   private native int nativeGetResponseCount(long cardRef);

   private native long nativeGetResponsesByOption(long cardRef, Factory<CardResponsesByOptionResult> factory);

   /**
    * Entity's release hook, implemented natively for the card's reference.
    */
   @Override
   protected final native void nativeDestroy(long cardRef);
}
