/*
 * Click listener for a picker tile whose media cannot be used. Each click shows a warning toast
 * with the item-unavailable message, using the holder's fragment context, and changes nothing
 * else.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.view.View;

import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

final class UnavailableClickListener implements View.OnClickListener {
    private final MediaPickerRecyclerAdapter.PhotoViewHolder item;

    @Override
    public final void onClick(View v) {
        item.viewUtils.get().showToast(item.fragmentContext, R.string.mischief_item_unavailable_toast, ToastUtils.ToastType.WARNING);
    }

    UnavailableClickListener(MediaPickerRecyclerAdapter.PhotoViewHolder item) {
        this.item = item;
    }
}
