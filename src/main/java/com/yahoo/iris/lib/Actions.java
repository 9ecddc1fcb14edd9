/*
 * Groups the session's write operations, plus a thumbnail helper that native code calls. Public
 * wrappers turn Key objects into their byte data and spread MediaSource or Contact fields into
 * separate arguments. They then call a native method and wrap any returned long reference with the
 * target type's Factory, which gives null for 0. Calls that take a StatusCallback return a long
 * handle; suspendGroupNotifications wraps that handle in a SessionCall. The static
 * nativeGetThumbnailForUri reads resource or file images and returns JPEG bytes to the native
 * side.
 */
package com.yahoo.iris.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.yahoo.iris.lib.utils.ImageUtils;
import com.yahoo.iris.lib.utils.UriChecks;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.chromium.base.CalledByNative;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Actions {

   private static final int[] EMPTY_INTS = new int[] {};
   private static final String[] EMPTY_STRINGS = new String[] {};
   private static final byte[][] EMPTY_BYTE_ARRAYS = new byte[][] {};

   /**
    * Outcome codes for tracked operations; each code equals the constant's ordinal.
    */
   public enum ResultCode {
      ACTIVE(0),
      SUCCESS(1),
      FAILURE(2),
      NOT_AUTHORIZED(3);

      /**
       * Indexes values() directly, so it works only because each code matches its ordinal: 2 gives
       * FAILURE. A code outside 0..3 throws ArrayIndexOutOfBoundsException instead of returning a
       * default.
       */
      public static ResultCode fromCode(int code) {
         return values()[code];
      }

      private final int code;

      ResultCode(int code) {
         this.code = code;
      }
   }

   private final Session session;

   /**
    * Package-private, so only classes in this package can create an Actions for a session.
    */
   Actions(Session session) {
      this.session = session;
   }

   public final native void nativeAcceptTeam(byte[] key);

   /**
    * With a source, marks it used, sends its uri string, mime type, hash, dimensions and size, and
    * wraps the returned media reference. With null, it sends null strings and zero numbers, and
    * returns null whatever the native call gives back.
    */
   public final Media setMyPicture(MediaSource source) {
      if (source != null) {
         source.markUsed();
         return Media.FACTORY.create(nativeSetMyPicture(source.uri.toString(), source.mimeType, source.hash, source.width, source.height, source.size));
      } else {
         nativeSetMyPicture(null, null, null, 0, 0, 0L);
         return null;
      }
   }

   /**
    * lastReadTime is passed through unchanged with the group's key bytes; no unit conversion is
    * done here.
    */
   public final void setGroupLastRead(Key group, long lastReadTime) {
      nativeSetGroupLastRead(group.getData(), lastReadTime);
   }

   public final native void nativeSetReactionFeedLastRead(long lastReadTime);

   public final native void nativeSetUpdateFeedLastRead(long lastReadTime);

   /**
    * A null team is sent as null key bytes rather than rejected; group must be non-null because
    * getData is called on it.
    */
   public final void setGroupTeam(Key group, Key team) {
      nativeSetGroupTeam(group.getData(), team != null ? team.getData() : null);
   }

   public final void setGroupIsPrivate(Key group, boolean isPrivate) {
      nativeSetGroupIsPrivate(group.getData(), isPrivate);
   }

   public final void setGroupName(Key group, String name) {
      nativeSetGroupName(group.getData(), name);
   }

   public final native void nativeSetGroupIsLounge(byte[] group, boolean isLounge);

   /**
    * The contact is sent as its scheme, identifier and name; the returned member reference is
    * wrapped, so a 0 result becomes null.
    */
   public final Member addGroupMember(Key group, Contact contact) {
      return Member.FACTORY.create(nativeAddGroupMember(group.getData(), contact.scheme, contact.identifier, contact.name));
   }

   private native void nativeAcceptGroup(byte[] group);

   public final native void nativeLeaveGroup(byte[] group);

   public final native long nativeSetUserBlocked(byte[] key, boolean blocked, StatusCallback callback);

   private native void nativeAcceptUser(byte[] key);

   /**
    * Wraps whatever draft team reference native code returns; 0 gives null.
    */
   public final Team getDraftTeam() {
      return Team.FACTORY.create(nativeGetDraftTeam());
   }

   public final void setTeamName(Key team, String name) {
      nativeSetTeamName(team.getData(), name);
   }

   /**
    * Same as setMyPicture, but every native call also carries the team's key bytes, which are read
    * once before the branch.
    */
   public final Media setTeamPicture(Key team, MediaSource source) {
      byte[] key = team.getData();
      if (source != null) {
         source.markUsed();
         return Media.FACTORY.create(nativeSetTeamPicture(key, source.uri.toString(), source.mimeType, source.hash, source.width, source.height, source.size));
      } else {
         nativeSetTeamPicture(key, null, null, null, 0, 0, 0L);
         return null;
      }
   }

   public final TeamMember addTeamMember(Key team, Contact contact) {
      return TeamMember.FACTORY.create(nativeAddTeamMember(team.getData(), contact.scheme, contact.identifier, contact.name));
   }

   public final native void nativeLeaveTeam(byte[] team);

   /**
    * Unlike the other picture calls, source is dereferenced without a null check and no byte size
    * is passed, only uri, mime type, hash and dimensions.
    */
   public final CustomReaction addCustomReaction(Key group, MediaSource source) {
      byte[] groupKey = group.getData();
      source.markUsed();
      return CustomReaction.FACTORY.create(nativeAddCustomReaction(groupKey, source.uri.toString(), source.mimeType, source.hash, source.width, source.height));
   }

   public final native void nativeRemoveCustomReaction(byte[] customReaction);

   private native boolean nativeIsReactionEnabled(byte[] itemKey, byte[] reactionKey);

   public final native void nativeSendReaction(byte[] itemKey, byte[] reactionKey);

   /**
    * Resolves a contact to a group by scheme, identifier and name; a 0 reference from native code
    * gives null.
    */
   public final Group getConversationForContact(Contact contact) {
      return Group.FACTORY.create(nativeGetConversationForContact(contact.scheme, contact.identifier, contact.name));
   }

   public final Group getDraftGroup() {
      return Group.FACTORY.create(nativeGetDraftGroup());
   }

   /**
    * Looks up the draft item of a group by its key bytes and wraps it, null for 0.
    */
   public final Item getDraftItem(Key group) {
      return Item.FACTORY.create(nativeGetDraftItem(group.getData()));
   }

   /**
    * The only media call that also forwards the source's displayName; source must be non-null and
    * is marked used before the native call.
    */
   public final ItemMedia addItemMedia(Key draftItem, MediaSource source) {
      source.markUsed();
      return ItemMedia.FACTORY.create(nativeAddItemMedia(draftItem.getData(), source.uri.toString(), source.mimeType, source.displayName, source.hash, source.width, source.height, source.size));
   }

   public final native void nativeDeleteItemMedia(byte[] itemMedia);

   private native void nativeSetItemMediaLiked(byte[] itemMedia, boolean liked);

   public final native void nativeIndicateTyping(byte[] group);

   public final native void nativeSetItemLiked(byte[] item, boolean liked);

   public final native void nativeSetItemReminder(byte[] item, long remindAtTimeMs, boolean isInitial);

   public final native void nativeSetItemReference(byte[] item, String type, byte[] referenceKey);

   public final native void nativeBlastItem(byte[] item);

   public final native void nativeDeleteItem(byte[] item);

   /**
    * Sends the group's key bytes; the native side receives them as the draft key.
    */
   public final void sendDraft(Key group) {
      nativeSendDraft(group.getData());
   }

   public final native void nativeSendDraftTeam(byte[] team);

   public final native void nativeClearDraft(byte[] group);

   public final native void nativeDeleteItemLinkPreview(byte[] item);

   public final native void nativeSetItemRichMessage(byte[] item, String messageText, int[] offsets, String[] uris, byte[][] referenceKeys);

   /**
    * Packs each resource into a JSON object and sends the whole list as one string. Example: two
    * resources give a string like [{"url":…,"width":…,"height":…,"mediaType":…},{…}], in list
    * order. An empty list sends "[]"; a null list throws NullPointerException in the loop.
    */
   public final void sendGif(Key group, String url, String description, String thumbnailUrl, List<MediaResource> resources) {
      try {
         JSONArray resourcesJsonArray = new JSONArray();
         for (MediaResource mediaResource : resources) {
            JSONObject o = new JSONObject();
            o.put("url", mediaResource.uri.toString());
            o.put("width", mediaResource.width);
            o.put("height", mediaResource.height);
            o.put("mediaType", mediaResource.mediaType);
            resourcesJsonArray.put(o);
         }
         nativeSendGif(group.getData(), url, description, thumbnailUrl, resourcesJsonArray.toString());
      } catch (JSONException e) {
         throw new RuntimeException(e);
      }
   }

   private native void nativeCrossPostDraft(byte[] item, byte[][] groups);

   public final native void nativeClearGroup(byte[] group);

   /**
    * The long returned for this callback-based request is wrapped in a SessionCall. The other
    * callback methods here return the raw long.
    */
   public final SessionCall suspendGroupNotifications(Key group, long suspendedUntil, StatusCallback callback) {
      return new SessionCall(nativeSuspendGroupNotifications(group.getData(), suspendedUntil, callback));
   }

   public final native long nativeSuspendTeamNotifications(byte[] team, long suspendedUntil, StatusCallback callback);

   private native long nativeSuspendCardNotifications(byte[] card, long suspendedUntil, StatusCallback callback);

   private native void nativeSetXobniSyncToken(String token);

   private native void nativeUpsertXobniContactEndpoint(String token, boolean isMine, String contactId, String endpointId, String kind, long regionCode, String sources);

   private native void nativeUpdateXobniContactEndpoint(String contactId, String endpointId, String state, String values, String sources);

   private native void nativeDeleteXobniContactEndpoint(String contactId, String endpointId);

   private native void nativeDeleteXobniContact(String contactId);

   private native void nativeDeleteAllXobniContactEndpoints();

   public final native void nativeSetGcmRegistrationId(String registrationId);

   public final native void nativeSetItemReaction(byte[] itemPayloadData, byte[] primarySearchKey, boolean isMine);

   private native long nativeAddItemReaction(byte[] itemPayloadData, byte[] primarySearchKey);

   private native long nativeSetReverseLookupEnabled(boolean enabled, StatusCallback callback);

   public final native long nativeSetMyName(String givenName, String familyName, StatusCallback callback);

   private native long nativeSetGroupInviteLinkEnabled(byte[] groupKey, boolean enabled, boolean oneTimeInviteLinkEnabled, StatusCallback callback);

   private native long nativeSetTeamInviteLinkEnabled(byte[] teamKey, boolean enabled, boolean oneTimeInviteLinkEnabled, StatusCallback callback);

   /**
    * Something that can be shown and looked up by a key plus a display name.
    */
   public interface Identifiable {
      Key getKey();

      String getName();
   }

   public final native long nativeWaitForTeam(byte[] key, StatusCallback callback);

   public final native long nativeWaitForGroup(byte[] key, StatusCallback callback);

   private native long nativeAddGroupMember(byte[] group, String contactScheme, String contactIdentifier, String contactName);

   private native long nativeAddTeamMember(byte[] team, String contactScheme, String contactIdentifier, String contactName);

   private native void nativeSetTeamName(byte[] key, String name);

   private native void nativeSetGroupName(byte[] key, String name);

   private native void nativeSetGroupIsPrivate(byte[] key, boolean isPrivate);

   private native void nativeSetGroupTeam(byte[] key, byte[] teamKey);

   private native long nativeSetTeamPicture(byte[] teamKey, String uriString, String mimeType, String hash, int width, int height, long size);

   private native void nativeSendDraft(byte[] draftKey);

   private native long nativeAddCustomReaction(byte[] groupKey, String uriString, String mimeType, String hash, int width, int height);

   private native long nativeGetDraftTeam();

   private native long nativeAddItemMedia(byte[] draftGroup, String uriString, String mimeType, String displayName, String hash, int width, int height, long size);

   private native long nativeGetConversationForContact(String scheme, String identifier, String name);

   private native long nativeGetDraftGroup();

   private native long nativeGetDraftItem(byte[] group);

   private native void nativeSendGif(byte[] group, String url, String body, String thumbnailUrl, String resourceList);

   private native long nativeSetGroupPicture(byte[] key, String uriString, String mimeType, String hash, int width, int height, long size);

   private native long nativeSuspendGroupNotifications(byte[] group, long suspendedUntil, StatusCallback callback);

   private native long nativeSetMyPicture(String uriString, String mimeType, String hash, int width, int height, long size);

   private native void nativeSetGroupLastRead(byte[] keyData, long lastReadTime);

   /**
    * Package-private and takes a reference rather than key bytes, unlike the member-removal call
    * below.
    */
   final native int nativeGetRemoveGroupMemberTaskStatus(long selfRef);

   public final native long nativeRemoveGroupMember(byte[] member);

   public final native void nativeRemoveTeamMember(byte[] teamMember);

   private native long nativeGetMemberForUser(byte[] group, byte[] user);

   /**
    * These static natives pair an init call that returns a long reference with setters, getters
    * and a destroy call that take such a reference.
    */
   static native long nativeInitGroupActivity(byte[] group);

   static native void nativeSetGroupActivityActive(long groupActivityRef, boolean active);

   static native void nativeDestroyGroupActivity(long groupActivityRef);

   static native long nativeInitUserPresence(byte[] user);

   static native boolean nativeGetUserPresenceActive(long userPresenceRef);

   static native long nativeGetUserPresenceLastActiveTime(long userPresenceRef);

   static native void nativeDestroyUserPresence(long userPresenceRef);

   private native long nativeGetCardOptionForTitle(byte[] card, String title);

   private native void nativeSendCard(byte[] card);

   private native void nativeSetCardTitle(byte[] card, String title);

   private native void nativeSetCardDescription(byte[] card, String description);

   private native void nativeSetCardAllDay(byte[] card, boolean allDay);

   private native void nativeSetCardStartTime(byte[] card, long startTimeUtcMs);

   private native void nativeSetCardEndTime(byte[] card, long endTimeUtcMs);

   private native void nativeSetCardTimeZone(byte[] card, String timeZone);

   private native void nativeSetCardLocation(byte[] card, String location);

   private native long nativeAddCardOption(byte[] card);

   private native void nativeSetCardOptionTitle(byte[] cardOption, String title);

   private native void nativeSetCardOptionSelectedByMe(byte[] cardOption, boolean selectedByMe);

   private native void nativeSetHomeLastRead(long lastReadHomeFeedTime);

   private native void nativeDismissCard(byte[] card);

   private native void nativeDeleteCardOption(byte[] cardOption);

   private native long nativeNewCardWithType(byte[] item, String type);

   /** Builds a JPEG thumbnail for a resource or file uri; returns null when no thumbnail can be made. */
   @CalledByNative
   private static byte[] nativeGetThumbnailForUri(String uriString) {
      // Every failure inside the try is reported through Session.reportError and turned into a
      // null result, so no exception reaches the native caller.
      try {
         Uri uri = Uri.parse(uriString);
         if (uri == null) {
            return null;
         }
         Bitmap bitmap;
         // Resource uris are resolved to a resource id. The host must equal the app's package name
         // and the path must have exactly two segments, type then name. Example: path
         // /drawable/icon gives segments [drawable, icon] and getIdentifier("icon", "drawable",
         // host). Each mismatch reports an error and falls back to id 0.
         if (UriChecks.isResourceUri(uri)) {
            Session.getInstance();
            Resources resources = Session.getApplicationContext().getResources();
            int resourceId;
            if (!UriChecks.isResourceUri(uri)) {
               Session.reportError(new IllegalArgumentException("invalid resourceUri"));
               resourceId = 0;
            } else {
               Session.getInstance();
               Context context = Session.getApplicationContext();
               String host = uri.getHost();
               if (!host.equals(context.getPackageName())) {
                  Session.reportError(new IllegalStateException("resource uri is from a package other than our own"));
                  resourceId = 0;
               } else {
                  List<String> pathSegments = uri.getPathSegments();
                  if (pathSegments.size() == 2) {
                     String name = pathSegments.get(1);
                     String type = pathSegments.get(0);
                     // getIdentifier also returns 0 when no such resource exists, so an unknown
                     // name leads to the same id as the reported error cases.
                     resourceId = context.getResources().getIdentifier(name, type, host);
                  } else {
                     Session.reportError(new IllegalStateException("unexpected number of resource uri segments"));
                     resourceId = 0;
                  }
               }
            }
            bitmap = BitmapFactory.decodeResource(resources, resourceId);
         } else {
            // Only file uris are accepted outside the resource branch; any other scheme is
            // reported and gives null at once.
            if (!UriChecks.isFileUri(uri)) {
               Session.reportError(new IllegalArgumentException("Invalid uri scheme found for thumbnail request"));
               return null;
            }
            String path = uri.getPath();
            // First pass reads only the bounds to pick a sample size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
            // allocates no pixels. This lets the sample size be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            // The ratio is rounded up to a whole sample size: a ratio of 2.3 gives 3, and any
            // ratio of 1 or less gives 1. BitmapFactory may still round the size down to a power
            // of two, which is why the ratio is checked again below.
            options.inSampleSize = (int) Math.ceil(ImageUtils.getDownscaleRatio(options.outWidth, options.outHeight));
            bitmap = BitmapFactory.decodeFile(path, options);
         }
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         int orientation = ImageUtils.getExifOrientation(uri);
         // Recomputed from the decoded bitmap, because sampling may leave it larger than the
         // target.
         float ratio = ImageUtils.getDownscaleRatio(width, height);
         // Rotate/flip by orientation and downscale when needed.
         if ((orientation != ExifInterface.ORIENTATION_UNDEFINED && orientation != ExifInterface.ORIENTATION_NORMAL) || !(ratio < 1.5F)) {
            Matrix matrix = new Matrix();
            // Each case sets the base rotation or mirror; the downscale below is composed after it
            // with postScale.
            switch (orientation) {
               case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                  matrix.setScale(-1.0F, 1.0F);
                  break;
               case ExifInterface.ORIENTATION_ROTATE_180:
                  matrix.setRotate(180.0F);
                  break;
               case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                  matrix.setRotate(180.0F);
                  matrix.postScale(-1.0F, 1.0F);
                  break;
               case ExifInterface.ORIENTATION_TRANSPOSE:
                  matrix.setRotate(90.0F);
                  matrix.postScale(-1.0F, 1.0F);
                  break;
               case ExifInterface.ORIENTATION_ROTATE_90:
                  matrix.setRotate(90.0F);
                  break;
               case ExifInterface.ORIENTATION_TRANSVERSE:
                  matrix.setRotate(-90.0F);
                  matrix.postScale(-1.0F, 1.0F);
                  break;
               case ExifInterface.ORIENTATION_ROTATE_270:
                  matrix.setRotate(-90.0F);
                  break;
               default:
                  break;
            }
            // Applied after orientation so it scales both axes evenly: ratio 2 halves width and
            // height. createBitmap sizes the output to the transformed bounds, so a 90-degree turn
            // swaps the dimensions.
            float scale = 1.0F / ratio;
            matrix.postScale(scale, scale);
            // filter false means no bilinear filtering when scaling.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
         }
         if (bitmap == null) {
            return null;
         }
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         // JPEG at quality 80; the returned array is the whole encoded image.
         bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
         return stream.toByteArray();
      } catch (Exception e) {
         Session.reportError(e);
         return null;
      }
   }
}
