package com.yahoo.iris.sdk.notifications;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.TwoLevelCache;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.functions.function.Function0;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Manages the buckets of notifications currently stored. Data is stored in a {@link GroupNotificationBucket}
 * which then is stored as a whole in the {@link TwoLevelCache} underlying the manager.
 */
public final class NotificationsManager {

    final EventBus eventBus;
    final TwoLevelCache<GroupNotificationBucket> bucketCache;

    /**
     * Builds the two-level bucket cache; the Gson instance is taken from the provider once, when
     * the serializer is created.
     */
    NotificationsManager(Application application, EventBus eventBus, final dagger.Lazy<Gson> gsonProvider) {
        this.eventBus = eventBus;
        // Disk keys are lower-cased and restored upper-cased, so a memory key round-trips only if
        // it was all upper case to begin with.
        TwoLevelCache.KeyMapper keyMapper = new TwoLevelCache.KeyMapper() {
            @Override
            public final String toDiskKey(String memKey) {
                return memKey.toLowerCase(Locale.ENGLISH);
            }

            @Override
            public final String fromDiskKey(String diskKey) {
                return diskKey.toUpperCase(Locale.ENGLISH);
            }
        };
        TwoLevelCache.Serializer serializer = new TwoLevelCache.Serializer() {

            Gson gson = gsonProvider.get();

            @Override
            public final String serialize(Object item) {
                GroupNotificationBucket bucket = (GroupNotificationBucket) item;
                return gson.toJson(bucket);
            }

            @Override
            public final Object deserialize(String dataString) {
                return gson.fromJson(dataString, GroupNotificationBucket.class);
            }
        };
        TwoLevelCache.Builder<GroupNotificationBucket> builder = new TwoLevelCache.Builder<>(application);
        builder.entryRemovedListener = new BucketRemovedAction(this);
        // At most five buckets are held in memory; the rest live only on disk.
        builder.memoryCacheSize = 5;
        builder.name = "NotificationBuckets";
        builder.serializer = serializer;
        builder.keyMapper = keyMapper;
        // The cache is only created when every required builder value is set
        this.bucketCache = !PreconditionUtils.checkCondition(
                PreconditionUtils.checkAllNonNull(builder.name, builder.application, builder.memoryCacheSize,
                        builder.entryRemovedListener, builder.keyMapper, builder.serializer),
                "Some required values were not set") ? null : new TwoLevelCache<>(builder);
    }

    /**
     * Static method for getting the number of notifications in a {@link GroupNotificationBucket},
     * protects against Nulls.
     *
     * @param groupNotificationBucket the object
     * @return the number of notifications in the {@link GroupNotificationBucket}
     */
    static int getNotificationCount(GroupNotificationBucket groupNotificationBucket) {
        // A null bucket counts as zero notifications, so callers can pass a cache miss straight
        // in.
        return PreconditionUtils.checkNotNull(groupNotificationBucket, "attempting to get a count for a missing GroupNotificationBucket") ?
                groupNotificationBucket.getNotificationCount() : 0;
    }

    /**
     * Static method for getting whether there are any {@link PushMessage} objects
     * in a {@link GroupNotificationBucket}.
     *
     * @param bucket the object
     * @return whether there are any notifications in the {@link GroupNotificationBucket}
     */
    static boolean hasNotifications(GroupNotificationBucket bucket) {
        return getNotificationCount(bucket) > 0;
    }

    /**
     * Wrapper around {@link TwoLevelCache#getOrCreateValidated}
     *
     * @param key the key for the entry in the {@link TwoLevelCache}
     * @param ifNeeded the function for creating the value if there's a cache miss
     * @param onDiscard the callback passed on to the cache
     * @return the wrapped value
     */
    final GroupNotificationBucket getBucket(String key,
                                      Function0<GroupNotificationBucket> ifNeeded,
                                      ActionCallback<GroupNotificationBucket> onDiscard) {
        // Unwraps the cache entry; the returned bucket comes from the cache's
        // getOrCreateValidated, and ifNeeded supplies it on a miss.
        return bucketCache.getOrCreateValidated(key, ifNeeded, onDiscard).value;
    }

    /**
     * Event for an eviction from the backing {@link TwoLevelCache}
     */
    public static class NotificationBucketRemovedFromCache {
        final String key;
        final int weight;

        /**
         * Weight is fixed at Integer.MAX_VALUE for every removal event.
         */
        NotificationBucketRemovedFromCache(String key) {
            this.key = key;
            this.weight = Integer.MAX_VALUE;
        }
    }

    /**
     * Per-group notification state stored as one unit in the cache; largeIcon is transient so the
     * bitmap is never written by the serializer.
     */
    static class GroupNotificationBucket implements TwoLevelCache.Cacheable<GroupNotificationBucket> {

        final String groupId;
        List<PushMessage> notifications = new ArrayList<>(25);
        private final boolean oneOnOne;
        transient Bitmap largeIcon;
        boolean alertable = true;
        boolean silent = true;
        // Whether the like and mute actions of the notification offer like and mute rather than
        // their undo.
        boolean showLikeAsLike = true;
        boolean showMuteAsMute = true;

        /**
         * Group id and one-on-one flag come from the first message; reset leaves the list empty
         * and both flags true.
         */
        GroupNotificationBucket(PushMessage startingMessage) {
            this.groupId = startingMessage.groupId;
            this.oneOnOne = startingMessage.oneOnOne;
            reset();
        }

        /**
         * Used only by value(), which copies the list and flags itself, so reset is not called
         * here.
         */
        private GroupNotificationBucket(String groupId, boolean oneOnOne) {
            this.groupId = groupId;
            this.oneOnOne = oneOnOne;
        }

        /**
         * Gives the number of notifications in the bucket.
         *
         * @return the number of notifications in the bucket.
         */
        public final int getNotificationCount() {
            return notifications.size();
        }

        /**
         * Resets the bucket to a default state
         */
        final void reset() {
            notifications.clear();
            alertable = true;
            silent = true;
        }

        /**
         * If available finds a notification in this group to use. If there is no matching notification we return null.
         *
         * @param defaultsToLast If true local notifications may be returned as well.
         * @return A {@link PushMessage} object
         */
        final PushMessage findNotification(boolean defaultsToLast) {
            // Returns the first non-local message, or the first message of any kind when
            // defaultsToLast is true; null when nothing qualifies.
            for (PushMessage notif : notifications) {
                if (!defaultsToLast && notif.local)
                    continue;
                return notif;
            }

            return null;
        }

        @Override
        public final GroupNotificationBucket value() {
            // Returns a copy so the cached bucket's list is not shared
            GroupNotificationBucket bucket =  new GroupNotificationBucket(groupId, oneOnOne);
            // The copy holds the same PushMessage objects in a new list, and largeIcon is not
            // carried over.
            bucket.notifications = new ArrayList<>(notifications.size());
            for (PushMessage next : notifications) {
                bucket.notifications.add(next);
            }
            bucket.alertable = alertable;
            bucket.silent = silent;
            bucket.showLikeAsLike = showLikeAsLike;
            bucket.showMuteAsMute = showMuteAsMute;
            return bucket;
        }

    }

}
