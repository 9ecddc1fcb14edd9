/*
 * Fetches pages of gif results for a query from the Bootcamp content API, turns each valid media
 * item into a GifItem, and reports results and errors to a SearchCallback on the main thread.
 * requestNextPage either starts a new search or continues the current one, then runs a PageLoader
 * task on a shared executor, delayed to keep requests two seconds apart. The task extends a
 * caller-supplied response, pages the last block by its cursor, or starts a fresh Tenor search,
 * and the loader's listener passes each returned block to processContents. State such as
 * currentBlock, query, loadedCount and endReached is shared by the caller, the executor task and
 * response callbacks.
 */
package comms.yahoo.com.gifpicker.lib;

import android.content.Context;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;

import com.yahoo.mobile.client.share.bootcamp.BootcampApi;
import com.yahoo.mobile.client.share.content.ContentBlock;
import com.yahoo.mobile.client.share.content.ContentCategory;
import com.yahoo.mobile.client.share.content.ContentItemsList;
import com.yahoo.mobile.client.share.content.ContentProviders;
import com.yahoo.mobile.client.share.content.ContentThumbnail;
import com.yahoo.mobile.client.share.content.item.ContentItem;
import com.yahoo.mobile.client.share.content.item.MediaItem;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.telemetry.Telemetry;
import com.yahoo.mobile.client.share.util.MainThreadPoster;
import com.yahoo.mobile.client.share.util.SingletonExecutor;
import com.yahoo.mobile.client.share.util.Utils;

import comms.yahoo.com.gifpicker.lib.util.GifEventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches for gif results from a server, parses them into GifItem objects, and hands them to a SearchCallback.
 */
public final class GifSearch {
    final int pageSize;
    private final int pageLimit;
    private final String apiKey;
    private BootcampApi client;
    String referrer;
    /**
     * Last block the server returned; its cursor drives the next page, and null sends the next
     * load to the extension or fresh-search branch.
     */
    ContentBlock currentBlock = null;
    /**
     * Becomes true when the loader first extends the caller-supplied response; later loads then
     * page by the returned block's cursor instead.
     */
    boolean initialShown = false;
    ContentCategory currentResponse;
    String query;
    /**
     * Time of the last dispatched request in epoch millis; zero before the first, so the first
     * load is never delayed.
     */
    private long lastRequestTime;
    private static final SparseArray<String> sourceNames = new SparseArray();
    /**
     * Count of entries already delivered from the current block; processContents skips that many
     * entries of the next block.
     */
    private int loadedCount;
    private static final long minIntervalMillis;
    private GifSearch.PageLoader loader;
    /**
     * Set when no further page is expected: an empty or fully skipped page, a blank cursor, or a
     * request error; requestNextPage then refuses to load until a new search resets it.
     */
    boolean endReached;

    static {
        minIntervalMillis = TimeUnit.SECONDS.toMillis(2L);

        sourceNames.put(0, "www@tenor");
        sourceNames.put(1, "www@yahoo");
    }

    GifSearch(Context context, String apiKey, int pageSize, int pageLimit, String referrer) {
        this.endReached = false;
        this.client = BootcampApi.getInstance(context);
        this.apiKey = apiKey;
        this.pageLimit = pageLimit;
        // Callers may ask for fewer than 20 per page but not more; a request for 50 becomes 20.
        this.pageSize = Math.min(20, pageSize);
        this.referrer = referrer;
    }

    public static void searchOnce(Context context, String apiKey, String query, int maxResults, final SearchCallback listener) {
        // One 20-item page is requested with no referrer and no caller response, so this always
        // starts a fresh query search.
        GifSearch gifSearch = new GifSearch(context, apiKey, 20, maxResults, null);
        gifSearch.requestNextPage((ContentCategory) null, query, new SearchCallback() {
            public final void onGifsLoaded(ContentCategory response, String query, List<GifItem> items) {
                // One random item from the first page is passed on. An empty list is passed on as
                // it is.
                if (items.isEmpty()) {
                    listener.onGifsLoaded(response, query, items);
                    return;
                }
                // With 7 items, nextInt(7) yields 0 to 6, so exactly one item is passed on as a
                // single-element list.
                int choice = (new Random()).nextInt(items.size());
                listener.onGifsLoaded(response, query, Collections.singletonList(items.get(choice)));
            }

            public final void onCategorySelected(String query, BootcampApi.ErrorCode error) {
                listener.onCategorySelected(query, error);
            }

            // Page-change notices, including the one processContents sends when a page has no new
            // entries, are not forwarded to the caller.
            public final void onPageChanged(String successQuery, int totalLoaded) {
            }
        });
    }

