package com.yahoo.iris.sdk.conversation;

import android.view.ViewTreeObserver;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.home.ConnectivityStateView;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import java.util.Iterator;

final class ConversationUnbindAction implements Action0 {
    private final ConversationFragment conversation;

    ConversationUnbindAction(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    /**
     * Undoes ConversationBindAction; the bus is unsubscribed first so no event reaches views being
     * torn down.
     */
    @Override
    public final void call() {
        ConversationFragment fragment = this.conversation;
        YCrashManager.leaveBreadcrumb("executing unbindViews");
        fragment.mainBus.b(fragment.eventSubscriber);
        // Layout listeners left pending would run after the adapter is cleared, so they are
        // removed before it.
        Iterator layoutListener = fragment.layoutListeners.iterator();
        while (layoutListener.hasNext()) {
            ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener) layoutListener.next();
            fragment.binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        fragment.layoutListeners.clear();
        // Needs the adapter, so it runs before adapter is set to null.
        fragment.adapter.itemCursor.onUnbind();
        fragment.binding.presenceBinding.recyclerView.setAdapter(null);
        fragment.binding.recyclerView.setAdapter(null);
        fragment.conversationData = null;
        fragment.subscriptions.close();
        fragment.adapter = null;
        fragment.binding.setConnectivityState((ConnectivityStateView.ViewModel) null);
        fragment.binding.setModel((ConversationFragment.ConversationAdapter) null);
        fragment.presenceBarController.unbind();
    }
}
