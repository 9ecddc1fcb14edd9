package com.yahoo.iris.sdk.utils;

import android.app.Application;
import android.util.LruCache;

import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.functions.function.Function0;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.functions.action.Action4;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * This class implements a LRU cache for objects of the generic type. It is made of
 * a memory cache backed by a disk cache, which is opened on a background thread.
 */
public final class TwoLevelCache<T extends TwoLevelCache.Cacheable<T>> {
    public interface Cacheable<T> {
        T value();
    }

    public static final class Result<T> {
        public T value;
        // true if the value was found in the memory cache
        public boolean hit;

        Result(T value, boolean hit) {
            this.value = value;
            this.hit = hit;
        }
    }

    public interface Serializer<T> {
        String serialize(T object);

        T deserialize(String object);
    }

    public interface KeyMapper {
        String toDiskKey(String key);

        String fromDiskKey(String key);
    }

    /**
     * maxSize defaults to 2097152 bytes (2 MiB); valueCount defaults to one value per entry.
     */
    public static final class Builder<T extends Cacheable<T>> {

        public final Application application;

        public String name;

        public KeyMapper keyMapper;

        public Serializer<T> serializer;

        /**
         * Boxed so it can be unset, but it is unboxed in the constructor, so leaving it null
         * throws NullPointerException.
         */
        public Integer memoryCacheSize;

        int valueCount = 1;

        long maxSize = 2097152L;

        /**
         * Called only for evictions; explicit removals and replacements are not reported.
         */
        public Action4<Boolean, String, T, T> entryRemovedListener;

        public Builder(Application application) {
            this.application = application;
        }
    }

    private final Application application;

    private final String directoryName;

    private final int memoryCacheSize;

    final KeyMapper keyMapper;

    final Serializer<T> serializer;

    private final int valueCount;

    private final long maxSize;

    final Action4<Boolean, String, T, T> entryRemovedListener;

    public final LruCache<String, T> memoryCache;

    public final dagger.Lazy<ThreadUtils> helperProvider;

    com.jakewharton.disklrucache.DiskLruCache diskCache;

    /**
     * <p>This method initializes a LruCache and has the DiskLruCache opened asynchronously on a
     * background thread</p>
     *
     * <p>If the DiskLruCache is not opened yet, reads from disk return nothing</p>
     * @param builder used to construct a new cache
     */
    public TwoLevelCache(Builder<T> builder) {

        this.application = builder.application;
        this.helperProvider = ComponentHolder.getComponent(this.application).getUtilsProvider();
        this.directoryName = builder.name;
        this.keyMapper = builder.keyMapper;
        this.serializer = builder.serializer;
        this.valueCount = builder.valueCount;
        this.maxSize = builder.maxSize;
        this.memoryCacheSize = builder.memoryCacheSize;
        this.entryRemovedListener = builder.entryRemovedListener;

        // Keys in the memory cache are disk keys, so the eviction listener maps them back with
        // fromDiskKey.
        this.memoryCache = new LruCache<String, T>(memoryCacheSize) {
            @Override
            protected void entryRemoved(boolean evicted, String key, T oldValue, T newValue) {

                if (evicted) {
                    entryRemovedListener.call(true, TwoLevelCache.this.keyMapper.fromDiskKey(key), oldValue, newValue);
                }

            }
        };

        // Opens the disk cache asynchronously; until it finishes, diskCache is null and reads
        // return nothing while writes are dropped.
        this.helperProvider.get().runOnBackgroundThread("TwoLevelCache_CreateDiskLruCache_WakeLock", new CreateDiskCacheRunnable(this));
    }

    void openDiskCache() throws IOException {
        this.helperProvider.get().assertNotMainThread();
        // 17430 is passed as the app version; values of valueCount and maxSize come from the
        // builder.
        this.diskCache = com.jakewharton.disklrucache.DiskLruCache.open(new File(this.application.getFilesDir(), this.directoryName), 17430, this.valueCount, this.maxSize);
    }