    private void postResult(final SearchCallback listener, final String query, final BootcampApi.ErrorCode error) {
        // Errors reach the listener on the main thread; a null listener just drops them.
        MainThreadPoster.post(new Runnable() {
            public final void run() {
                if (listener != null) {
                    listener.onCategorySelected(query, error);
                }

            }
        });
    }

    /**
     * Called once per invalid item as well as for a missing contents list, so a listener can
     * receive several JSON_DECODING_ERROR callbacks before the page's onGifsLoaded.
     */
    private void reportInvalidJson(String message, String query, SearchCallback listener) {
        String msg = String.format("Invalid gif search JSON response: %s", message);
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.error("GifSearch", msg);
        }

        Telemetry.getInstance().sendEvent("gifpicker_invalid_json_response_returned", null);
        this.postResult(listener, query, BootcampApi.ErrorCode.JSON_DECODING_ERROR);
    }

    final void requestNextPage(ContentCategory response, String query, SearchCallback listener) {
        if (query != null) {
            // A null query is treated as empty, and surrounding spaces never make two queries
            // differ.
            query = query.trim();
        } else {
            query = "";
        }

        if (Log.logLevel <= android.util.Log.DEBUG) {
            Log.debug("GifSearch", "requestNextPage");
        }

        // A new search starts when the caller passes a different response object (compared by
        // identity), or passes none and the trimmed query changed; with no response held, "cats"
        // after a "dogs" search resets state, while a repeated "cats" call continues paging.
        if (this.currentResponse != response || response == null && !query.equals(this.query)) {
            // Cancels the running loader and clears the field and the current block.
            this.cancel();
            this.initialShown = false;
            // These assignments come after cancel(), which nulls currentResponse and query when a
            // loader exists; setting them earlier would be wiped.
            this.currentResponse = response;
            this.query = response != null ? response.queryString : query;
            this.endReached = false;
            // A response that already holds gifs with an extend link is shown from its own items
            // at offset 0 without a network call; initialShown stays false, so the next call on
            // the same response fetches the extension.
            if (this.currentResponse != null && this.currentResponse.gifs != null && !Utils.isBlank(this.currentResponse.gifs.extendUrl) && !this.initialShown) {
                if (Log.logLevel <= android.util.Log.DEBUG) {
                    Log.debug("GifSearch", "requestNextPage : show the initial list of items");
                }

                this.processContents(this.currentResponse.gifs, this.currentResponse, null, listener, 0);
                return;
            }
        } else if (this.endReached || this.loader != null || response != null && Utils.isNullOrBlankText(response.queryString) && !Utils.isNullOrBlankText(response.itemsUrl)) {
            return;
        }

        this.loader = new GifSearch.PageLoader();
        long now = System.currentTimeMillis();
        // Delay until two seconds have passed since the last request: last at 10,000 and now
        // 11,200 gives 800 ms of scheduling, while zero or a negative value runs the task at once.
        long millis = this.lastRequestTime + minIntervalMillis - now;
        GifSearch.PageLoader pager = this.loader;
        // The listener is set before the task is queued because the task's response callbacks read
        // it.
        pager.listener = listener;
        if (millis > 0L) {
            SingletonExecutor.getInstance().schedule(pager.loadTask, millis, TimeUnit.MILLISECONDS);
        } else {
            SingletonExecutor.getInstance().execute(pager.loadTask);
        }

    }

    public final void cancel() {
        // Dropping the block means the next load extends the response or starts a fresh search
        // instead of following the old cursor.
        this.currentBlock = null;
        if (this.loader != null) {
            this.loader.cancel();
            this.loader = null;
        }

    }

    private void processContents(final ContentItemsList contents, final ContentCategory response, final String query, final SearchCallback listener, final int newCount) {
        if (contents == null) {
            this.reportInvalidJson("missing contents object", query, listener);
        } else {
            // Entries before newCount count as already delivered: with 40 entries and newCount 20,
            // only positions 20 to 39 become items, while 20 or fewer entries end the search.
            final int total = contents.size();
            if (total != 0 && total - newCount > 0) {
                final List<GifItem> items = new ArrayList(total - newCount);

                // The loop leaves only through the i >= total branch, so delivery happens after
                // every new entry has been checked.
                for (int i = newCount; ; ++i) {
                    if (i >= total) {
                        // A page whose new entries were all invalid still delivers an empty list,
                        // but ends the search.
                        if (items.size() == 0) {
                            this.endReached = true;
                        }

                        MainThreadPoster.post(new Runnable() {
                            public final void run() {
                                if (listener != null) {
                                    listener.onGifsLoaded(response, query, items);
                                }

                            }
                        });
                        // The page-loaded event goes out on the current thread, unlike the
                        // listener callback, which is posted to the main thread.
                        GifEventBus.post(GifEventBus.EventType.GIF_PAGE_LOADED_EVENT, new GifEventBus.PageLoadedEvent(query));
                        return;
                    }

                    // Each check below reports the bad entry and moves on, so one malformed item
                    // does not drop the rest of the page.
                    String source = contents.get(i).source;
                    if (source == null) {
                        this.reportInvalidJson("missing source", query, listener);
                        continue;
                    }

                    MediaItem mediaItem = (MediaItem) contents.get(i);
                    String title = mediaItem.ownerId;
                    String contentUrl = mediaItem.onlineContentLink;
                    if (contentUrl == null) {
                        this.reportInvalidJson("missing content link", query, listener);
                        continue;
                    }

                    String feedbackUrl = mediaItem.feedbackUrl;
                    // Only entries whose source is "www@tenor", ignoring case, need a feedback
                    // url; others may carry null.
                    if ("www@tenor".equalsIgnoreCase(source) && feedbackUrl == null) {
                        this.reportInvalidJson("missing feedback url", query, listener);
                        continue;
                    }

                    List<ContentThumbnail> thumbnails = mediaItem.thumbnails;
                    // Thumbnails must be non-empty because GifItem's constructor reads them to
                    // build the preview Uri.
                    if (Utils.isEmptyList(thumbnails)) {
                        this.reportInvalidJson("missing thumbnails for item", query, listener);
                        continue;
                    }

                    items.add(new GifItem(response, source, title, contentUrl, feedbackUrl, thumbnails));
                }
            } else {
                if (Log.logLevel <= android.util.Log.INFO) {
                    Log.info("GifSearch", "no new results ");
                }

                // Reached for an empty page or one with no entries past newCount; the listener
                // gets the page's total size rather than items.
                this.endReached = true;
                MainThreadPoster.post(new Runnable() {
                    public final void run() {
                        if (listener != null) {
                            listener.onPageChanged(query, total);
                        }

                    }
                });
            }
        }
    }

    private final class PageLoader {
        /**
         * Set by cancel(); each callback and the load task check it, so a replaced loader's late
         * responses never touch the shared state.
         */
        boolean cancelled = false;
        SearchCallback listener;
        final BootcampApi.ContentBlockListener responseListener = new BootcampApi.ContentBlockListener() {
            public final void onContentBlock(ContentBlock fullBlock) {
                if (PageLoader.this.cancelled) {
                    return;
                }
                // The block is kept so the next load can page from its cursor; a blank cursor
                // means no further page will be requested.
                GifSearch.this.currentBlock = fullBlock;
                if (Utils.isNullOrBlankText(fullBlock.content.cursor)) {
                    GifSearch.this.endReached = true;
                }

                // loadedCount was set by the load task before the request, so only entries past it
                // are delivered.
                GifSearch.this.processContents(fullBlock.content, GifSearch.this.currentResponse, GifSearch.this.query, PageLoader.this.listener, GifSearch.this.loadedCount);
            }

            public final void onError(BootcampApi.ErrorCode error) {
                if (PageLoader.this.cancelled) {
                    return;
                }
                StringBuilder messageTemplate = new StringBuilder("Error searching for gifs.");
                if (error != null) {
                    messageTemplate.append(' ').append(error);
                }
                String message = messageTemplate.toString();

                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.error("GifSearch", message);
                }

                // Clearing the loader and ending the search before posting the error makes later
                // requestNextPage calls on this search return at once.
                GifSearch.this.loader = null;
                GifSearch.this.endReached = true;
                GifSearch.this.postResult(PageLoader.this.listener, GifSearch.this.query, error);
            }

            public final void onComplete() {
                if (PageLoader.this.cancelled) {
                    return;
                }
                if (Log.logLevel <= android.util.Log.DEBUG) {
                    Log.debug("GifSearch", "Got all results from the server.");
                }

                // Apart from cancel, only here and in onError is the loader cleared, so
                // requestNextPage on the same search waits for this before loading another page.
                GifSearch.this.loader = null;
            }
        };
        final Runnable loadTask = new Runnable() {
            public final void run() {
                if (!PageLoader.this.cancelled) {
                    ContentBlock searchBlock;
                    // A caller response with an extend link is extended once, using that
                    // response's own cursor, with the delivered count reset to zero.
                    if (GifSearch.this.currentResponse != null && GifSearch.this.currentResponse.gifs != null && !Utils.isNullOrBlankText(GifSearch.this.currentResponse.gifs.extendUrl) && !GifSearch.this.initialShown) {
                        GifSearch.this.initialShown = true;
                        GifSearch.this.loadedCount = 0;
                        client.wssid = GifSearch.this.referrer;
                        BootcampApi api = client;
                        String extendUrl = GifSearch.this.currentResponse.gifs.extendUrl;
                        String cursor = GifSearch.this.currentResponse.gifs.cursor;
                        String key = GifSearch.this.apiKey;
                        UUID requestId = UUID.randomUUID();
                        BootcampApi.ContentBlockListener callback = PageLoader.this.responseListener;
                        // Without both an extend url and a cursor, the listener gets
                        // INVALID_PARAMETERS and no request is sent.
                        if (!Utils.isNullOrBlankText(extendUrl) && !Utils.isNullOrBlankText(cursor) && requestId != null && callback != null) {
                            BootcampApi.ContentExtendCallback handler = api.new ContentExtendCallback(callback, extendUrl);
                            api.sendRequest("GET", Utils.appendQueryParam(Uri.parse(extendUrl), "cursor", cursor).toString(), key, requestId, api.wrapJsonListener(handler));
                        } else {
                            Log.error("BootcampApi", "getMoreContent: invalid parameters");
                            if (callback != null) {
                                callback.onError(BootcampApi.ErrorCode.INVALID_PARAMETERS);
                            }
                        }
                    } else if (GifSearch.this.currentBlock != null) {
                        searchBlock = GifSearch.this.currentBlock;
                        // Entries of the next page before this count are skipped: with 20 entries
                        // held, delivery starts at entry 20.
                        GifSearch.this.loadedCount = searchBlock.content.size();
                        if (!Utils.isNullOrBlankText(GifSearch.this.currentBlock.content.cursor)) {
                            client.wssid = GifSearch.this.referrer;
                            BootcampApi api = client;
                            ContentBlock block = GifSearch.this.currentBlock;
                            String key = GifSearch.this.apiKey;
                            UUID requestId = UUID.randomUUID();
                            BootcampApi.ContentBlockListener callback = PageLoader.this.responseListener;
                            if (block != null && !Utils.isEmptyList(block.content) && !Utils.isNullOrBlankText(block.content.cursor) && requestId != null && callback != null) {
                                BootcampApi.ContentBlockCallback handler = api.new ContentBlockCallback(block, callback);
                                // The next page is requested from the block's extend url with its
                                // cursor added as a query parameter.
                                api.sendRequest("GET", Utils.appendQueryParam(Uri.parse(block.content.extendUrl), "cursor", block.content.cursor).toString(), key, requestId, api.wrapJsonListener(handler));
                            } else {
                                Log.error("BootcampApi", "getMoreContent: invalid parameters");
                                if (callback != null) {
                                    callback.onError(BootcampApi.ErrorCode.INVALID_PARAMETERS);
                                }
                            }
                        }
                    } else {
                        if (Log.logLevel <= android.util.Log.DEBUG) {
                            Log.debug("GifSearch", "initial search query");
                        }

                        // Fresh search of the Tenor provider, with the delivered count reset to
                        // zero.
                        GifSearch.this.loadedCount = 0;
                        BootcampApi api = client;
                        String searchQuery = GifSearch.this.query;
                        ContentProviders.Provider provider = ContentProviders.Provider.Tenor;
                        String key = GifSearch.this.apiKey;
                        UUID requestId = UUID.randomUUID();
                        int limit = GifSearch.this.pageSize;
                        BootcampApi.ContentBlockListener callback = PageLoader.this.responseListener;
                        if (provider == null || Utils.isNullOrBlankText("image/gif") || Utils.isNullOrBlankText(key) || callback == null) {
                            Log.error("BootcampApi", "getContentFromContentProvider: invalid parameters");
                            if (callback != null) {
                                callback.onError(BootcampApi.ErrorCode.INVALID_PARAMETERS);
                            }
                        }
                        try {
                            // The url is itemsBySourceUrl followed by the provider, the encoded
                            // query when not blank, the gif mime type, and pageSize as the limit;
                            // a blank query sends no query term.
                            StringBuilder urlBuilder = new StringBuilder(BootcampApi.itemsBySourceUrl);
                            urlBuilder.append(provider);
                            if (!Utils.isNullOrBlankText(searchQuery)) {
                                urlBuilder.append("&query=");
                                urlBuilder.append(URLEncoder.encode(searchQuery, "UTF-8"));
                            }
                            String url = urlBuilder.append("&mimeType=").append("image/gif").append("&limit=").append(limit).toString();
                            // placeholder block that carries the request url for later pages
                            JSONObject blockJson = new JSONObject();
                            blockJson.put("blockType", ContentBlock.BlockType.IMAGES);
                            blockJson.put("extendUrl", url);
                            api.sendRequest("GET", url, key, requestId, api.wrapJsonListener(api.new ContentBlockCallback(ContentBlock.fromJson(blockJson), callback)));
                        } catch (JSONException e) {
                            Log.error("BootcampApi", "getContentFromContentProvider: Error creating dummy ContentBlock");
                            callback.onError(BootcampApi.ErrorCode.JSON_ENCODING_ERROR);
                        } catch (UnsupportedEncodingException e) {
                            Log.info("BootcampApi", "getSrp: Error encoding query: " + e);
                            callback.onError(BootcampApi.ErrorCode.ERROR_ENCODING_QUERY);
                        }
                    }

                    // The time is taken after dispatching, whichever branch ran, so the next
                    // two-second window counts from here.
                    GifSearch.this.lastRequestTime = System.currentTimeMillis();
                }
            }
        };

        public final void cancel() {
            // Removing the queued task stops a scheduled load that has not started; the flag then
            // silences callbacks of a request already sent.
            SingletonExecutor.getInstance().executor.remove(this.loadTask);
            this.cancelled = true;
            // With currentResponse and query cleared, requestNextPage treats any following call as
            // a new search, because its identity and query checks no longer match.
            GifSearch.this.currentBlock = null;
            GifSearch.this.query = null;
            GifSearch.this.currentResponse = null;
        }
    }

    /**
     * Hands out increasing int ids for content blocks so a block can be stored under an id and
     * taken back once.
     */
    static final class BlockRegistry {
        static int nextId = 0;
        static LongSparseArray<ContentBlock> blocks = new LongSparseArray<>();

        static int register(ContentBlock block) {
            if (block == null) {
                // A null block is not stored and gets -1.
                return -1;
            }
            blocks.put(nextId, block);
            // The id is returned before incrementing, so ids run 0, 1, 2 and onward.
            return nextId++;
        }

        static ContentBlock take(int id) {
            LongSparseArray<ContentBlock> registry = blocks;
            long key = id;
            ContentBlock block = registry.get(key);
            // Taking removes the entry, so a second take of the same id, like an unknown id,
            // yields null.
            blocks.delete(key);
            return block;
        }
    }
}
