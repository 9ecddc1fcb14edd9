/*
 * Action behind the unsend row. It builds an UnsendDialogFragment and configures it with the
 * fragment's providers, passing the fragment's unsendActionItem as confirmItem and the given item
 * as cancelItem. It then shows the dialog under the tag "UnsendDialog".
 */
package com.yahoo.iris.sdk.conversation.actions;

import com.yahoo.iris.sdk.utils.functions.action.Action;

final class ShowUnsendDialogAction implements Action {
    private final ActionsFragment fragment;
    private final ActionsFragment.ActionItem item;

    ShowUnsendDialogAction(ActionsFragment fragment, ActionsFragment.ActionItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void call() {
        // configure runs before show, so onCreateDialog finds its fields already set.
        new ActionsFragment.UnsendDialogFragment().configure(fragment.scopeUtilsProvider, fragment.unsendActionItem, item, fragment.commonActionsProvider.get(), fragment.toastUtilsProvider.get(), fragment.analyticsTrackerProvider.get()).show(fragment.getFragmentManager(), "UnsendDialog");
    }
}
