/*
 * Shows GIF search results in a staggered grid. It drives a GifSearch instance and feeds the
 * GifAdapter with what that searcher returns. While the fragment is resumed, query and category
 * changes arrive through GifEventBus. Query changes are debounced and category changes are handled
 * at once; either one clears the list first when it differs from the currentQuery and
 * currentCategory being shown. The searcher answers through the SearchCallback methods, which
 * append to or replace the adapter items and switch between the loading, empty and error views.
 * Saved state keeps at most 50 items, the grid scroll position and the searcher's current block,
 * which is held in a registry under an int key.
 */
package comms.yahoo.com.gifpicker.lib;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.yahoo.mobile.client.share.bootcamp.BootcampApi;
import com.yahoo.mobile.client.share.content.ContentCategory;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.MainThreadPoster;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.widget.FujiProgressBar;
import comms.yahoo.com.gifpicker.R;
import comms.yahoo.com.gifpicker.lib.util.Debouncer;
import comms.yahoo.com.gifpicker.lib.util.GifEventBus;
import comms.yahoo.com.gifpicker.lib.util.GifScrollListener;

import java.util.ArrayList;
import java.util.List;

public final class GifSearchFragment extends Fragment implements GifAdapter.LoadMoreListener, SearchCallback {
    private GifSearch searcher;
    /**
     * Holds one slot per grid column and is filled on each scroll with the first completely
     * visible position of each span; it is sized in onActivityCreated to match the layout
     * manager's span count.
     */
    private int[] spanCounts;
    private StaggeredGridLayoutManager layoutManager;
    private RecyclerView gifList;
    private RecyclerView.OnScrollListener scrollListener;
    private FujiProgressBar progressBar;
    private View loadingContainer;
    private View emptyLayout;
    private TextView emptyTitleView;
    private TextView emptySubtitleView;
    private GifSeparatorView separatorView;
    /**
     * Its pending flag serves as a closed marker: onDestroy sets it, and after that no query task
     * is posted again.
     */
    private final Debouncer debouncer = new Debouncer();
    private GifAdapter adapter;
    private final EventCallback eventListener = new EventCallback();
    /**
     * The category and query of the data currently in the adapter; they decide whether a new
     * request appends to the list or clears it first.
     */
    private ContentCategory currentCategory;
    private String currentQuery;
    /**
     * The last category chosen through the category bus event; it is searched when the query text
     * is empty.
     */
    private ContentCategory selectedCategory;
    private boolean multiSelect = false;
    private boolean squareCheckmarks;

