/*
 * Wires the media drawer once its view stub inflates: the holder's scroll listener is attached to
 * the drawer list for both scroll and layout changes, and the list and the waiting-for-upload text
 * get the content start margin as left padding.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

final class MediaDrawerInflateListener implements ViewStub.OnInflateListener {
    private final ConversationPostHolder holder;

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        RecyclerView rv = (RecyclerView) inflated.findViewById(R.id.rv_media_drawer);
        TextView txtWaitingForUpload =
                (TextView) inflated.findViewById(R.id.waiting_for_upload_msg);
        rv.addOnScrollListener(holder.scrollListener);
        rv.addOnLayoutChangeListener(holder.scrollListener);
        int contentMarginStart = inflated.getResources().getDimensionPixelSize(
                R.dimen.mischief_conversation_item_content_left_margin);
        // Only the left padding changes; top, right and bottom keep their current values.
        rv.setPadding(contentMarginStart, rv.getPaddingTop(), rv.getPaddingRight(),
                rv.getPaddingBottom());
        txtWaitingForUpload.setPadding(contentMarginStart, txtWaitingForUpload.getPaddingTop(),
                txtWaitingForUpload.getPaddingRight(), txtWaitingForUpload.getPaddingBottom());
    }

    MediaDrawerInflateListener(ConversationPostHolder holder) {
        this.holder = holder;
    }
}
