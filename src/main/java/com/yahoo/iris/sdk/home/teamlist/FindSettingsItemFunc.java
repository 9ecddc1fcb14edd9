/*
 * Looks for a ClearDirectMessageRow.ClearDirectMessageItem by handing indexOfInstance a Function1
 * from index to item and an Integer item count; the private constructor keeps INSTANCE the only
 * instance.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Func2;
import com.yahoo.iris.sdk.home.teamlist.settings.ClearDirectMessageRow;
import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class FindSettingsItemFunc implements Func2 {
    private FindSettingsItemFunc() {
    }

    @Override
    public Object call(final Object arg0, final Object arg1) {
        return ConversationSettingsAdapter.indexOfInstance(ClearDirectMessageRow.ClearDirectMessageItem.class,
                (Function1) arg0, (Integer) arg1);
    }

    static final Func2 INSTANCE = new FindSettingsItemFunc();
}
