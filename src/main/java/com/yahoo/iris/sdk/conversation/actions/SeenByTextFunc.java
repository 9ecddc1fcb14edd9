/*
 * Computes the seen-by text held in ActionsModelLoader's shared variable. If
 * getMembersAtOrAfterPosition returns a first member, the result is the "seen by" string with that
 * member's short display name; if it returns none, the result is the "not seen" string.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.support.v4.app.Fragment;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.android.mischief.R;

final class SeenByTextFunc implements Func0 {
    private final ActionsFragment.ActionsModelLoader loader;
    private final Item item;
    private final Fragment activity;

    SeenByTextFunc(ActionsFragment.ActionsModelLoader loader, Item item, Fragment activity) {
        this.loader = loader;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        // first() can return null, and the check below then selects the not-seen string.
        Member member = (Member) item.getMembersAtOrAfterPosition().first();
        return member != null
                ? loader.application.getString(R.string.mischief_action_one_on_one_seen_by, member.getShortDisplayName())
                : activity.getString(R.string.mischief_action_one_on_one_not_seen);
    }
}
