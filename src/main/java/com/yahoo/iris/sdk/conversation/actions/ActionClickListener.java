/*
 * Click handler for one row of the actions sheet: it runs the row's Action and then dismisses the
 * sheet. For the unsend row it first calls dismiss(2) on the fragment's lazily provided
 * ReminderController.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.view.View;

import com.yahoo.iris.sdk.utils.functions.action.Action;

final class ActionClickListener implements View.OnClickListener {
    private final ActionsFragment fragment;
    private final View view;
    private final Action action;

    ActionClickListener(ActionsFragment fragment, View view, Action action) {
        this.fragment = fragment;
        this.view = view;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Uses the view captured at construction, not the clicked view passed in; setClickAction
        // passes that same row, so the two match.
        View targetView = this.view;
        Action targetAction = this.action;
        if (targetView.getId() == ActionsFragment.deleteButtonId) {
            fragment.talkbackProvider.get().dismiss(2);
        }
        targetAction.call();
        fragment.dismiss();
    }
}
