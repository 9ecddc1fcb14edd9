/*
 * Creates, inside a given scope, the sequence of view models for an item's members; the list view
 * model's constructor calls it with itself as the scope. The position field carries the thumbnail
 * size passed by the seen-by fragment and is forwarded as that size to each member view model.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

final class ItemMembersFunc implements Func1 {
    private final SeenByDialogFragment fragment;
    private final IrisActivity activity;
    private final int pageSize;
    private final int position;
    private final Item item;

    ItemMembersFunc(SeenByDialogFragment fragment, IrisActivity activity, int position,
            Item item) {
        this.fragment = fragment;
        this.activity = activity;
        // members are loaded in pages of 30
        pageSize = 30;
        this.position = position;
        this.item = item;
    }

    @Override
    public final Object call(Object scope) {
        return ((Scope) scope).newSequence(item.getMembersAtOrAfterPosition(),
                KeyPosition.withIndex(pageSize),
                member -> SeenByDialogFragment.createMemberViewModel(activity, position, member));
    }
}
