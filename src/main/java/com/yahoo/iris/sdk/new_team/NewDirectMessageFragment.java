/*
 * Screen for picking a contact for a new direct message. The view is inflated in onCreateView, and
 * the list and invite button are set up in onViewCreated. Once items are populated, a ModelQuery
 * builds a NewDirectMessageViewModel through ViewModelFactory; ViewModelReadyAction binds it,
 * attaches its adapter and starts listening to the name field, and ViewModelClearAction undoes
 * each step. Typing flows from SearchTextWatcher through SearchQueryListener to searchController,
 * which searches the view model's ProfileSearch, and those results feed the ContactsAdapter.
 * viewModel and searchController are set only between the ready and clear actions.
 */
package com.yahoo.iris.sdk.new_team;

import android.content.Context;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.ProfileSearch;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DrawableDecorator;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ListDividerDecoration;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.search.SearchHelper;
import com.yahoo.iris.sdk.utils.search.Searchable;
import com.yahoo.iris.sdk.widget.TextWatcherAdapter;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.NewTeamBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import dagger.Lazy;

import java.util.List;

public final class NewDirectMessageFragment extends BaseFragment {

    public static NewDirectMessageFragment newInstance() {
        return new NewDirectMessageFragment();
    }

    /**
     * Filled by component.inject in setComponent and read through get() in the lifecycle methods
     * below.
     */
    Lazy<ErrorDrawableResolver> viewModelProvider;
    Lazy<EventBus2> eventBusProvider;
    Lazy<ToastUtils> recyclerHelper;

    NewDirectMessageViewModel viewModel;
    NewTeamBinding binding;
    private RecyclerView.OnScrollListener scrollListener;

    SearchHelper searchController;
    /**
     * A single instance lives as long as the fragment, so the removeTextChangedListener in
     * ViewModelClearAction removes the very watcher that ViewModelReadyAction added.
     */
    final SearchTextWatcher queryWatcher = new SearchTextWatcher(new SearchQueryListener(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (NewTeamBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_new_direct_message);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = binding.membersList;
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        Drawable listItemDivider = recyclerHelper.get().getDrawable(
                recyclerView.getContext(),
                R.drawable.mischief_list_divider_new_direct_message
        );
        // Returns the divider drawable unchanged and asks for decoration at every position, so
        // each item gets the same divider.
        DrawableDecorator decorator = new DrawableDecorator() {
            @Override
            public Drawable decorate(Drawable input, int position) {
                return input;
            }

            @Override
            public boolean shouldDecorate() {
                return true;
            }
        };
        recyclerView.addItemDecoration(new ListDividerDecoration(
                context, listItemDivider, decorator
        ));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        binding.submitButton.setOnClickListener(new InviteClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is kept so that onStop can remove the same one; onStop depends on onStart
        // having stored it.
        scrollListener = recyclerHelper.get().createKeyboardHidingScrollListener(binding.membersList);
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerHelper.get().removeScrollListener(binding.membersList, scrollListener);
    }

    @Override
    public void onItemsPopulated(List<Releasable> releasables, Bundle savedInstanceState) {
        super.onItemsPopulated(releasables, savedInstanceState);
        // This color is handed to ViewModelFactory as its position, and through createViewModel it
        // becomes the view model's position field.
        int shareIconTintColor = viewModelProvider.get().getErrorColor(
                binding.nameEdit.getContext(),
                R.attr.mischief_style_share_icon_tint_color
        );
        ModelQuery.ModelQueryBuilder builder =
                ModelQuery.newBuilder(new ViewModelFactory(this, shareIconTintColor));
        builder.modelHandler = new ViewModelReadyAction(this);
        builder.closeHandler = new ViewModelClearAction(this);
        // Logs only when the log level lets errors through, but reports every failure to the crash
        // manager as a handled exception.
        builder.errorHandler = (Action1<Throwable>) throwable -> {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable(
                        "NewDirectMessageFragment",
                        "Exception getting view model for new direct message activity",
                        throwable
                );
            }
            YCrashManager.logHandledException(throwable);
        };
        releasables.add(builder.build());
    }

    NewDirectMessageViewModel createViewModel(int maxMembers) {
        // screenComponent comes from BaseFragment; the view model injects itself with it.
        return new NewDirectMessageViewModel(screenComponent, maxMembers);
    }

    @Override
    public void setComponent(ActivityComponent component) {
        // Fills the Lazy fields above, which onViewCreated, onStart, onStop and onItemsPopulated
        // read through get().
        component.inject(this);
    }


    @Override
    public String getScreenName() {
        return "none";
    }

    /**
     * Holds the contact search and the state derived from it: a ProfileSearch over contacts, a
     * sequence of ContactItemViewModel built from its results, two visibility ints bound to that
     * sequence, and the adapter that shows it.
     */
    public static final class NewDirectMessageViewModel extends ReactiveBuilder<NewDirectMessageViewModel>
            implements Searchable {
        public final ObservableInt contactsResults;
        public final ObservableInt emptyState;
        final ContactsAdapter adapter;

        public final int position;
        private final ProfileSearch search;

        Lazy<ToastUtils> resultsProvider;

        NewDirectMessageViewModel(ActivityComponent component, int position) {
            // Injects resultsProvider before the bound calls that read it are created below.
            component.inject(this);

            this.position = position;
            this.search = new ProfileSearch(ProfileSearch.SearchScope.CONTACTS);
            // Because an empty query matches all, the list shows every contact before anything is
            // typed and again once the field is cleared.
            this.search.setEmptyQueryMatchesAll(true);

            // Maps each search result p to a ContactItemViewModel built with the same component.
            Sequence<ContactItemViewModel> contactItems =
                    newSequence(
                            search.results,
                            KeyPosition.withIndex(50),
                            p -> new ContactItemViewModel(component, p)
                    );

            contactsResults = bindInt(
                    new EmptyStateCall(this, contactItems)
            );
            emptyState = bindInt(
                    new LoadingStateCall(this, contactItems)
            );
            // The adapter gets the sequence that addSequence returns rather than contactItems
            // itself.
            adapter = new ContactsAdapter(component, addSequence(contactItems));
        }

        /**
         * True only when the query is non-empty and b is true; an empty query gives false whatever
         * b is.
         */
        final boolean hasQuery(boolean b) {
            return !TextUtils.isEmpty(search.query) && b;
        }

        @Override
        public void search(String query) {
            // A null query becomes an empty one, which matches all contacts.
            search.setQuery(query == null ? "" : query);
        }

        @Override
        public boolean isSearchClosed() {
            return isClosed();
        }

        @Override
        public void close() {
            super.close();
            // The search is closed after the builder's own close.
            search.close();
        }
    }

    /**
     * Text watcher listens for text changed events, and notifies by way of a callback.
     */
    static final class SearchTextWatcher extends TextWatcherAdapter {
        private final Action1<String> onQueryChanged;

        SearchTextWatcher(Action1<String> onQueryChanged) {
            this.onQueryChanged = onQueryChanged;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            // Sends the whole current text after each edit, not just the change, so every
            // keystroke searches with the full query.
            onQueryChanged.call(editable.toString());
        }
    }
}
