/*
 * Keeps search state for a single query in a retained fragment and drives the fetches behind it.
 * search decides whether to reuse stored work or start over. Starting over calls reset, which
 * clears the cache, cancels any fetch and drops results, and then a SummaryFetcher retrieves the
 * first page. When that page arrives, it stores the summary list and opens a MatchesSession seeded
 * with the first matches and continuation, whose getMore pages further through MatchesFetcher.
 * Both fetchers extend PagedFetcher, which posts a cache lookup on construction, parses reply JSON
 * in fetch and posts delivery through the main-thread helper.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.yahoo.iris.lib.RpcRequest;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.conversation.search.SearchParser.FileResultBucket;
import com.yahoo.iris.sdk.conversation.search.SearchParser.GroupReference;
import com.yahoo.iris.sdk.conversation.search.SearchParser.MessageResultBucket;
import com.yahoo.iris.sdk.conversation.search.SearchParser.Reference;
import com.yahoo.iris.sdk.conversation.search.SearchParser.ResultItem;
import com.yahoo.iris.sdk.conversation.search.SearchParser.SearchResult;
import com.yahoo.iris.sdk.conversation.search.SearchParser.SearchTarget;
import com.yahoo.iris.sdk.conversation.search.SearchParser.TeamReference;
import com.yahoo.iris.sdk.conversation.search.SearchParser.UserReference;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.injection.UserSearchPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import dagger.Lazy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search results for one query are kept across recreation so a repeated search reuses finished or
 * in-flight work instead of refetching.
 */
public final class SearchStoreFragment extends Fragment {

    /**
     * Compared with each search call to choose between reuse and reset, and saved across
     * instance-state restore.
     */
    String query;
    /**
     * Null until a summary page has been delivered. After that it holds every match fetched so far
     * for the current query.
     */
    MatchesSession matches;
    /**
     * When true, the next search resets even for an unchanged query. search then clears it.
     */
    boolean stale;
    Lazy<Session> sessionProvider;
    Lazy<ThreadUtils> mainThread;
    /**
     * Filled by the members injector. reset calls its get, so injection has to happen before the
     * first reset.
     */
    Lazy<UserSearchPreferences> cacheProvider;
    Lazy<SearchParser> parserProvider;
    Application application;
    /**
     * Last summary-fetch failure for the current query, replayed to later searches and cleared by
     * reset.
     */
    private Exception error;
    /**
     * Starts as an empty list, but reset sets it to null, so the summary passed to deliver can be
     * null.
     */
    private List<SearchResult> summaryItems = new ArrayList<>();
    /**
     * Non-null only while a summary fetch is in flight. The fetcher's own reset sets it back to
     * null.
     */
    SummaryFetcher summaryFetcher;

    /**
     * Released on every reset and on a finishing destroy, which resets its matches session.
     */
    final SearchState state = new SearchState();

    public static SearchStoreFragment newInstance() {
        SearchStoreFragment fragment = new SearchStoreFragment();
        Bundle args = new Bundle();

        // Page sizes are read back by the fetchers: 10 for the first summary request, 20 for each
        // later matches page.
        args.putInt("numInitialSummaryFetch", 10);
        args.putInt("numAdditionalMatchesFetch", 20);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields such as matches and summaryFetcher across
        // configuration changes. That is what allows onDestroy to skip cancelling when the
        // activity is not finishing.
        setRetainInstance(true);
        // Must come before reset below, because reset calls cacheProvider.get().
        ComponentHolder.getComponent(getContext()).injectSearch(this);
        // On restore only the query comes back; results are not saved, so the next search with
        // that query refetches.
        if (savedInstanceState != null) {
            this.query = savedInstanceState.getString("query");
            return;
        }

        // A fresh creation starts from a cleared cache and empty state.
        reset();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("query", this.query);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Fetches are cancelled only when the activity is really finishing, not on a configuration
        // change.
        if (!getActivity().isFinishing()) return;
        if (this.summaryFetcher != null) {
            this.summaryFetcher.cancel();
        }
        if (this.matches != null) {
            this.matches.reset();
        }
        this.state.release();
    }

