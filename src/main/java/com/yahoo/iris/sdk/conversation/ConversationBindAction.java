package com.yahoo.iris.sdk.conversation;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.home.presence.PresenceAdapter2;
import com.yahoo.iris.sdk.home.presence.PresenceSpacingDecoration;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.Debouncer;
import com.yahoo.iris.sdk.utils.ParcelUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.HashMap;
import java.util.Map;

final class ConversationBindAction implements Action2 {
    private final ConversationFragment conversation;
    private final Bundle arguments;

    ConversationBindAction(ConversationFragment conversation, Bundle arguments) {
        this.conversation = conversation;
        this.arguments = arguments;
    }

    /**
     * Order matters: the adapter and its data must be set on the fragment before the observers,
     * the scroll actions and the decorations below read them.
     */
    @Override
    public final void call(Object objstate, Object objmodel) {
        ConversationFragment fragment = this.conversation;
        Bundle bundle = this.arguments;
        ModelQuery state = (ModelQuery) objstate;
        ConversationFragment.ConversationAdapter model = (ConversationFragment.ConversationAdapter) objmodel;
        fragment.binding.setModel(model);
        fragment.adapter = model;
        state.bindVariable(fragment.adapter.modelVariable, new SetReadStateAction(fragment), true);
        // The presence bar is wired only when it is enabled and the cursor provides a presence
        // variable.
        if (fragment.showPresenceBar && model.itemCursor.presenceVariable != null) {
            RecyclerView recyclerView = fragment.binding.presenceBinding.recyclerView;
            Context context = fragment.binding.presenceBinding.recyclerView.getContext();
            Variable<Boolean> variable = model.itemCursor.spacingEnabled;
            recyclerView.a(new PresenceSpacingDecoration(context, variable));
            Variable variable2 = model.itemCursor.presenceVariable;
            PresenceAdapter2 presenceAdapter = model.itemCursor.presenceAdapter;
            fragment.subscribe(variable2, PresenceListUpdateAction.create(presenceAdapter));
        }
        model.itemCursor.onBind();
        fragment.conversationData = fragment.adapter.sequenceAdapter;
        RecyclerView recyclerView = fragment.binding.recyclerView;
        recyclerView.setAdapter(fragment.conversationData);
        Variable valobjservable = fragment.adapter.newMessagesVisible;
        NewMessagesButtonAction action = new NewMessagesButtonAction(fragment);
        fragment.subscriptions.add(valobjservable.observe(action, false));
        // Offset in pixels later used to place a scrolled-to message below the top.
        fragment.pendingCount = fragment.k().getDimensionPixelOffset(R.dimen.iris_conversation_unread_top_offset);
        ConversationLayoutManager layoutManager = fragment.layoutManager;
        fragment.lifecycleGuard.a();
        // Restores the saved list scroll position before any scroll to unread is run.
        layoutManager.a(ParcelUtils.getParcelable(bundle, "recyclerViewState"));
        Looper mainLooper = Looper.getMainLooper();
        // Updates to last-read are debounced to 250ms on the main thread.
        fragment.lastReadUpdater = new Debouncer(mainLooper, 250L);
        fragment.lastReadTime = fragment.adapter.lastRead;
        // Scrolling to unread waits for layout, and is skipped when there is no conversation key.
        if (fragment.conversationData.key != Key.NONE) {
            AdapterSupplier adapterSupplier = new AdapterSupplier(fragment);
            ScrollToUnreadAction scroll = new ScrollToUnreadAction(fragment, adapterSupplier, "executing scrolling to unread");
            UpdateLastReadAction updateLastRead = new UpdateLastReadAction(fragment, bundle, recyclerView);
            fragment.runWhenLaidOut(scroll, updateLastRead);
        }
        // Removes any earlier new-messages decoration first, so a rebind never stacks two.
        if (fragment.itemDecoration != null) {
            fragment.binding.recyclerView.b(fragment.itemDecoration);
        }
        if (model.highlight != null) {
            Key key = model.highlight.key;
            Context context = fragment.binding.recyclerView.getContext();
            fragment.scopeGuard.a();
            fragment.itemDecoration = new ConversationFragment.NewMessagesDecoration(context, key);
            fragment.binding.recyclerView.a(fragment.itemDecoration);
        }
        fragment.subscribe(model.scrollVisibility, new ScrollVisibilityAction(fragment));
        fragment.binding.setConnectivityState(fragment.presenceBarController.connectivityState);
        fragment.presenceBarController.bind();
        fragment.scopeGuard.a();
        ToastUtils.setVisibleOrGone(fragment.binding.jumpButton, model.showButtons);
        fragment.scopeGuard.a();
        ToastUtils.setVisibleOrGone(fragment.binding.secondaryButton, model.showButtons);
        if (fragment.adapter.scrollToBottom) {
            recyclerView.a(new IClosure2(fragment));
        }
        // Tracking happens only after the views are bound; the bus subscription comes last so
        // events never reach a half-bound fragment.
        Map<String, Object> map = new HashMap<>(1);
        map.put("convType", model.conversationType);
        fragment.trackingHelper.a();
        AnalyticsTracker.trackScreenView("conversation", map);
        fragment.updateActiveState();
        fragment.mainBus.a(fragment.eventSubscriber);
        fragment.loadTracker.a().markLoaded();
    }
}
