package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ProfileResult;
import com.yahoo.iris.lib.ProfileSearch;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.conversation.addMessage.MentionToken;
import com.yahoo.iris.sdk.conversation.addMessage.MentionsManager;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Joins the compose bar, the mention picker and the conversation's members: each query range the
 * compose bar reports ("@an") searches the group, the picker shows the matches, and a picked row
 * is handed back to the compose bar as a mention of that key.
 */
public final class MentionCoordinator implements Releasable {

    /** Told when a search starts (picker hidden) and when its results are in (picker shown). */
    public interface LoadingListener {
        void onLoadingChanged(boolean isLoading);
    }

    /** The kind of query being typed, a {@link MentionsManager.MentionQueryState} value. */
    public interface PickerTypeProvider {
        int getPickerType();
    }

    /** Receives the picked mention for the query range it replaces. */
    public interface MentionSelectionListener {
        void onMentionSelected(MentionToken token, String mentionId, Key key, String displayName);
    }

    /** Receives the listener that the compose bar hands its query ranges to. */
    public interface ViewModelListener {
        void onViewModelReady(ConversationEventListener listener);
    }

    /** Shows the rows of the current search; null clears the picker. */
    public interface AdapterListener {
        void setAdapter(MentionPickerAdapter adapter);
    }

    public static final class Builder {
        public ActivityComponent activityComponent;
        public Key groupKey;
        public PickerTypeProvider pickerTypeProvider;
        public AdapterListener adapterListener;
        public ViewModelListener viewModelListener;
        public MentionSelectionListener selectionListener;
        public LoadingListener loadingListener;
        public Observable<Object> mentionQueries;
    }

    private final ActivityComponent activityComponent;
    private final Key groupKey;
    private final PickerTypeProvider pickerTypeProvider;
    private final AdapterListener adapterListener;
    private final ViewModelListener viewModelListener;
    private final MentionSelectionListener selectionListener;
    private final LoadingListener loadingListener;
    private final Observable<Object> mentionQueries;
    private final EventBus eventBus;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ChosenSubscriber chosenSubscriber = new ChosenSubscriber();
    private MentionToken currentToken = MentionToken.EMPTY;
    private MentionViewModel viewModel;
    private boolean started;

    /**
     * activityComponent must be non-null because the event bus is read from it here. The other
     * builder fields are copied as given.
     */
    public MentionCoordinator(Builder builder) {
        activityComponent = builder.activityComponent;
        groupKey = builder.groupKey;
        pickerTypeProvider = builder.pickerTypeProvider;
        adapterListener = builder.adapterListener;
        viewModelListener = builder.viewModelListener;
        selectionListener = builder.selectionListener;
        loadingListener = builder.loadingListener;
        mentionQueries = builder.mentionQueries;
        eventBus = activityComponent.getEventBus();
    }

    /**
     * The started flag keeps register and unregister paired, so repeated start() or stop() calls
     * do nothing.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        eventBus.register(chosenSubscriber);
        // A tap on the picker's holder outside any row dismisses the picker.
        disposables.add(mentionQueries.subscribe(click -> hidePicker()));
        // The compose bar's range stream goes into the same disposables, so stop() also cuts it
        // off.
        viewModelListener.onViewModelReady(ranges -> disposables.add(ranges.subscribe(this::onQuery)));
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        eventBus.unregister(chosenSubscriber);
        // clear() rather than dispose() lets a later start() add subscriptions again. close()
        // disposes for good.
        disposables.clear();
        hidePicker();
    }

    @Override
    public void close() {
        stop();
        disposables.dispose();
    }

    private void onQuery(MentionToken token) {
        // A null, textless or EMPTY token ends the current query, which hides the picker.
        if (token == null || token.text == null || MentionToken.EMPTY.equals(token)) {
            hidePicker();
            return;
        }
        // Kept so a later pick knows which query range to replace.
        currentToken = token;
        String query = token.text;
        // Drops one leading '@' or '#', so "@an" searches "an". A bare "@" gives "", which the
        // search treats as matching everyone.
        if (!query.isEmpty() && (query.charAt(0) == MentionsManager.MENTION_CHAR || query.charAt(0) == MentionsManager.HASHTAG_CHAR)) {
            query = query.substring(1);
        }
        loadingListener.onLoadingChanged(true);
        // Only one search is alive at a time. The old adapter is detached before its rows are
        // closed.
        releaseViewModel();
        // The picker type is read on each query, so switching between '@' and '#' takes effect on
        // the next range.
        final boolean groups = pickerTypeProvider.getPickerType() == MentionsManager.MentionQueryState.HASHTAG;
        viewModel = new MentionViewModel(activityComponent, groupKey, query, groups);
        viewModel.onBind();
        // The adapter is built after onBind() so it sees the bound rows.
        adapterListener.setAdapter(new MentionPickerAdapter(activityComponent, viewModel.rows));
        // An empty result keeps the picker hidden.
        if (!viewModel.rows.isEmpty()) {
            loadingListener.onLoadingChanged(false);
        }
    }

    /**
     * currentToken is reset first, so a pick arriving after this is ignored.
     */
    private void hidePicker() {
        currentToken = MentionToken.EMPTY;
        releaseViewModel();
        loadingListener.onLoadingChanged(true);
    }

    private void releaseViewModel() {
        if (viewModel != null) {
            adapterListener.setAdapter(null);
            viewModel.onRecycle();
            viewModel.close();
            viewModel = null;
        }
    }

    public class ChosenSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MentionPickerRowBaseViewHolder.MentionChosenEvent event) {
            // Read before hidePicker(), which resets currentToken to EMPTY.
            final MentionToken token = currentToken;
            if (MentionToken.EMPTY.equals(token)) {
                return;
            }
            hidePicker();
            selectionListener.onMentionSelected(token, event.displayName, event.key, event.text);
        }
    }

    /**
     * The search behind the picker: members of the group for '@', the team's groups for '#'.
     */
    public static final class MentionViewModel extends ReactiveBuilder<MentionViewModel> {
        final ProfileSearch search;
        final Sequence<MentionPickerRowBaseViewHolder.MentionRow> rows;

        MentionViewModel(final ActivityComponent component, Key groupKey, String query, final boolean groups) {
            search = new ProfileSearch(groups ? ProfileSearch.SearchScope.GROUP_MENTIONS
                    : ProfileSearch.SearchScope.GROUP_MEMBERS);
            search.setScopeKey(groupKey);
            search.setEmptyQueryMatchesAll(true);
            search.setQuery(query);
            // The 50 here matches the 50 that MentionPickerAdapter is built with.
            rows = newSequence(search.results, KeyPosition.first(50),
                    (ProfileResult result) -> groups
                            ? new GroupMentionPickerRowViewHolder.GroupMentionViewModel(component, result)
                            : new UserMentionPickerRowViewHolder.UserMentionViewModel(component, result));
        }
    }
}
