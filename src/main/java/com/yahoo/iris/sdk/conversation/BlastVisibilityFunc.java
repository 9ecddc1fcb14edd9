/*
 * Yields the visibility of an item's blast summary from whether the item's blast list is
 * non-empty. BlastSummaryViewModel binds it as its count variable, and VisibilityFunc passes that
 * value on to the row.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class BlastVisibilityFunc implements Func0<Integer> {

    private final BlastSummaryViewModel owner;
    private final Item item;

    BlastVisibilityFunc(BlastSummaryViewModel owner, Item item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public Integer call() {
        owner.clickTracker.get();
        return ToastUtils.visibilityFromBoolean(!item.getBlasts().isEmpty());
    }
}