    /**
     * Trace: searching "cats" twice while the first fetch is still running only swaps callbacks on
     * the second call. Searching "cats" again after it finished replays the error or the stored
     * results. Searching "dogs" next resets everything and starts a new SummaryFetcher.
     */
    public final void search(String s, Action1<FileResultBucket> resultHandler, Action1<Exception> exHandler) {
        // A null query is rejected here, before s.equals could be reached.
        if (!PreconditionUtils.checkNotNull(s, "query must be non-null")) {
            throw new IllegalStateException("query must be non-null");
        }
        // A new query, or a stale flag, drops all earlier results. With the same query, work is
        // reused in order: the in-flight fetch, then the stored error, then the delivered results.
        if (!s.equals(this.query) || this.stale) {
            reset();
            this.query = s;
            // The stale results are dropped now, so later searches for this query reuse the new ones.
            this.stale = false;
        } else {
            if (this.summaryFetcher != null) {
                // The in-flight fetch swaps in the new callbacks, so the earlier caller gets
                // nothing more.
                this.summaryFetcher.setCallbacks(resultHandler, exHandler);
                return;
            }
            if (this.error != null) {
                exHandler.call(this.error);
                return;
            } else if (matches != null) {
                deliver(resultHandler);
                return;
            }
        }

        // An empty query never goes to the network. It delivers a bucket with null matches and
        // whatever summary items remain.
        if (TextUtils.isEmpty(this.query)) {
            deliver(resultHandler);
        } else {
            // Constructing the fetcher starts it. The field marks it as in flight until its reset
            // clears the field.
            this.summaryFetcher = new SummaryFetcher(resultHandler, exHandler);
        }
    }

    /**
     * The cache is cleared first, so no entry from the old query can answer the new one.
     */
    private void reset() {
        cacheProvider.get().clear();
        // Null, not an empty list, until a new summary page arrives.
        this.summaryItems = null;
        this.error = null;

        // Cancelling sets the fetcher's flag, so its later steps stop instead of writing into the
        // new query's state.
        if (this.summaryFetcher != null) {
            this.summaryFetcher.cancel();
            this.summaryFetcher = null;
        }
        if (this.matches != null) {
            // The session's reset cancels any page fetch and posts its cache task before the field
            // is dropped.
            this.matches.reset();
            this.matches = null;
        }

        state.release();
    }

    private void deliver(Action1<FileResultBucket> resultHandler) {
        // A null handler makes delivery do nothing.
        if (resultHandler != null) {
            // Matches are null until a summary has arrived.
            resultHandler.call(new FileResultBucket(this.query, matches == null ? null : matches.items, this.summaryItems));
        }
    }

    /**
     * Returns null for a missing or unparseable cache entry, which callers treat as a cache miss.
     */
    static JSONObject parseJson(String cachedValue) {
        // Example: a truncated string such as "{" throws JSONException inside and comes back as
        // null.
        if (cachedValue == null) return null;
        try {
            return new JSONObject(cachedValue);
        } catch (JSONException e) {
            return null;
        }
    }

    public enum SearchTargetType {
        TEAM,
        ONE_ON_ONE
    }

    /**
     * Holds a second matches session, separate from the fragment's own matches field. release
     * resets that session but keeps the reference to it.
     */
    final class SearchState {
        SearchTargetType type;
        String lastQuery;
        MatchesSession matches;

        final void release() {
            if (this.matches != null) {
                this.matches.reset();
            }
        }
    }

    /**
     * Fetches the first page, summary plus initial matches. It uses the cache and sends
     * summary=true. Constructing it starts the fetch.
     */
    final class SummaryFetcher extends PagedFetcher {

        /**
         * Replaced by setCallbacks while the fetch is in flight, so the earlier handlers receive
         * nothing.
         */
        private Action1<FileResultBucket> onSuccess;
        private Action1<Exception> onError;