    @Override
    public final void onCreate(Bundle bundle) {
        // getArguments() must be non-null here, because every setting for the searcher and the
        // adapter is read from it without a check.
        super.onCreate(bundle);

        Bundle args = getArguments();
        String cookies = args.getString("key_cookies");
        int maxResults = args.getInt("key_max_results");
        int searchType = args.getInt("key_search_type");
        multiSelect = args.getBoolean("key_select_multiple");
        squareCheckmarks = args.getBoolean("key_enable_square_checkmark");
        String wssid = args.getString("key_wssid");
        searcher = new GifSearch(getActivity(), cookies, maxResults, searchType, wssid);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gifpicker_fragment_gif_search, container, false);
        gifList = (RecyclerView) view.findViewById(R.id.gifs);
        progressBar = (FujiProgressBar) view.findViewById(R.id.loading);
        loadingContainer = view.findViewById(R.id.loading_container);
        emptyLayout = view.findViewById(R.id.empty_layout);
        emptyTitleView = (TextView) view.findViewById(R.id.empty_text_view_title);
        emptySubtitleView = (TextView) view.findViewById(R.id.empty_text_view_subtitle);
        separatorView = (GifSeparatorView) view.findViewById(R.id.separator_view);
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // This runs after onCreateView, so gifList already exists and can receive its layout
        // manager and adapter.
        Activity activity = getActivity();

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int availableSpace = metrics.widthPixels;
        int minGifWidth = getResources().getDimensionPixelSize(R.dimen.gifpicker_gif_tile_min_width);
        int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.gifpicker_gif_vertical_spacing);
        // The column count is how many minimum-width tiles plus spacing fit across the screen
        // width, e.g. 1080 / (300 + 12) = 3 columns, which gives each photo a width of 1080 / 3 =
        // 360.
        int spans = availableSpace / (minGifWidth + verticalSpacing);

        // A screen narrower than one tile gives 0 columns, which would break the division below
        // and the grid, so the case is logged as a handled exception and one column is used
        // instead.
        if (spans == 0) {
            IllegalStateException exception = new IllegalStateException("Trying to arrange gif picker with "
                    + "zero columns given " + availableSpace + " availableSpace and " + minGifWidth
                    + " minGifWidth and margin " + verticalSpacing);
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("GifSearchFragment", "Photo Picker with zero columns", exception);
            }
            YCrashManager.logHandledException(exception);
            spans = 1;
        }

        int photoWidth = availableSpace / spans;
        spanCounts = new int[spans];
        layoutManager = new StaggeredGridLayoutManager(spans, 1);
        gifList.setLayoutManager(layoutManager);
        gifList.setHasFixedSize(true);
        gifList.addItemDecoration(new SpacingDecoration(verticalSpacing, verticalSpacing));

        // The activity is passed to the adapter as its OverlayBinder only when it implements that
        // interface; otherwise the adapter gets null.
        OverlayBinder fragment = activity instanceof OverlayBinder ? (OverlayBinder) activity : null;
        adapter = new GifAdapter(photoWidth, this, searcher.pageSize, this.multiSelect, fragment, squareCheckmarks);
        gifList.setAdapter(adapter);

        gifList.addOnScrollListener(new GifScrollListener(getActivity(), adapter));
        // The list starts in the loading state until the first searcher callback calls
        // refreshEmptyState.
        setLoading(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Events are received only between onResume and onPause, so a query typed while the
        // fragment is paused never reaches the searcher.
        GifEventBus.subscribe(eventListener, GifEventBus.EventType.SEARCH_QUERY_CHANGED_EVENT,
                GifEventBus.EventType.GIF_CATEGORY_SELECTED_EVENT, GifEventBus.EventType.EXTERNAL_NOTIFICATION_EVENT,
                GifEventBus.EventType.SEARCH_QUERY_STARTED_EVENT);
    }

    @Override
    public final void onPause() {
        super.onPause();
        GifEventBus.unsubscribe(eventListener);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (gifList != null) {
            // A new listener is created on each start and the same instance is removed in onStop,
            // so the two calls must stay paired.
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // On touch hide keyboard
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        Activity activity = getActivity();
                        if (!Utils.isActivityGone(activity)) {
                            View focusedView = activity.getCurrentFocus();
                            // With nothing focused, the decor view's window token is used so the
                            // keyboard can still be hidden.
                            if (focusedView == null) {
                                focusedView = activity.getWindow().getDecorView();
                            }

                            if (focusedView != null) {
                                InputMethodManager inputMethodManager = (InputMethodManager) activity
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (inputMethodManager != null) {
                                    inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            }
                        }
                    }
                }

                @Override
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    StaggeredGridLayoutManager layoutManager = GifSearchFragment.this.layoutManager;
                    int[] lastPositions = GifSearchFragment.this.spanCounts;
                    // When spanCounts exists it is reused as the output buffer, so the positions
                    // are written straight into the field that the next line reads.
                    int[] into = lastPositions == null ? new int[layoutManager.getSpanCount()] : lastPositions;
                    if (into.length < layoutManager.getSpanCount()) {
                        throw new IllegalArgumentException("Provided int[]'s size must be more than or equal"
                                + " to span count. Expected:" + layoutManager.getSpanCount() + ", array size:"
                                + into.length);
                    }

                    // First completely visible item position of each span
                    layoutManager.findFirstCompletelyVisibleItemPositions(into);

                    // The separator type depends only on the first span: if its first completely
                    // visible item is position 0 the type is 0, and any other position gives 1.
                    GifSearchFragment.this.separatorView.setType(GifSearchFragment.this.spanCounts[0] != 0 ? 1 : 0);
                }
            };
            gifList.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (gifList != null) {
            gifList.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public final void onDestroy() {
        // The search is cancelled before the debouncer is closed and the adapter detached, so no
        // late callback fills a list that is going away.
        searcher.cancel();

        // If the debouncer is already marked pending, the close is logged rather than repeated;
        // otherwise marking it pending blocks the debounce path in EventCallback.
        if (debouncer.pending) {
            Debouncer.logError("Trying to close a closed debouncer");
        } else {
            debouncer.pending = true;
            debouncer.cancel();
        }

        // Detaching the adapter releases the RecyclerView's hold on it before the fragment is
        // destroyed.
        gifList.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null) {
            return;
        }


        // only the first 50 items are saved
        ArrayList<GifItem> list;
        // For example, 120 loaded items produce a new 50-element list, while 30 items are saved by
        // passing adapter.items itself.
        if (adapter.items.size() > 50) {
            list = new ArrayList<>(50);
            for (int i = 0; i < 50; i++) {
                list.add(adapter.items.get(i));
            }
        } else {
            list = adapter.items;
        }
        outState.putParcelableArrayList("gifData", list);
        outState.putString("queryForCurrentData", adapter.searchQuery);
        outState.putBoolean("isAtEnd", adapter.endReached);
        outState.putSerializable("errorCode", adapter.responseCode);

        Parcelable parcelable = layoutManager.onSaveInstanceState();
        outState.putParcelable("recyclerViewState", parcelable);
        outState.putString("key_gif_search_fragment_current_query", currentQuery);
        outState.putParcelable("key_gif_search_fragment_current_category", currentCategory);
        outState.putParcelable("key_gif_search_fragment_selected_category", selectedCategory);

        // The searcher's block is registered, and its key stored, only when Utils.isEmptyBundle
        // reports the bundle as non-empty; onViewStateRestored reads it back under the same
        // condition.
        if (!Utils.isEmptyBundle(outState)) {
            outState.putInt("data_GIF_result", GifSearch.BlockRegistry.register(searcher.currentBlock));
            outState.putString("key_wssid", searcher.referrer);
            outState.putBoolean("key_top_results_shown", searcher.initialShown);
        }
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        // The adapter and layoutManager used below are created in onActivityCreated, which runs
        // before this callback.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }

        ArrayList<GifItem> list = savedInstanceState.getParcelableArrayList("gifData");
        // A missing or empty saved list leaves the adapter's items unchanged instead of replacing
        // them.
        if (!Utils.isEmptyList(list)) {
            adapter.setItems(list);
        }

        adapter.searchQuery = savedInstanceState.getString("queryForCurrentData");
        adapter.endReached = savedInstanceState.getBoolean("isAtEnd", false);
        adapter.responseCode = (BootcampApi.ErrorCode) savedInstanceState.get("errorCode");

        if (!Utils.isEmptyBundle(savedInstanceState)) {
            // When the key is absent, -1 is passed to take.
            searcher.currentBlock = GifSearch.BlockRegistry.take(savedInstanceState.getInt("data_GIF_result",
                    -1));
            searcher.referrer = savedInstanceState.getString("key_wssid");
            searcher.initialShown = savedInstanceState.getBoolean("key_top_results_shown");
        }

        Parcelable parcelable;
        parcelable = savedInstanceState.getParcelable("recyclerViewState");
        layoutManager.onRestoreInstanceState(parcelable);
        currentQuery = savedInstanceState.getString("key_gif_search_fragment_current_query");
        currentCategory = savedInstanceState.getParcelable("key_gif_search_fragment_current_category");
        // The searcher's query and response are brought in line with the restored query and
        // category, so the next page request continues the same search.
        searcher.query = currentQuery;
        searcher.currentResponse = currentCategory;

        selectedCategory = savedInstanceState.getParcelable("key_gif_search_fragment_selected_category");
        // The loading state set in onActivityCreated is cleared here, and the empty layout is
        // shown when nothing was restored.
        refreshEmptyState(adapter.getItemCount() == 0);
    }

    // State Management
    private void setLoading(boolean loading) {
        if (loading) {
            // The spinner appears only if loading lasts longer than 500 ms, so fast responses
            // never flash it; calling this with false removes the pending task before it runs.
            MainThreadPoster.postDelayed(showLoadingTask, 500);
            emptyTitleView.setVisibility(View.GONE);
            emptySubtitleView.setVisibility(View.GONE);
        } else {
            MainThreadPoster.getHandler().removeCallbacks(showLoadingTask);
            loadingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * This ends the loading state and shows either the grid or the empty layout, never both.
     */
    private void refreshEmptyState(boolean empty) {
        setLoading(false);
        setEmptyLayoutVisible(empty);
    }

    private void setEmptyLayoutVisible(boolean visible) {
        if (visible) {
            gifList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            gifList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Offline shows only a title. Other errors show a title and a subtitle, and the subtitle is
     * left as it was in the offline case.
     */
    private void showErrorState(boolean offline) {
        if (offline) {
            emptyTitleView.setText(R.string.gifpicker_network_offline);
            emptyTitleView.setVisibility(View.VISIBLE);
        } else {
            emptyTitleView.setText(R.string.gifpicker_error_loading_gifs_title);
            emptySubtitleView.setText(R.string.gifpicker_error_loading_gifs_subtitle);
            emptyTitleView.setVisibility(View.VISIBLE);
            emptySubtitleView.setVisibility(View.VISIBLE);
        }
    }

    // Recycler Scroll Listeners
    @Override
    public final void onLoadMore() {
        // The next page is requested for whatever query and category are currently shown, so it
        // adds to the current results.
        searcher.requestNextPage(currentCategory, currentQuery, this);
    }

    // Search API Handlers
    private void resetSearch() {
        // The items are cleared and the adapter notified before the search is cancelled, so the
        // grid never shows results from the old query under the new one.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        searcher.cancel();
        setLoading(true);
        // Both the grid and the empty layout are hidden while the delayed spinner is pending.
        gifList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onPageChanged(String query, int pageLoaded) {
        adapter.endReached = searcher.endReached;

        // reset view state
        if (pageLoaded == 0) {
            this.currentQuery = query;
            refreshEmptyState(adapter.getItemCount() == 0);
            emptyTitleView.setText(R.string.gifpicker_no_results);
            emptyTitleView.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onGifsLoaded(ContentCategory category, String searchQuery, List<GifItem> gifs) {
        this.adapter.endReached = searcher.endReached;

        // Results for the query and category already shown are appended; results for any other
        // pair replace the whole list.
        if (Utils.equal(searchQuery, this.currentQuery) && Utils.equal(category, this.currentCategory)) {
            // An append onto an empty list is only logged as a warning and the new gifs are
            // dropped; setItems must first have filled the list.
            if (adapter.items.size() == 0) {
                if (Log.logLevel <= android.util.Log.WARN) {
                    Log.warn("GifSearchRecyclerAdapter", "illegal state - call initializeWithData");
                }
            } else {
                if (gifs.size() > 0) {
                    int responseSize = gifs.size();
                    int previousCount = adapter.getItemCount();
                    adapter.items.addAll(gifs);
                    // The insert range starts one row before the old count. For example, 21 rows
                    // and 10 new gifs notify positions 20 to 29, or 9 rows once endReached is set.
                    adapter.notifyItemRangeInserted(previousCount - 1, responseSize - (adapter.endReached ? 1 : 0));
                } else {
                    // An empty page changes only the last row, so that row can update to show the
                    // new endReached state.
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
            }
        } else {
            this.adapter.setItems(gifs);
        }

        // These are recorded after the comparison above, so the check always tests the incoming
        // results against the previously shown pair.
        this.currentCategory = category;
        this.currentQuery = searchQuery;
        refreshEmptyState(this.adapter.getItemCount() == 0);
    }

    @Override
    public final void onCategorySelected(String category, BootcampApi.ErrorCode responseCode) {
        adapter.endReached = searcher.endReached;
        adapter.responseCode = responseCode;

        // A connection error clears the loading state and shows the offline message. Any other
        // code shows the general error text and uses the empty layout only when no items are
        // loaded.
        if (responseCode == BootcampApi.ErrorCode.RESPONSE_CODE_CONNECTION_ERROR) {
            refreshEmptyState(adapter.getItemCount() == 0);
            this.showErrorState(true);
        } else {
            setLoading(false);
            setEmptyLayoutVisible(adapter.getItemCount() <= 0);
            showErrorState(false);
        }
    }

    // Callbacks
    private final Runnable showLoadingTask = new Runnable() {
        @Override
        public final void run() {
            loadingContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    };

    final class EventCallback implements GifEventBus.Listener {
        @Override
        public final void onEvent(GifEventBus.Event event) {
            // The event type chooses the cast below, so each branch relies on the bus sending the
            // matching event subclass.
            if (event.getType() == GifEventBus.EventType.SEARCH_QUERY_CHANGED_EVENT) {
                String query = ((GifEventBus.QueryChangedEvent) event).query;
                ContentCategory category = null;
                // An empty query means the selected category is fetched.
                if (TextUtils.isEmpty(query)) {
                    category = selectedCategory;
                }

                // Trimmed as the searcher trims it, so a trailing space is still the search shown.
                final String searchQuery = query.trim();
                final ContentCategory searchCategory = category;

                Debouncer queryDebouncer = debouncer;
                // The task compares against currentQuery and currentCategory when it runs, not
                // when it is posted, so results that arrive during the delay are counted.
                Runnable task = new Runnable() {
                    @Override
                    public final void run() {
                        if (!Utils.equal(searchQuery, currentQuery)
                                || !Utils.equal(searchCategory, currentCategory)) {
                            resetSearch();
                        }
                        searcher.requestNextPage(searchCategory, searchQuery, GifSearchFragment.this);
                    }
                };
                // A pending debouncer has been closed by onDestroy, so the event is logged and
                // dropped.
                if (queryDebouncer.pending) {
                    Debouncer.logError("Trying to debounce on a closed debouncer");
                } else {
                    // Cancelling the previous task before posting this one means only the last
                    // query within delayMillis is searched.
                    queryDebouncer.cancel();
                    queryDebouncer.task = task;
                    MainThreadPoster.postDelayed(queryDebouncer.task, queryDebouncer.delayMillis);
                }
            } else if (event.getType() == GifEventBus.EventType.GIF_CATEGORY_SELECTED_EVENT) {
                selectedCategory = ((GifCategoriesRecyclerAdapter.GifCategorySelectedEvent) event).category;
                // Category selection is not debounced. A category other than the one shown clears
                // the list, and the chosen category's page is requested immediately.
                if (!Utils.equal(null, currentQuery)
                        || !Utils.equal(selectedCategory, currentCategory)) {
                    resetSearch();
                }
                searcher.requestNextPage(selectedCategory, null, GifSearchFragment.this);
            } else if (event.getType() == GifEventBus.EventType.EXTERNAL_NOTIFICATION_EVENT) {
                GifEventBus.ClickedListEvent eventData = (GifEventBus.ClickedListEvent) event;
                boolean isSelectionEvent = eventData.selected;
                Uri clickedImageUri = eventData.uri;
                if (GifSearchFragment.this.adapter != null) {
                    GifAdapter adapter = GifSearchFragment.this.adapter;
                    GifCache cache = GifCache.getInstance();
                    // A deselection only removes the matching entry from GifCache; the adapter
                    // rows are not refreshed in that branch.
                    if (!isSelectionEvent) {
                        cache.removeByUri(clickedImageUri);
                    } else {
                        int size = adapter.items.size();

                        // The search stops at the first item whose preview URI matches: that row
                        // is redrawn and its item cached, and later duplicates are not touched.
                        for (int i = 0; i < size; ++i) {
                            GifItem item = adapter.items.get(i);
                            if (item.previewUri.equals(clickedImageUri)) {
                                adapter.notifyItemChanged(i);
                                cache.add(item);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
