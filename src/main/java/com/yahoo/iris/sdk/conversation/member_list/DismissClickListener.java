/*
 * Click listener for the close button that dismisses the member list fragment it holds.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final MemberListFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.dismiss();
    }

    DismissClickListener(MemberListFragment fragment) {
        this.fragment = fragment;
    }
}
