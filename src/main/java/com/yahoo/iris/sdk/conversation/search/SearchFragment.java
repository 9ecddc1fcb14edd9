/*
 * Search screen that turns debounced typing and connectivity changes into queries on a search
 * store and shows the resulting rows. Each text change and each connection state is queued on
 * textChangeDebouncer, and the queued runnables call SearchViewModel.updateQuery, which commits
 * the trimmed query and connection code and starts a search. Results come back through
 * SearchResultAction, which builds a DataFetcher whose handlers build rows, install an adapter and
 * apply a view state. That state drives the empty text, icon and loading flag through data
 * binding. The view model is created in onItemsPopulated and added to the releasables list, while
 * the subscriptions opened in onActivityCreated are closed in onDestroyView.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import com.yahoo.iris.lib.DataFetcher;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.ScopedObject;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.ConnectivityHelper;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DebounceTimer;
import com.yahoo.iris.sdk.utils.ListDividerDecoration;
import com.yahoo.iris.sdk.utils.DrawableDecorator;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.TextWatcherAdapter;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.SearchFragmentBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * Screen that lets the user search their messages.
 */
public final class SearchFragment extends BaseFragment {

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /* package */ @Inject Lazy<ToastUtils> uiUtilsProvider;
    /* package */ @Inject Lazy<SearchRowBuilder> searchStoreProvider;

    /* package */ final DebounceTimer textChangeDebouncer;

    /* package */ SearchFragmentBinding binding;
    /* package */ SearchViewModel viewModel;
    /* package */ String pendingQuery;
    /* package */ ConnectivityHelper connectionMonitor;

    /**
     * Non-null only while the connection-state sink is open: onActivityCreated opens it, and
     * onDestroyView closes and nulls it.
     */
    private ScopedObject stateSubscription;
    /**
     * Subscription to the view model's hasResults, set in onActivityCreated and disposed in
     * onDestroyView.
     */
    private Disposable searchSubscription;

    public SearchFragment() {
        // The debouncer is given the main looper and a delay of 250. It is created with the
        // fragment rather than its view and is closed only in onDestroy, so it spans view
        // recreation.
        textChangeDebouncer = new DebounceTimer(Looper.getMainLooper(), 250L);
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        // Fills the two lazy providers that onViewCreated and onItemsPopulated call get() on, so
        // it must run before them.
        component.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The binding has to exist before onViewCreated, onActivityCreated and onDestroyView, since each of them reads it.
        binding = (SearchFragmentBinding) inflateBinding(inflater, group, R.layout.mischief_fragment_search);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final RecyclerView recycler = binding.recycler;
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setHasFixedSize tells RecyclerView that adapter changes never alter the recycler's own
        // size, so it can skip a full relayout when rows change.
        recycler.setHasFixedSize(true);

        final Context context = recycler.getContext();
        final Drawable dividerDrawable = uiUtilsProvider.get().getDrawable(context, R.drawable.mischief_search_divider);
        // The decorator asks recycler.getAdapter() on each call instead of keeping an adapter, so
        // it follows the new SearchAdapter that each ResultsAction installs.
        final DrawableDecorator dividerDecorator = new DrawableDecorator() {
            @Override
            public Drawable decorate(Drawable drawable, int position) {
                // only rows of view type 0 or 1 get a divider
                final int itemViewType = recycler.getAdapter().getItemViewType(position);
                return (itemViewType == 0) ||
                        (itemViewType == 1) ? drawable : null;
            }
            @Override
            public boolean shouldDecorate() {
                return false;
            }
        };
        recycler.addItemDecoration(new ListDividerDecoration(context, dividerDrawable, dividerDecorator));

        uiUtilsProvider.get().createKeyboardHidingScrollListener(recycler);
        // View.postDelayed queues RequestFocusRunnable on the input with a 600 ms delay instead of
        // requesting focus now.
        binding.searchInput.postDelayed(new RequestFocusRunnable(this), 600L);
    }

