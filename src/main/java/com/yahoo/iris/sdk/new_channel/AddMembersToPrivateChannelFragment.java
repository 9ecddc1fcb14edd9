/*
 * Builds a screen where team members can be picked for a private channel through a searchable list
 * and a recipient chip editor. newInstance stores the channel key in the arguments.
 * onItemsPopulated registers a ModelQuery whose factory builds a MemberSearchSource.
 * OnMembersLoadedAction then attaches its adapter and a SearchHelper, and OnMembersClearedAction
 * detaches them, so memberSearch, searchHelper and scrollListener are only valid between those two
 * calls. Typing in editNameList reaches searchContacts through RecipientQueryListener. A tapped
 * row posts a MemberSelectedEvent, which MemberEventHandler turns into a chip toggle and an
 * AddMembersToPrivateChannelEvent.
 */
package com.yahoo.iris.sdk.new_channel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.ProfileResult;
import com.yahoo.iris.lib.ProfileSearch;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.home.events.AddMembersToTeamEvent;
import com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_channel.events.AddMembersToPrivateChannelEvent;
import com.yahoo.iris.sdk.new_channel.events.MemberSelectedEvent;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.search.Searchable;
import com.yahoo.iris.sdk.utils.search.SearchHelper;
import com.yahoo.iris.sdk.utils.listeners.ChipTextSource;
import com.yahoo.iris.sdk.utils.listeners.ContactEventListener;
import com.yahoo.iris.sdk.widget.edittext.ChipSpan;
import com.yahoo.iris.sdk.widget.edittext.RecipientChipSpan;
import com.yahoo.iris.sdk.widget.edittext.RecipientEditText;
import com.yahoo.mobile.client.android.databinding.MemberListBinding;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.List;

import dagger.Lazy;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for adding team members to a private channel.
 */
public final class AddMembersToPrivateChannelFragment extends BaseFragment {

    /**
     * Static convenience method for creating fragments with the correct arguments.
     */
    public static AddMembersToPrivateChannelFragment newInstance(Key key) {
        AddMembersToPrivateChannelFragment f = new AddMembersToPrivateChannelFragment();
        Bundle args = new Bundle();
        // The "channelKey" argument name must match the one MemberSearchFactory reads back, or the
        // search source is built with a null key.
        args.putParcelable("channelKey", key);
        f.setArguments(args);
        return f;
    }

    /**
     * Binding
     */
    MemberListBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is stored for the whole view lifetime; onViewCreated, the query actions and
        // MemberEventHandler all read it, so it must be set before any of them run.
        binding = (MemberListBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_add_members_to_private_channel);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.memberList.setLayoutManager(new LinearLayoutManager(binding.memberList.getContext()));
        binding.memberList.setHasFixedSize(true);

