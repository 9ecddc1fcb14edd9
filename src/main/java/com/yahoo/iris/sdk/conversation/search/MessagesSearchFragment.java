/*
 * Shows message search results in a paged RecyclerView, either across recent messages or inside
 * one conversation. The static factories store name, conversation key and one-on-one flag as
 * arguments, and onItemsPopulated registers a ModelQuery whose CreateViewModelFunc reads them into
 * a MessagesViewModel. The model picks a SearchSource, loads the first page, and has
 * PostResultsAction post an ApplyResultsRunnable that sets the adapter. BindAdapterAction binds
 * the model and adds a scroll listener that pages through loadMore, each page going through a
 * DataFetcher. UnbindAction removes the listener and adapter when the query closes.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.DataFetcher;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DrawableDecorator;
import com.yahoo.iris.sdk.utils.ListDividerDecoration;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.databinding.FragmentSearchMessagesBinding;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.ArrayList;
import java.util.List;

import dagger.Lazy;

/**
 * Results view of a search term for recent or conversation messages.
 */
public final class MessagesSearchFragment extends BaseFragment {

  /**
   * Inflated in onCreateView. BindAdapterAction and UnbindAction reach the RecyclerView and the
   * view-model binding through it, so neither can run before the view exists.
   */
  FragmentSearchMessagesBinding binding;

  /**
   * Both are set by MessagesSearchFragmentInjector as DoubleCheck.lazy wrappers, so each
   * underlying instance is created on its first get.
   */
  Lazy<ToastUtils> uiUtilsProvider;
  Lazy<SearchRowBuilder> searchQueryFactoryProvider;

  /**
   * Installed by BindAdapterAction and removed, then cleared, by UnbindAction. It is kept here so
   * the same instance can be removed.
   */
  RecyclerView.OnScrollListener scrollListener;

  /**
   * Create an instance which searches all recent messages for the current user.
   */
  public static MessagesSearchFragment newRecentMessagesInstance() {
    // Null name and key with false mark recent search. MessagesViewModel checks that a null name
    // always comes with a null key and isOneOnOne false.
    return MessagesSearchFragment.createInstance(null, null, false);
  }

  /**
   * Create an instance which searches messages only in the given conversation.
   * @param name Name of the person if one on one, or the team
   * @param conversationId the unique group ID for this conversation.
   * @param isOneOnOne Whether or not this conversation is a one on one
   */
  public static MessagesSearchFragment newInstance(final String name, final String conversationId, boolean isOneOnOne) {
    return MessagesSearchFragment.createInstance(name, conversationId, isOneOnOne);
  }

