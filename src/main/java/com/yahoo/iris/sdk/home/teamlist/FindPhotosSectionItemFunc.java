/*
 * Runs the same search as the other finder functions, with
 * ConversationDetailsHeader.PhotosSectionItem as the target class. The arguments must be a
 * Function1 and an Integer, or the casts throw.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Func2;
import com.yahoo.iris.sdk.home.teamlist.settings.ConversationDetailsHeader;
import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class FindPhotosSectionItemFunc implements Func2 {
    private FindPhotosSectionItemFunc() {
    }

    @Override
    public Object call(final Object arg0, final Object arg1) {
        return ConversationSettingsAdapter.indexOfInstance(ConversationDetailsHeader.PhotosSectionItem.class,
                (Function1) arg0, (Integer) arg1);
    }

    static final Func2 INSTANCE = new FindPhotosSectionItemFunc();
}
