/*
 * Singleton two-argument function that passes its arguments to
 * ConversationSettingsAdapter.indexOfInstance with FilesSectionItem as the class to find. The
 * first argument is cast to Function1 and the second is unboxed as an int.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Func2;
import com.yahoo.iris.sdk.home.teamlist.settings.ConversationDetailsHeader;
import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class SettingsItemFunc implements Func2 {
    static final Func2 INSTANCE = new SettingsItemFunc();

    private SettingsItemFunc() {
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        // A second argument that is not an Integer throws ClassCastException, and a null one
        // throws NullPointerException.
        return ConversationSettingsAdapter.indexOfInstance(ConversationDetailsHeader.FilesSectionItem.class, (Function1) obj, ((Integer) obj2).intValue());
    }
}