        SummaryFetcher(Action1<FileResultBucket> onSuccess, Action1<Exception> onError) {
            // The one-argument base constructor means cache enabled and no key or request
            // providers, with limit 10 from the arguments. getArguments() is non-null only when
            // the fragment came from newInstance.
            super(getArguments().getInt("numInitialSummaryFetch"));
            setCallbacks(onSuccess, onError);
        }

        final void setCallbacks(Action1<FileResultBucket> onSuccess, Action1<Exception> onError) {
            this.onSuccess = onSuccess;
            this.onError = onError;
        }

        @Override
        final String cacheKey() {
            // For example, the query "cats" gives the key "cats_summary".
            return query + "_summary";
        }

        @Override
        final void onResult(MessageResultBucket result) {
            // The summary list from this page replaces whatever summaryItems held before.
            summaryItems = result.items;
            // Later pages start from the summary's matches and continuation token, under the key
            // query + "_matches".
            matches = new MatchesSession(result.results, result.key, query + "_matches");
            deliver(this.onSuccess);
        }

        @Override
        final void onError(Exception error) {
            // The error is kept so a repeated search with the same query reports it without
            // refetching.
            SearchStoreFragment.this.error = error;
            // Without an error handler the failure is only recorded.
            if (this.onError != null) {
                this.onError.call(error);
            }
        }

        @Override
        final void reset() {
            // Clears the owner's pointer so the next search does not treat this finished fetch as
            // in flight.
            summaryFetcher = null;
        }
    }

    /**
     * Holds the growing list of matches for one query and pages through them with continuation
     * tokens.
     */
    final class MatchesSession {
        // Enclosing fragment, reached by the helper tasks of this package.
        final SearchStoreFragment fragment = SearchStoreFragment.this;
        /**
         * Non-null while a page request runs, and getMore checks it to avoid starting a second
         * request.
         */
        MatchesFetcher fetch;
        List<ResultItem> items;
        /**
         * The continuation is the server's next-page token, and the cache key is a base such as
         * "cats_matches".
         */
        String continuation, cacheKey;
        boolean hasFetched;
        Exception error;
        /**
         * Set only through the first constructor. The summary path passes null here.
         */
        final RpcRequest.RequestPreparer requestWriter;

        /**
         * Starts empty and unfetched, so hasMore is true until the first page completes.
         */
        MatchesSession(RpcRequest.RequestPreparer requestWriter, String cacheKey) {
            this(null, null, requestWriter, cacheKey);
        }

        MatchesSession(List<ResultItem> defaultResults, String continuation, String cacheKey) {
            this(defaultResults, continuation, null, cacheKey);
        }

        private MatchesSession(List<ResultItem> defaultResults, String continuation, RpcRequest.RequestPreparer requestWriter, String cacheKey) {
            // Seeded results count as a first fetch, so more pages exist only if the continuation
            // is non-empty.
            this.hasFetched = defaultResults != null;
            // Copied so that pages appended later never change the list the caller passed in.
            this.items = defaultResults == null ? null : new ArrayList<>(defaultResults);
            this.continuation = continuation;
            this.requestWriter = requestWriter;
            this.cacheKey = cacheKey;
        }

        /**
         * Example: a session seeded with continuation "abc" and no error gives true. Once a page
         * returns an empty continuation, it gives false.
         */
        final boolean hasMore() {
            // True before any fetch, then while the server returns a continuation. Any error stops
            // paging.
            return (!this.hasFetched || !TextUtils.isEmpty(this.continuation)) && (this.error == null);
        }

        /**
         * Cancelling first stops the running page fetch and posts the cache task before the fields
         * are cleared. The session object stays usable, and hasMore is true again afterwards.
         */
        final void reset() {
            cancel();
            this.items = null;
            this.error = null;
            this.continuation = null;
            this.hasFetched = false;
        }

        final void cancel() {
            cancelFetch();
            // The cache entry is invalidated later on the main thread, not during the cancel
            // itself.
            mainThread.get().postDelayed(new CacheSaveTask(this), 0L);
        }

        /**
         * Stops only the running request and forgets the fetcher, without the cache task that
         * cancel adds.
         */
        final void cancelFetch() {
            if (this.fetch != null) {
                this.fetch.cancel();
                this.fetch = null;
            }
        }