        RecipientInputSetup.setUp(binding.editNameList);
        // Every query edit from now on is routed to searchContacts; MemberEventHandler temporarily
        // swaps this listener out while it inserts a chip.
        binding.editNameList.setQueryChangedListener(new RecipientQueryListener(this));
    }

    @Override
    public final String getScreenName() {
        return "none";
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * These four Lazy fields are filled by the members injector; nothing here calls get() before
     * injection, so setComponent must run first.
     */
    Lazy<ToastUtils> viewUtilsProvider;
    Lazy<EventBus2> eventPosterProvider;
    Lazy<EventBus> eventBusProvider;
    Lazy<ContactEventListener> contactStoreProvider;

    /**
     * A single handler instance is kept so that unregister in onDestroy removes exactly the object
     * registered in onViewStateRestored.
     */
    private final MemberEventHandler eventHandler = new MemberEventHandler();

    /**
     * These three fields are written by OnMembersLoadedAction and reset or closed by
     * OnMembersClearedAction; they stay null until the query first delivers a source.
     */
    RecyclerView.OnScrollListener scrollListener;
    SearchHelper searchHelper;
    MemberSearchSource memberSearch;

    @Override
    public final void onItemsPopulated(List<Releasable> items, Bundle savedInstanceState) {
        super.onItemsPopulated(items, savedInstanceState);
        // The query builds the search source through MemberSearchFactory, hands it to
        // OnMembersLoadedAction, and calls OnMembersClearedAction on close. Errors are only logged
        // and reported to the crash manager, so the list simply stays empty.
        ModelQuery.ModelQueryBuilder query = ModelQuery.newBuilder(new MemberSearchFactory(this));
        query.modelHandler = new OnMembersLoadedAction(this);
        query.closeHandler = new OnMembersClearedAction(this);
        query.errorHandler = (Action1<Throwable>) throwable -> {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("AddMembersToPrivateChannelFragment", "Error fetching members of team", throwable);
            }
            YCrashManager.logHandledException(throwable);
        };
        items.add(query.build());
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Registration happens here, after the view and binding exist, because the handler writes
        // into binding.editNameList as soon as an event arrives.
        eventBusProvider.get().register(eventHandler);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The provider is null only if injection never ran; unregistering is skipped then.
        if (eventBusProvider != null) {
            eventBusProvider.get().unregister(eventHandler);
        }
    }

    final void searchContacts(String query) {
        // searchHelper is set only once members have loaded, so a query typed earlier, or after
        // the list is cleared, is reported as a handled exception and dropped.
        if (searchHelper == null) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error("AddMembersToPrivateChannelFragment", "Attempting to search contacts with no search helper");
            }
            YCrashManager.logHandledException(new IllegalStateException("Attempting to search contacts with no search helper"));
            return;
        }
        // While the session, injected through the base injector, is closed, queries are silently
        // ignored.
        if (!session.get().isOpen()) {
            return;
        }
        searchHelper.search(memberSearch, query, true);
    }

    /**
     * A Scope that owns the profile search and the adapter built from its results; closing it
     * closes both, and it also serves as the Searchable that searchContacts feeds.
     */
    static final class MemberSearchSource extends Scope implements Searchable {

        private final ProfileSearch profileSearch = new ProfileSearch(ProfileSearch.SearchScope.TEAM_MEMBERS_NOT_IN_GROUP);

        final MembersAdapter dataSource;

        MemberSearchSource(final IrisActivity activity, Key channelKey) {
            profileSearch.setScopeKey(channelKey);
            // With empty queries matching all, the initial searchContacts("") from
            // OnMembersLoadedAction fills the list with every result in the search scope.
            profileSearch.setEmptyQueryMatchesAll(true);

            final int pageSize = MembersAdapter.spanCountFor(activity);
            // Each ProfileResult in the search results is mapped lazily to a MemberViewModel,
            // which MemberViewHolder later binds to a row.
            Sequence<MemberViewHolder.MemberViewModel> profiles = newSequence(profileSearch.results, KeyPosition.ofSize(50), new Func1<ProfileResult, MemberViewHolder.MemberViewModel>() {
                @Override
                public final MemberViewHolder.MemberViewModel call(ProfileResult memberResult) {
                    return new MemberViewHolder.MemberViewModel(activity, memberResult);
                }
            });

            // The adapter receives the mapped profiles, a page size from spanCountFor, and an
            // invite item model that is added to this scope so it is tied to the source's
            // lifetime.
            dataSource = new MembersAdapter(activity.getActivityComponent(), profiles, pageSize,
                                            add(new InviteToPrivateChannelHolder.InviteItemModel(activity, channelKey), false));
        }

        @Override
        public final void close() {
            // The scope is closed first, then the search that feeds its sequence.
            super.close();
            profileSearch.close();
        }

        @Override
        public final void search(String query) {
            // A null query becomes the empty string, which matches every member because of
            // setEmptyQueryMatchesAll.
            profileSearch.setQuery(query != null ? query : "");
        }

        @Override
        public final boolean isSearchClosed() {
            return isClosed();
        }
    }

    /**
     * The handler is a non-static inner class because both handlers use the fragment's binding or
     * activity.
     */
    public final class MemberEventHandler {
        /**
         * Toggles selection of the member and updates the recipient chips.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public final void onEvent(MemberSelectedEvent event) {
            // Selection is a toggle on the contact's entry in the shared ContactEventListener,
            // keyed by toUriString. A missing or inactive entry gives wasSelected false, so the
            // contact becomes selected; an active entry becomes inactive. Rows observing that
            // entry update through their listeners.
            final Contact contact = event.member;
            PreconditionUtils.checkNotNull(contact, "Contact cannot be null");
            final ChipTextSource source = new ChipTextSource() {
                @Override
                public String getKey() {
                    return contact.toUriString();
                }
            };
            ContactEventListener contactListener = contactStoreProvider.get();
            contactListener.provider.get().assertMainThread();
            ContactEventListener.Entry contactEntry = contactListener.getEntry(source, false);
            boolean wasSelected = (contactEntry != null && contactEntry.active);
            boolean selected = !wasSelected;
            contactListener.setActive(source, selected);

            if (selected) {
                RecipientEditText editText = binding.editNameList;
                ChipSpan chip = new RecipientChipSpan(editText.getContext(), editText.getSpannable(), contact);
                editText.setSelectedChip(null);
                chip.onAttached();
                // The chip's text plus one trailing space is what replaces the typed query.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(chip.createSpannableText());
                builder.append(" ");
                // The composing range is the query text the user typed; it is replaced by the chip
                // so the search text vanishes once a member is chosen.
                int composingStart = editText.getComposingStart();
                int composingEnd = editText.getComposingEnd();
                editText.removeComposingSpan();
                if (composingStart != -1 && composingEnd != -1) {
                    // The query listener is detached during the replace so the edit does not start
                    // a new search. A fresh listener is attached afterwards.
                    editText.setQueryChangedListener(null);
                    AccessibilityAnnouncer.announce(editText,
                            editText.getResources().getString(R.string.mischief_new_group_description_adding_to_recipients));
                    editText.getText().replace(composingStart, composingEnd, builder);
                    editText.setQueryChangedListener(new RecipientQueryListener(AddMembersToPrivateChannelFragment.this));
                } else {
                    // Debug builds throw when no composing range exists; other builds append the
                    // chip at the end instead.
                    if (IrisSdk.isDebugBuild()) {
                        throw new IllegalStateException("ComposingSpan not found");
                    }
                    editText.getText().append(builder);
                    editText.startComposingAtEnd();
                }
                editText.startComposingAtEnd();
                editText.setSelection(editText.length());
            } else {
                RecipientEditText editText = binding.editNameList;
                // The chip is looked up by contact; if none is shown, only the selection state
                // changes.
                RecipientChipSpan chip = editText.getChipForContact(contact);
                if (chip != null) {
                    Spannable spannable = editText.getSpannable();
                    int spanEnd = spannable.getSpanEnd(chip);
                    // When the character right after the chip is not a space, the code requires a
                    // space one position later and deletes from the chip's start up to that index
                    // before removing the chip.
                    if (spanEnd < spannable.length() && spannable.charAt(spanEnd) != ' ') {
                        int end = spanEnd + 1;
                        PreconditionUtils.checkCondition(spannable.length() > end && spannable.charAt(end) == ' ',
                                "Expected space after chip");
                        editText.getText().delete(spannable.getSpanStart(chip), end);
                    }
                    editText.deleteChip(chip);
                }
            }

            // After either branch the full current recipient list is posted, so listeners always
            // receive the complete selection rather than the change alone.
            eventPosterProvider.get().post(new AddMembersToPrivateChannelEvent(binding.editNameList.getRecipients().recipients));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public final void onEvent(AddMembersToTeamEvent event) {
            // The team invite share sheet opens for the event's team key with the "invite" source.
            TeamInviteShareSheetActivity.launch(getActivity(), event.teamKey, "invite");
        }
    }
}