  /**
   * The keys written here must match the ones CreateViewModelFunc reads. Null values are stored as
   * given and read back as null.
   */
  private static MessagesSearchFragment createInstance(final String name, final String conversationId, boolean isOneOnOne) {
    final MessagesSearchFragment fragment = new MessagesSearchFragment();

    final Bundle args = new Bundle();
    args.putString("args_name", name);
    args.putString("args_key", conversationId);
    args.putBoolean("args_is_one_on_one", isOneOnOne);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void setComponent(ActivityComponent component) {
    // The Lazy fields here and the inherited injected fields stay null until this injection runs.
    component.inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    lifecycleHelper.restore(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (FragmentSearchMessagesBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_search_messages);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    uiUtilsProvider.get();
    ToastUtils.hideKeyboard(getActivity());

    RecyclerView recyclerView = binding.recyclerView;
    android.support.v4.app.FragmentActivity activity = getActivity();
    // A LinearLayoutManager is required here, because BindAdapterAction casts getLayoutManager()
    // to it to call findLastVisibleItemPosition.
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.setHasFixedSize(true);

    Context context = binding.recyclerView.getContext();
    uiUtilsProvider.get();
    Drawable drawable = ToastUtils.getDrawable(context, R.drawable.mischief_search_divider);
    // For every position above zero, decorate hands back the search divider drawable unchanged.
    // Row 0 is the header that buildItems puts first.
    recyclerView.addItemDecoration(new ListDividerDecoration(context, drawable, new DrawableDecorator() {
      @Override
      public boolean shouldDecorate() {
        return false;
      }
      @Override
      public Drawable decorate(Drawable original, int position) {
        // no divider for the first row
        return position == 0 ? null : original;
      }
    }));
  }

  @Override
  public void onActivityCreated(Bundle savedState) {
    super.onActivityCreated(savedState);

    // Runs after onViewCreated, so binding.toolbar is already inflated.
    setupToolbar(binding.toolbar);
  }

  @Override
  public void onItemsPopulated(List<Releasable> items, Bundle savedInstanceState) {
    final IrisActivity activity = (IrisActivity) getActivity();
    // The query builds the view model through CreateViewModelFunc, passes it to BindAdapterAction,
    // and calls UnbindAction on close.
    final ModelQuery.ModelQueryBuilder modelBuilder = ModelQuery.newBuilder(new CreateViewModelFunc(this, activity));
    modelBuilder.modelHandler = new BindAdapterAction(this);
    modelBuilder.closeHandler = new UnbindAction(this);
    // Errors from the query are logged, reported as handled and shown as a toast. The application
    // used here is an inherited field filled by injectApplication.
    modelBuilder.errorHandler = (Action1<Throwable>) ex -> {
      if (Log.logLevel <= android.util.Log.ERROR) Log.errorWithMessageAndThrowable("MessagesFragment", "Exception getting search results", ex);
      YCrashManager.logHandledException(ex);
      uiUtilsProvider.get();
      ToastUtils.showToast(application, R.string.mischief_search_error, ToastUtils.ToastType.WARNING);
    };
    // The query is handed over through the Releasable list rather than kept in a field of this
    // fragment.
    items.add(modelBuilder.build());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home arrow pops the top back-stack entry. Any other item goes to the base
    // class.
    if (item.getItemId() == android.R.id.home) {
      final IrisActivity activity = (IrisActivity) getActivity();
      activity.getSupportFragmentManager().popBackStack();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public String getScreenName() {
    return "none";
  }

  /**
   * View model for one search. Its constructor starts the first load, items holds the adapter the
   * layout shows, and close shuts the paging fetcher and resets the source's matches. Each row
   * added through addItem is registered with this Scope.
   */
  public static final class MessagesViewModel extends Scope {
    Lazy<ToastUtils> uiUtilsProvider;
    Lazy<PhotoLoader> photoLoaderProvider;
    Lazy<Session> sessionProvider;
    Lazy<ScopeUtils> listManagerProvider;

    /**
     * ApplyResultsRunnable replaces the whole adapter for the first page. Later pages are appended
     * to the same adapter by UpdateListAction, and the scroll listener reads its item count.
     */
    public final ObservableField<SearchAdapter> items = new ObservableField<>();
    final IrisActivity activity;
    final SearchSource source;
    private final String matchingTitle;
    private final int searchMode;
    public final String title;

    /**
     * The scroll listener sets this before loadMore. FinishLoadAction clears it after a page is
     * built, and ResetLoadingAction clears it when loadMore reports an error. While it is true,
     * scrolling starts no new load.
     */
    boolean loadingMore;
    /**
     * Holds the latest load-more fetcher, replaced on each page by SubscribeLoadMoreAction and
     * closed in close. It is null until SubscribeLoadMoreAction first runs.
     */
    DataFetcher<List<SearchViewHolder.SearchRowItem>> loadSubscription;

    /**
     * Lets the matching header appear only once, in the first built list, so pages appended later
     * carry no second header.
     */
    private boolean recentHeaderAdded;

    MessagesViewModel(
        IrisActivity activity,
        SearchStoreFragment store,
        String name,
        String key,
        boolean isOneOnOne) {
      // Fills the four Lazy fields through the activity component before anything else in the
      // model can use them.
      activity.getActivityComponent().inject(this);
      this.activity = activity;
      this.matchingTitle = activity.getString(R.string.mischief_search_messages_matching, store.query);
      // The valid combinations are a non-null name with any key and flag, or a null name with a
      // null key and isOneOnOne false. For example, a null name with a non-null key violates it.
      PreconditionUtils.checkCondition(name != null || key == null && !isOneOnOne,
          "name == null implies recent messages");
      final boolean recent = name == null;
      // isOneOnOne true gives ONE_ON_ONE whatever the name. False with a null name gives RECENT,
      // and false with a name gives TEAM. Every message row is built with this mode.
      searchMode = isOneOnOne
          ? SearchMessageViewHolder.SearchMessageItem.SearchMessageType.ONE_ON_ONE
          : (recent ? SearchMessageViewHolder.SearchMessageItem.SearchMessageType.RECENT : SearchMessageViewHolder.SearchMessageItem.SearchMessageType.TEAM);
      // Recent search uses a fixed title. A one-on-one formats the other user's name into a string
      // resource, and a team shows its name directly.
      title = recent
          ? activity.getString(R.string.mischief_search_recent_messages_title)
          : isOneOnOne
          ? activity.getString(R.string.mischief_search_you_and_other_user, name)
          : name;
      // Key and flag matter only for a conversation source. A recent source searches the store's
      // current query.
      source = recent
          ? new RecentSearchSource(store)
          : new ConversationSearchSource(
              store,
              key,
              isOneOnOne
                ? SearchStoreFragment.SearchTargetType.ONE_ON_ONE
                : SearchStoreFragment.SearchTargetType.TEAM);
      // The first page goes through PostResultsAction, which posts the list to Dispatch.data
      // instead of setting items here. ConversationSearchSource calls back before load returns.
      source.load(new PostResultsAction(this));
    }

    @Override
    public void close() {
      // Closes the Scope first, then the paging fetcher, then resets the matches session held in
      // the shared store.
      super.close();
      listManagerProvider.get();
      ScopeUtils.closeQuietly(loadSubscription);
      source.release();
    }

    /**
     * Registers the item with this Scope through add(item, false) and puts whatever add returns
     * into the output list.
     */
    private void addItem(List<SearchViewHolder.SearchRowItem> items, SearchViewHolder.SearchRowItem item) {
      items.add(super.add(item, false));
    }

    /**
     * Builds one page of rows: the header on the first call only, a message row for each result
     * whose item has media, and a spinner row while the source has more. For example, a first page
     * of 3 results, 2 of them with media and more pending, gives 4 rows: header, 2 messages,
     * spinner. A null list yields only the header on the first call, plus the spinner if hasMore.
     */
    List<SearchViewHolder.SearchRowItem> buildItems(List<SearchParser.ResultItem> results) {
      final List<SearchViewHolder.SearchRowItem> output = new ArrayList<>();
      if (!recentHeaderAdded) {
        addItem(output, new SearchHeaderRow.SearchHeaderRowItem(matchingTitle));
        recentHeaderAdded = true;
      }
      if (results != null) {
        final ActivityComponent component = activity.getActivityComponent();
        for (final SearchParser.ResultItem i : results) {
          final SearchMessageViewHolder.SearchMessageItem item = new SearchMessageViewHolder.SearchMessageItem(component, i, searchMode);
          if(item.hasItemMedia()) {
            addItem(output, item);
          } else {
            // Rows without media are closed at once, since they are never shown or registered with
            // the Scope.
            item.close();
          }
        }
      }
      // hasMore is read after the page has arrived, so the spinner appears only when another page
      // can still be requested.
      if (source.hasMore()) {
        addItem(output, new SpinnerViewHolder.SpinnerItem());
      }
      return output;
    }

  }

  /**
   * Abstracts where results come from. load gives the first page to its callback, loadMore gives
   * the next page or an error, hasMore gates paging, and both implementations reset the store's
   * matches in release.
   */
  interface SearchSource {
    void load(Action1<List<SearchParser.ResultItem>> callback);
    void loadMore(Action1<List<SearchParser.ResultItem>> callback, Action1<Exception> onError);
    boolean hasMore();
    void release();
  }

  /**
   * Searches inside one conversation and keeps its paging state in store.state, so a later source
   * for the same conversation and type can reuse the cached items.
   */
  private static final class ConversationSearchSource implements SearchSource {
    private final SearchStoreFragment store;
    private final SearchStoreFragment.SearchTargetType queryType;
    private final String conversationId;

    ConversationSearchSource(SearchStoreFragment store, String conversationId, SearchStoreFragment.SearchTargetType queryType) {
      this.store = store;
      this.conversationId = conversationId;
      this.queryType = queryType;
    }

    @Override
    public void load(Action1<List<SearchParser.ResultItem>> callback) {
      final SearchStoreFragment.SearchState state = store.state;
      // True only when an earlier search has a stored type and either the conversation id or the
      // target type differs. For example, a last TEAM search in conversation A followed by TEAM in
      // conversation B gives true. A stored lastQuery with a null type counts as unchanged.
      boolean targetTypeChanged = state.lastQuery != null && state.type != null && (!state.lastQuery.equals(conversationId) || !queryType.equals(state.type));
      List<SearchParser.ResultItem> items;
      // The type is stored before the branch, so the next load compares against this one.
      state.type = queryType;
      // For the same conversation and type as before, the cached items are handed back without
      // creating a new session.
      if (state.lastQuery != null && !targetTypeChanged) {
        items = state.matches.items;
      } else {
        state.lastQuery = conversationId;
        // The old session is reset before the new one replaces it.
        if (state.matches != null) {
          state.matches.reset();
        }
        // Teams are matched by teamId, one-on-one conversations by groupId.
        String key = SearchStoreFragment.SearchTargetType.TEAM == queryType
            ? "teamId"
            : "groupId";
        state.matches = store.new MatchesSession(
            new KeyValueRequestWriter(key, conversationId),
            conversationId);
        // An empty first list still lets buildItems add the header and, if hasMore, the spinner.
        // Matches then arrive through loadMore.
        items = new ArrayList<>();
      }
      callback.call(items);
    }

    @Override
    public boolean hasMore() {
      SearchStoreFragment.SearchState state = store.state;
      // Both hasMore and loadMore expect load to have created state.matches first.
      return PreconditionUtils.checkNotNull(state.matches, "call getMatches first") && state.matches.hasMore();
    }

    @Override
    public void loadMore(Action1<List<SearchParser.ResultItem>> resultsCallback, Action1<Exception> errorCallback) {
      SearchStoreFragment.SearchState state = store.state;
      if (PreconditionUtils.checkNotNull(state.matches, "call getMatches first")) {
        state.matches.getMore(resultsCallback, errorCallback);
      }
    }

    @Override
    public void release() {
      SearchStoreFragment.SearchState state = store.state;
      if (state.matches != null) {
        state.matches.reset();
      }
    }
  }

  /**
   * Searches recent messages. Its paging state lives in store.matches, which stays null until a
   * search has produced matches.
   */
  private static final class RecentSearchSource implements SearchSource {
    private final SearchStoreFragment store;

    RecentSearchSource(SearchStoreFragment store) {
      this.store = store;
    }

    @Override
    public void load(Action1<List<SearchParser.ResultItem>> callback) {
      // Runs the store's search for its current query, with MatchesCallback wrapping the caller's
      // callback.
      store.search(store.query, new MatchesCallback(store, callback), null);
    }

    @Override
    public boolean hasMore() {
      // False while no matches exist, so the scroll listener never calls loadMore before a search
      // has produced them.
      return store.matches != null && store.matches.hasMore();
    }

    @Override
    public void loadMore(Action1<List<SearchParser.ResultItem>> callback, Action1<Exception> errorCallback) {
      // Throws IllegalStateException whenever checkNotNull reports false, that is, when this is
      // called before store.matches exists.
      if (!PreconditionUtils.checkNotNull(store.matches, "only call getMore after a successful callback from setQuery with non-null results")) {
        throw new IllegalStateException("only call getMore after a successful callback from setQuery with non-null results");
      }
      store.matches.getMore(callback, errorCallback);
    }

    @Override
    public void release() {
      if (store.matches != null) {
        store.matches.reset();
      }
    }
  }
}