        /**
         * Each page's new items reach itemsHandler, while the session's items list keeps every
         * page.
         */
        final void getMore(Action1<List<ResultItem>> itemsHandler, Action1<Exception> exHandler) {
            // A page already in flight just gets the new callbacks; a second request is never
            // started.
            if (this.fetch != null) {
                this.fetch.setCallbacks(itemsHandler, exHandler);
                return;
            }

            // Callers must check hasMore first. If they don't, they get an empty list rather than
            // a request.
            if (!hasMore()) {
                PreconditionUtils.checkCondition(false, "Verify more are available via isMore before calling getMore");
                // The handler receives a fresh empty ArrayList of its own.
                itemsHandler.call(new ArrayList<>());
                return;
            }

            // Storing the fetcher marks a page as in flight until its reset clears the field.
            this.fetch = new MatchesFetcher(itemsHandler, exHandler, new ContinuationProvider(this), new RequestParamsProvider(this));
        }

        private final class MatchesFetcher extends PagedFetcher {
            private Action1<List<ResultItem>> onSuccess;
            private Action1<Exception> onError;

            MatchesFetcher(Action1<List<ResultItem>> onSuccess, Action1<Exception> onError, Func0<String> cacheKeyProvider, Func0<RpcRequest.RequestPreparer> requestParamsProvider) {
                // Later pages skip the cache and send summary=false.
                super(false, getArguments().getInt("numAdditionalMatchesFetch"), cacheKeyProvider, requestParamsProvider);
                setCallbacks(onSuccess, onError);
            }

            final void setCallbacks(Action1<List<ResultItem>> onSuccess, Action1<Exception> onError) {
                this.onSuccess = onSuccess;
                this.onError = onError;
            }

            @Override
            final String cacheKey() {
                // For example, "cats_matches" with continuation "abc" gives "cats_matches_abc".
                return MatchesSession.this.cacheKey + "_" + MatchesSession.this.continuation;
            }

            @Override
            final void onResult(MessageResultBucket result) {
                // Marked fetched before the append, so hasMore from here on depends only on the
                // continuation and the error.
                MatchesSession.this.hasFetched = true;
                if (MatchesSession.this.items == null) {
                    MatchesSession.this.items = new ArrayList<>();
                }

                // Pages are appended in arrival order, and the continuation moves to the server's
                // next token.
                MatchesSession.this.items.addAll(result.results);
                MatchesSession.this.continuation = result.key;
                if (this.onSuccess != null) {
                    // The handler gets only this page's results, for example 20 new items, not the
                    // accumulated list.
                    this.onSuccess.call(result.results);
                }
            }

            @Override
            final void onError(Exception error) {
                // A failure marks the session fetched and errored, so hasMore turns false.
                MatchesSession.this.hasFetched = true;
                MatchesSession.this.error = error;
                if (this.onError != null) {
                    this.onError.call(error);
                }
            }

            @Override
            final void reset() {
                // Clearing the session's pointer lets the next getMore start a new fetcher.
                MatchesSession.this.fetch = null;
            }
        }
    }

    /**
     * Base for one request. Construction posts a cache lookup, which falls back to the network on
     * a miss. The cancelled flag is checked at every later step.
     */
    abstract class PagedFetcher {
        // Enclosing fragment, reached by the helper tasks of this package.
        final SearchStoreFragment fragment = SearchStoreFragment.this;
        /**
         * True for the summary fetch and false for later match pages.
         */
        final boolean useCache;
        final int limit;
        /**
         * Null on the summary path. The matches path passes providers built on its session.
         */
        final Func0<String> cacheKeyProvider;
        final Func0<RpcRequest.RequestPreparer> requestParamsProvider;
        /**
         * Set by cancel and never cleared, so a cancelled fetcher stays cancelled.
         */
        final AtomicBoolean cancelled = new AtomicBoolean();

        /**
         * Non-null only while a network request is held. cancel stops it and finish clears it.
         */
        RpcRequest request;

