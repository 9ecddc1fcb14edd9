/*
 * Maps each typing member in the sequence to an avatar that the holder's avatar factory builds at
 * the conversation row image size.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

final class MemberImageFunc implements Func1 {

    private final TypingIndicatorViewHolder.TypingIndicatorViewState viewModel;

    private final IrisActivity activity;

    MemberImageFunc(TypingIndicatorViewHolder.TypingIndicatorViewState viewModel, IrisActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public Object call(Object object) {
        Member member = (Member) object;

        // The holder comes from the view state's injected lazy provider, so the state must be
        // injected before this runs.
        ImageLoaderHolder holder = viewModel.holderProvider.get();
        // The size in pixels is read from the dimension resource on every call.
        int dimensionSize = activity.getResources().getDimensionPixelSize(R.dimen.mischief_conversation_row_image_item_size);
        return holder.imageLoader.get().createMemberAvatar(activity, member, dimensionSize);
    }
}
