/*
 * Computes, whenever the reactive binding calls it, the avatar state for an item's author. It asks
 * the view model's lazily supplied AvatarFactory for a member avatar sized by the
 * mischief_presence_image_size_24 dimension.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.android.mischief.R;

final class AuthorAvatarFunc implements Func0 {
    private final ItemViewModel viewModel;
    private final com.yahoo.iris.sdk.IrisActivity activity;
    private final Item item;

    @Override
    public final Object call() {
        // The author is read on every call, so a re-evaluated binding uses the item's current
        // author.
        Member author = item.getAuthor();
        // getDimensionPixelSize turns the dimension resource into whole pixels for this activity's
        // screen density.
        return viewModel.authorProvider.get().createMemberAvatar(activity, author, activity.getResources().getDimensionPixelSize(R.dimen.mischief_presence_image_size_24));
    }

    AuthorAvatarFunc(ItemViewModel viewModel, com.yahoo.iris.sdk.IrisActivity activity, Item item) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.item = item;
    }
}
