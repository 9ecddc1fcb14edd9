/*
 * Reverses ConversationBindAction. It unregisters the fragment from the main bus, removes the
 * pending global layout listeners from the list's view tree, and detaches the members and
 * conversation adapters. It then closes every subscription, clears the model and the binding
 * variables, and unbinds the presence bar controller.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.ViewTreeObserver;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import java.util.Iterator;

final class ConversationUnbindAction implements Action0 {
    private final ConversationFragment fragment;

    ConversationUnbindAction(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        YCrashManager.leaveBreadcrumb("executing unbindViews");
        fragment.mainBus.unregister(fragment.eventSubscriber);
        Iterator<ViewTreeObserver.OnGlobalLayoutListener> layoutListener = fragment.layoutListeners.iterator();
        while (layoutListener.hasNext()) {
            ViewTreeObserver.OnGlobalLayoutListener listener = layoutListener.next();
            fragment.binding.recyclerviewConversation.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        // Clearing the list after removal ensures a later unbind never removes the same listeners
        // again.
        fragment.layoutListeners.clear();
        // Needs the model, so it runs before model is set to null.
        fragment.model.headerViewModel.onRecycle();
        fragment.binding.toolbar.membersList.setAdapter(null);
        fragment.binding.recyclerviewConversation.setAdapter(null);
        fragment.conversationData = null;
        // Closes all subscriptions, including those added during bind, such as the hasItems
        // observer.
        fragment.subscriptions.close();
        fragment.model = null;
        fragment.binding.setConnectivityViewModel(null);
        fragment.binding.setConversationAdapter(null);
        fragment.presenceBarController.unbind();
    }
}