        PagedFetcher(boolean useCache, int limit, Func0<String> cacheKeyProvider, Func0<RpcRequest.RequestPreparer> requestParamsProvider) {
            this.useCache = useCache;
            this.limit = limit;
            this.cacheKeyProvider = cacheKeyProvider;
            this.requestParamsProvider = requestParamsProvider;
            mainThread.get().postDelayed(new CachedFetchTask(this), 0L);
        }

        PagedFetcher(int limit) {
            this(true, limit, null, null);
        }

        /**
         * Repeated calls set the flag again and cancel the same request, if one is held.
         */
        final void cancel() {
            this.cancelled.set(true);
            if (this.request != null) {
                this.request.cancel();
            }
        }

        final void fetch(JSONObject cachedJson) {
            // A cancelled fetcher drops the reply without parsing or delivering it.
            if (this.cancelled.get()) return;

            SearchParser parser = parserProvider.get();
            // cachedJson must be non-null. A missing msg gives an empty string, which then becomes
            // an error target.
            String msg = cachedJson.optString("msg");
            SearchTarget result;
            // Any reply type other than "SearchResults" becomes an error target carrying that
            // message text.
            if (!"SearchResults".equals(msg)) {
                result = parser.new SearchTarget(msg);
            } else {
                JSONObject resultsJson = cachedJson.optJSONObject("results");
                // Filled first so the matches and summary mappers below can resolve entries by
                // reference key.
                Map<String, Reference> references = new ArrayMap<>();
                JSONArray referencesJson = SearchParser.optJsonArray(resultsJson, "references");
                if (referencesJson != null) {
                    for (int i = 0; i < referencesJson.length(); i++) {
                        JSONObject referenceJson = referencesJson.optJSONObject(i);
                        Reference reference = null;

                        // An entry that is not an object, has no type in key[0], or has an unknown
                        // type is skipped. A later entry with the same key replaces an earlier
                        // one.
                        if (referenceJson != null) {
                            JSONArray key = referenceJson.optJSONArray("key");
                            // Example: key ["User", "u42"] gives a UserReference with identifier
                            // "u42", while ["Bot", "x"] gives no reference.
                            String type = SearchParser.optStringAt(key, 0);
                            if (type != null) {
                                String identifier = SearchParser.optStringAt(key, 1);

                                switch (type) {
                                    case "Team":
                                        reference = new TeamReference(identifier, referenceJson);
                                        break;
                                    case "Group":
                                        reference = new GroupReference(identifier, referenceJson);
                                        break;
                                    case "User":
                                        reference = new UserReference(identifier, referenceJson);
                                        break;
                                }
                            }
                        }

                        if (reference != null) {
                            references.put(reference.key, reference);
                        }
                    }
                }

                // Continuation, matches and summary all come from the same results object, in this
                // constructor order.
                result = parser.new SearchTarget(new MessageResultBucket(
                        SearchParser.optStringValue(resultsJson, "continuation"),
                        SearchParser.parseObjectList(resultsJson, "matches", new ResultItemMapper(references)),
                        SearchParser.parseObjectList(resultsJson, "summary", new SearchResultMapper(references))
                ));
            }


            // Delivery is always posted to the main thread, even for a cache hit.
            mainThread.get().postDelayed(new SearchResultDelivery(SearchStoreFragment.this, result, new FetchFailureCallback(this), new FetchSuccessCallback(this)), 0L);
        }

        /**
         * The request is cleared before reset so the owner no longer sees it as in flight.
         */
        final void finish() {
            this.request = null;
            reset();
        }

        /**
         * Key for this request's cached reply. For match pages it includes the current
         * continuation.
         */
        abstract String cacheKey();

        /**
         * Success hook for each fetcher. It updates the owner's state and calls the current
         * success handler, if any.
         */
        abstract void onResult(MessageResultBucket result);

        /**
         * Failure hook for each fetcher. It records the error on the owner and calls the current
         * error handler, if any.
         */
        abstract void onError(Exception error);

        /**
         * Called from finish. Each subclass clears its owner's pointer to it so the next request
         * can start.
         */
        abstract void reset();
    }
}
