package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.edittext.RecipientEditText;
import com.yahoo.iris.sdk.widget.edittext.RecipientState;

/**
 * Runs a member search whenever the recipient query changes.
 */
final class RecipientQueryListener implements RecipientEditText.QueryChangedListener {
    /**
     * Constructor.
     * @param fragment the fragment
     */
    RecipientQueryListener(AddMembersToPrivateChannelFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called after the recipient editor's query has changed.
     * @param s the query text
     * @param state the current recipient state
     */
    @Override public void onQueryChanged(String s, RecipientState state) {
        // When exactly one recipient exists, focus returns to the editor and the keyboard is
        // shown.
        if (state.recipients != null && state.recipients.length == 1) {
            fragment.binding.editNameList.requestFocus();
            fragment.viewUtilsProvider.get();
            ToastUtils.showKeyboard(fragment.binding.editNameList);
        }
        // Every query change starts a search, including an empty query.
        fragment.searchContacts(s);
    }

    /**
     * Reference to the fragment.
     */
    private final AddMembersToPrivateChannelFragment fragment;
}