    /**
     * @param key                the key
     * @param create             called to create the object if it is neither in the memory cache
     *                           nor on disk
     * @param consumeExtraObject called with the object before it is put into the memory cache
     *                           and written to disk
     *
     * @return a Result with the object, and whether or not it was found in the memory cache
     */
    public final Result<T> getOrCreate(String key, Function0<T> create, ActionCallback<T> consumeExtraObject) {
        // Must be called on the main thread; a memory miss blocks this thread until the disk read
        // posts its result.
        this.helperProvider.get().assertMainThread();

        String diskKey = this.keyMapper.toDiskKey(key);
        T cachedObject = this.memoryCache.get(diskKey);
        boolean needToFetchFromDisk = cachedObject == null;
        if (needToFetchFromDisk) {
            // Capacity 1 is enough because exactly one FetchItemRunnable writes exactly one result
            // into this queue.
            final BlockingDeque<Object[]> outputQueue = new LinkedBlockingDeque<>(1);
            this.helperProvider.get().runOnBackgroundThread("TwoLevelCache_Get_WakeLock", new FetchItemRunnable(this, outputQueue, diskKey));

            Object[] t = null;
            try {
                // Waits for the disk read, which puts a single-element array whose element
                // is null on a key miss or if the item can't be read
                t = outputQueue.take();
            } catch (InterruptedException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.error("TwoLevelCache", "Error waiting for item to be consumed from the DiskLRUCache" + e);
                }
                YCrashManager.logHandledException(e);
            }
            if (t == null) {
                cachedObject = null;
            } else {
                cachedObject = (T) t[0];
            }
        }

        try {
            // create runs only on a miss from both levels; a null result is reported by Check and
            // then skipped by the next branch.
            if (cachedObject == null && create != null) {
                cachedObject = create.call();
                PreconditionUtils.checkNotNull(cachedObject, "creator returned null");
            }
            // Memory and disk are updated only when consumeExtraObject is non-null, so a null
            // callback returns the value without caching it.
            if (cachedObject != null && consumeExtraObject != null) {
                consumeExtraObject.call(cachedObject);
                this.helperProvider.get().assertMainThread();
                // The stored key is toDiskKey applied once to the original key, matching the
                // lookup key.
                diskKey = this.keyMapper.toDiskKey(key);
                PreconditionUtils.checkAllNonNullOfTwo(diskKey, cachedObject, "key and object must all be non-null");
                this.memoryCache.put(diskKey, cachedObject);
                final String key2Put = diskKey;
                // The disk copy is the object's value(), taken now on the main thread before the
                // write is posted.
                final T obj2Put = cachedObject.value();
                this.helperProvider.get().runOnBackgroundThread("TwoLevelCache_Put_WakeLock", new WriteToDiskRunnable(this, key2Put, obj2Put));
            }
        } catch (Exception e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error("TwoLevelCache", "Exception trying to put, update, or create an item for the LRU cache " + e);
            }
            YCrashManager.logHandledException(e);
        }

        // hit is true only when the memory cache had the entry; a disk hit counts as a miss.
        return new Result<>(cachedObject, !needToFetchFromDisk);
    }

    public final Result<T> getOrCreateValidated(String key, Function0<T> stringToValue, ActionCallback<T> valueToString) {
        this.helperProvider.get().assertMainThread();

        // A null key makes this return null rather than a Result.
        if (PreconditionUtils.checkNotNull(key, "key must be non-null")) {
            // The key is mapped inside getOrCreate.
            return this.getOrCreate(key, stringToValue, valueToString);
        }
        return null;
    }


    /**
     * Reads the object stored under the given key from the disk cache. Must not run on the main thread.
     *
     * @param key The key for thing we're looking for
     * @return the object, or null if it is missing or can't be read
     */
    final T readFromDisk(String key) {

        this.helperProvider.get().assertNotMainThread();
        if (this.diskCache == null) {
            // The disk cache has not been opened yet
            return null;
        }
        // The snapshot is closed by try-with-resources whether or not deserialization succeeds.
        try (com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = this.diskCache.get(key)) {
            if (snapshot == null) {
                return null;
            }
            Cacheable<T> t = serializer.deserialize(snapshot.getString(0));
            return (T) t;
        } catch (IOException e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("TwoLevelCache", "Error getting bytes from Snapshot InputStream", e);
            }
            YCrashManager.logHandledException(e);
            return null;
        }
    }
}