    @Override
    public final void onItemsPopulated(List<Releasable> releasables, Bundle savedInstanceState) {
        final IrisActivity activity = (IrisActivity) getActivity();
        // The search store comes from the lazily injected provider, so setComponent must have
        // filled searchStoreProvider first.
        SearchStoreFragment searchController = searchStoreProvider.get().getSearchController(activity);
        // The constructor reads the query saved under "query" and starts a search for it at once.
        // onActivityCreated dereferences viewModel, so this must run before it.
        viewModel = new SearchViewModel(activity, savedInstanceState, searchController);
        // Added to releasables so that releasing them calls close, which cancels the current
        // search.
        releasables.add(viewModel);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar(binding.toolbar);

        // Built again on every onActivityCreated call; onDestroyView unbinds it again.
        connectionMonitor = new ConnectivityHelper(screenComponent, binding.connectivityView);
        // This bind is undone by the unbind in onDestroyView.
        connectionMonitor.bind();
        binding.setSearchViewModel(viewModel);
        binding.setConnectivityViewModel(connectionMonitor.airplaneModeHandler);
        binding.searchInput.setEnabled(true);
        binding.searchInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The Editable itself is handed over, so TextChangeRunnable reads the text when
                // the debounced run happens, not at the time of this edit.
                textChangeDebouncer.debounce(new TextChangeRunnable(SearchFragment.this, s));
            }
        });

        // The subscription is opened only when none is active, which prevents a second
        // connectivity sink when onActivityCreated runs twice without onDestroyView between.
        if (PreconditionUtils.checkCondition(stateSubscription == null, "Resuming already active state sink")) {
            stateSubscription = connectionMonitor.getState().observe(new ConnectionStateAction(this));
        }

        // clear the pending query once a search produced results
        final BehaviorSubject<Boolean> hasResults = viewModel.hasResults;
        // hasResults is subscribed on this scheduler and observed on the main thread, so
        // ClearPendingQueryAction runs on the main thread.
        // Errors from this stream are logged as handled exceptions and are not rethrown.
        searchSubscription = hasResults.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClearPendingQueryAction(this), YCrashManager::logHandledException);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (viewModel != null) {
            // The key "query" is the one the SearchViewModel constructor reads back; viewModel is
            // still null if onItemsPopulated has not run.
            outState.putString("query", viewModel.query);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // connectionMonitor is set in onActivityCreated, so this call also relies on that method
        // having run.
        connectionMonitor.unbind();
        // The close runs only if the subscription is open, and the field is reset so that a later
        // onActivityCreated can subscribe again.
        if (PreconditionUtils.checkNotNull(stateSubscription, "Stopping inactive connection state sink")) {
            stateSubscription.close();
            stateSubscription = null;
        }
        // searchSubscription is set in onActivityCreated, so onDestroyView must follow an onActivityCreated call or this line throws.
        searchSubscription.dispose();
        if (binding != null) {
            // Detaching the adapter and the view model means the binding no longer points at them
            // once the view is gone.
            binding.recycler.setAdapter(null);
            binding.setSearchViewModel(null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        textChangeDebouncer.close();
    }

    @Override
    public final String getScreenName() {
        return "search";
    }

    /**
     * Owns the state of one search screen: the observable fields the layout binds to, the
     * committed query and connection code, the results fetcher, and the row items, which it closes
     * whenever they are replaced. close cancels the search.
     */
    public static final class SearchViewModel implements Releasable {

        /**
         * Plain int constants that applyState switches on.
         */
        static final class ViewState {
            public static final int INITIAL = 1;
            public static final int LOADING = 2;
            public static final int RESULTS = 3;
            public static final int ERROR = 4;
            public static final int OFFLINE = 5;

            private static final int[] VALUES = new int[]{INITIAL, LOADING, RESULTS, ERROR, OFFLINE};

            public static int[] values() {
                // Returns a copy, so callers cannot alter VALUES.
                return VALUES.clone();
            }
        }

        /**
         * Null until ResultsAction installs an adapter, and null again after cancelSearch.
         */
        public final ObservableField<SearchAdapter> results = new ObservableField<>();
        public final ObservableBoolean loading = new ObservableBoolean();
        /**
         * Starts at View.GONE, hiding the empty view until applyState sets it.
         */
        public final ObservableInt emptyVisibility = new ObservableInt(View.GONE);
        public final ObservableField<String> emptyText = new ObservableField<>();
        public final ObservableField<Drawable> emptyIcon = new ObservableField<>();

        /* package */ final IrisActivity activity;
        /* package */ final BehaviorSubject<Boolean> hasResults;

        private final SearchStoreFragment searchStore;
        /**
         * Rows owned by this view model; replaceItems closes each one before the list is replaced.
         */
        private final List<SearchViewHolder.SearchRowItem> resultItems = new ArrayList<>();

        /* package */ DataFetcher<List<SearchViewHolder.SearchRowItem>> resultsList;

        /* package */ String query; // the last committed query
        /**
         * Starts at 0, so the first updateQuery whose code is not 0 counts as a change even with
         * the same text.
         */
        private int connectionState; // connection state of the last committed query

        /* package */ @Inject Lazy<Session> session;
        /* package */ @Inject Lazy<com.yahoo.iris.sdk.utils.ToastUtils> uiUtils;
        /* package */ @Inject Lazy<ScopeUtils> resultsHelper;
        /* package */ @Inject Lazy<ErrorDrawableResolver> drawableResolver;

        SearchViewModel(IrisActivity activity, Bundle savedInstanceState, SearchStoreFragment searchStore) {
            // Injection comes first so that session, uiUtils, resultsHelper and drawableResolver
            // are set before startSearch hands the store callbacks that use them.
            activity.getActivityComponent().inject(this);
            this.activity = activity;
            this.searchStore = searchStore;
            hasResults = BehaviorSubject.create();

            // A missing bundle or key gives the empty query; the restored text is not trimmed
            // here.
            this.query = savedInstanceState == null ? "" : savedInstanceState.getString("query", "");
            startSearch();
        }

        @Override
        public void close() {
            cancelSearch();
        }

        /* package */ void updateQuery(String newQuery, int searchConnectionState) {
            // Trimming first means that once "cat" is committed, typing "cat " with the same code
            // starts no search.
            newQuery = newQuery.trim();
            if (!newQuery.equals(query) || connectionState != searchConnectionState) {
                // stale is computed before connectionState is overwritten. It is true only when
                // the code changed, whether or not the text changed too, and false for a text-only
                // change.
                searchStore.stale = connectionState != searchConnectionState;
                connectionState = searchConnectionState;
                query = newQuery;
                // LOADING clears the empty text and icon and raises the loading flag. It does not
                // cancel the old search, so the old rows stay until replaced.
                applyState(ViewState.LOADING);
                startSearch();
            }
        }

        private void cancelSearch() {
            resultsHelper.get();
            // Closes the current results fetcher and forgets it, drops the adapter, and closes
            // every owned row through replaceItems(null).
            ScopeUtils.closeQuietly(resultsList);
            resultsList = null;
            results.set((SearchAdapter) null);
            replaceItems(null);
            // The store's summary fetcher may be null; when it exists, both of its callbacks are
            // cleared.
            if (searchStore.summaryFetcher != null) {
                searchStore.summaryFetcher.setCallbacks(null, null);
            }
        }

        private void startSearch() {
            // New callback objects are made for each search. Both read the view model's fields
            // when called, so they see whatever is committed at that time.
            final Action1<SearchParser.FileResultBucket> onSearchResult = new SearchResultAction(this);
            final Action1<Exception> onSearchError = new SearchErrorAction(this);
            searchStore.search(query, onSearchResult, onSearchError);
        }

        /* package */ void logSearchError(Exception e, String message) {
            // Only the log line depends on the log level; the handled-exception report and the
            // state change below always happen.
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("SearchFragmentViewModel", message, e);
            }

            YCrashManager.logHandledException(e);

            // The choice rests on the connection code committed with the last query, not the live
            // state: OFFLINE or UNAVAILABLE gives the offline screen, and any other code gives the
            // error screen.
            if (connectionState == Session.ConnectionState.OFFLINE.code || connectionState == Session.ConnectionState.UNAVAILABLE.code) {
                applyState(ViewState.OFFLINE);
            } else {
                applyState(ViewState.ERROR);
            }
        }

        /* package */ void applyState(int viewState) {
            // hasContent feeds emptyVisibility through visibilityFromBoolean, and a resource id
            // left at 0 means no text or icon.
            boolean hasContent = false;
            int emptyTextRes = 0;
            int emptyIconRes = 0;

            uiUtils.get();
            switch (viewState) {
                case ViewState.OFFLINE:
                    hasContent = true;
                    emptyTextRes = R.string.mischief_search_empty_no_connection;
                    emptyIconRes = R.drawable.mischief_ic_exclamation_48;
                    break;
                case ViewState.ERROR:
                    hasContent = true;
                    emptyTextRes = R.string.mischief_search_empty_screen_error;
                    emptyIconRes = drawableResolver.get().getErrorResource(activity, R.attr.mischief_drawable_empty_search_result_failure);
                    break;
                case ViewState.INITIAL:
                    hasContent = true;
                    emptyTextRes = R.string.mischief_search_empty_screen_find_messages;
                    emptyIconRes = drawableResolver.get().getErrorResource(activity, R.attr.mischief_drawable_empty_search);
                    break;
                case ViewState.RESULTS:
                    // The empty view shows only when the adapter has no rows. results must already
                    // hold an adapter here, which ResultsAction sets just before calling this.
                    hasContent = results.get().getItemCount() == 0;
                    emptyTextRes = R.string.mischief_search_empty_screen_no_results_found;
                    emptyIconRes = drawableResolver.get().getErrorResource(activity, R.attr.mischief_drawable_empty_search_result);
                    break;
                // LOADING and any unknown value keep the defaults: hasContent false and no text or
                // icon.
                case ViewState.LOADING:
                    default:
                        break;
            }

            emptyVisibility.set(ToastUtils.visibilityFromBoolean(hasContent));
            // Ids of 0 map to null instead of a resource lookup.
            emptyText.set(emptyTextRes == 0 ? null : activity.getResources().getString(emptyTextRes));
            emptyIcon.set(emptyIconRes == 0 ? null : android.support.v4.content.ContextCompat.getDrawable(activity, emptyIconRes));

            if (viewState == ViewState.OFFLINE) {
                uiUtils.get().getColorFromAttr(activity, R.attr.mischief_style_ui_color_6);
            }

            loading.set(viewState == ViewState.LOADING);

            // states without live results release the current search
            if (viewState == ViewState.INITIAL || viewState == ViewState.ERROR ||
                    viewState == ViewState.OFFLINE) {
                // cancelSearch nulls results, so the next RESULTS needs a fresh adapter, which
                // ResultsAction installs first.
                cancelSearch();
            }
        }

        /* package */ void replaceItems(List<SearchViewHolder.SearchRowItem> newItems) {
            // Old rows are closed before the list is cleared. A null argument only closes and
            // empties, and the new rows are closed on the next call.
            for (final SearchViewHolder.SearchRowItem item : resultItems) {
                item.close();
            }

            resultItems.clear();
            if (newItems != null) {
                resultItems.addAll(newItems);
            }
        }
    }
}
