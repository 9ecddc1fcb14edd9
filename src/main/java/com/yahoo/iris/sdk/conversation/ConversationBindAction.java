/*
 * Binds a newly built conversation model to the fragment's views, and ConversationUnbindAction
 * undoes the work. As an Action2 it receives the ModelQuery state and the ConversationModel,
 * stores the model on the fragment and installs the list and presence adapters. It then subscribes
 * observers, restores the saved list scroll state, adds decorations and registers the fragment on
 * the main bus. The unbind action reverses these steps by unregistering from the bus, detaching
 * adapters, closing the fragment's subscriptions and clearing the model.
 */
package com.yahoo.iris.sdk.conversation;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.home.presence.HeaderPresenceAdapter;
import com.yahoo.iris.sdk.home.presence.PresenceSpacingDecoration;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DebounceTimer;
import com.yahoo.iris.sdk.utils.ParcelUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.HashMap;
import java.util.Map;

final class ConversationBindAction implements Action2 {
    private final ConversationFragment fragment;
    /**
     * Saved-state bundle: it supplies the "recyclerViewState" restored into the layout manager,
     * and it is passed on to UpdateLastReadAction.
     */
    private final Bundle arguments;

    ConversationBindAction(ConversationFragment fragment, Bundle arguments) {
        this.fragment = fragment;
        this.arguments = arguments;
    }

    @Override
    public final void call(Object objstate, Object objmodel) {
        ModelQuery state = (ModelQuery) objstate;
        ConversationFragment.ConversationModel model = (ConversationFragment.ConversationModel) objmodel;
        fragment.binding.setConversationAdapter(model);
        // Must be set before the next line, because every later step reads the model back through
        // fragment.model.
        fragment.model = model;
        state.bindVariable(fragment.model.firstItem, new SetReadStateAction(fragment), true);
        // The members list gets a spacing decoration and a presence subscription only when the
        // presence bar is enabled and the model has presence items.
        if (fragment.showPresenceBar && model.headerViewModel.presenceItems != null) {
            RecyclerView recyclerView = fragment.binding.toolbar.membersList;
            Context context = fragment.binding.toolbar.membersList.getContext();
            Variable<Boolean> variable = model.headerViewModel.isLargeGroup;
            recyclerView.addItemDecoration(new PresenceSpacingDecoration(context, variable));
            Variable presenceItems = model.headerViewModel.presenceItems;
            HeaderPresenceAdapter presenceAdapter = model.headerViewModel.presenceList;
            fragment.subscribe(presenceItems, PresenceListUpdateAction.create(presenceAdapter));
        }
        // Paired with headerViewModel.onRecycle in ConversationUnbindAction.
        model.headerViewModel.onBind();
        // Cached adapter that ScrollPositionAction and the reply and highlight actions use to look
        // up positions; unbind sets it back to null.
        fragment.conversationData = fragment.model.conversationAdapter;
        RecyclerView recyclerView = fragment.binding.recyclerviewConversation;
        recyclerView.setAdapter(fragment.conversationData);
        Variable hasItems = fragment.model.hasItems;
        NewMessagesButtonAction action = new NewMessagesButtonAction(fragment);
        // Adding the subscription to fragment.subscriptions lets unbind close it together with the
        // others.
        fragment.subscriptions.add(hasItems.observe(action, false));
        // Pixel offset from the top of the list that the reply, highlight and key scroll actions
        // pass to scrollToPositionWithOffset.
        fragment.scrollPosition = fragment.getResources().getDimensionPixelOffset(R.dimen.iris_conversation_unread_top_offset);
        ConversationLayoutManager layoutManager = fragment.layoutManager;
        fragment.parcelUtilsProvider.get();
        layoutManager.onRestoreInstanceState(ParcelUtils.getParcelable(arguments, "recyclerViewState"));
        Looper mainLooper = Looper.getMainLooper();
        // Each bind creates a new timer on the main looper.
        fragment.lastReadUpdater = new DebounceTimer(mainLooper, 250L);
        fragment.lastReadTime = fragment.model.lastReadItemId;
        // Scrolling to the first unread message and updating the last read item happen only when
        // the adapter has a real key. runWhenLaidOut defers both until the list has been laid out.
        if (fragment.conversationData.key != Key.NONE) {
            AdapterSupplier adapterSupplier = new AdapterSupplier(fragment);
            ScrollToUnreadAction scroll = new ScrollToUnreadAction(fragment, adapterSupplier, "executing scrolling to unread");
            UpdateLastReadAction updateLastRead = new UpdateLastReadAction(fragment, arguments, recyclerView);
            fragment.runWhenLaidOut(scroll, updateLastRead);
        }
        // Removes the decoration from an earlier bind so that a rebind never shows two new-message
        // markers.
        if (fragment.itemDecoration != null) {
            fragment.binding.recyclerviewConversation.removeItemDecoration(fragment.itemDecoration);
        }
        // The marker is added only when the model knows the first key of the last-read range.
        if (model.lastReadKeys != null && model.lastReadKeys.firstKey != null) {
            Key key = model.lastReadKeys.firstKey;
            Context context = fragment.binding.recyclerviewConversation.getContext();
            fragment.toastUtilsProvider.get();
            fragment.itemDecoration = new ConversationFragment.NewMessagesDecoration(context, key);
            fragment.binding.recyclerviewConversation.addItemDecoration(fragment.itemDecoration);
        }
        fragment.subscribe(model.scrollVisibility, new ScrollVisibilityAction(fragment));
        fragment.binding.setConnectivityViewModel(fragment.presenceBarController.airplaneModeHandler);
        fragment.presenceBarController.bind();
        fragment.toastUtilsProvider.get();
        // The primary text and the private channel indicator are both shown only for private
        // conversations.
        ToastUtils.setVisibleOrGone(fragment.binding.primaryText, model.isPrivate);
        fragment.toastUtilsProvider.get();
        ToastUtils.setVisibleOrGone(fragment.binding.privateChannelIndicator, model.isPrivate);
        if (fragment.model.isPrivate) {
            recyclerView.addOnScrollListener(new PrivateIndicatorScrollListener(fragment));
        }
        // The map is sized for its single entry, the conversation type.
        Map<String, Object> map = new HashMap<>(1);
        map.put("convType", model.groupType);
        fragment.analyticsTrackerProvider.get();
        AnalyticsTracker.trackScreenView("conversation", map);
        fragment.updateActiveState();
        // ConversationUnbindAction unregisters this subscriber first.
        fragment.mainBus.register(fragment.eventSubscriber);
        fragment.telemetryUtilsProvider.get().reportStaleContent();
    }
}
