/*
 * Scans indices 0 to size-1 of an index-to-item function and returns the last index holding a
 * FilePreviewRow.FilePreviewItem, or -1.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Func2;
import com.yahoo.iris.sdk.home.teamlist.settings.FilePreviewRow;
import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class LastSpecialItemIndexFunc implements Func2 {

    static final Func2 INSTANCE = new LastSpecialItemIndexFunc();

    private LastSpecialItemIndexFunc() {}

    @Override
    public Object call(Object arg0, Object arg1) {
        final Function1 items = (Function1)arg0;
        final int size = ((Integer)arg1);
        int index = -1;
        // The loop has no early exit, so later matches overwrite index: items [A, preview, B,
        // preview] with size 4 give 3, and a size of 0 or less gives -1.
        for (int i = 0; i < size; i++) {
            if (items.call(i) instanceof FilePreviewRow.FilePreviewItem) {
                index = i;
            }
        }
        return index;
    }
}
