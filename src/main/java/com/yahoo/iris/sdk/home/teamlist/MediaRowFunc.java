/*
 * Maps each ItemMedia to a FilePreviewItem row tied to the component's activity; input of any
 * other type fails the cast with ClassCastException.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.home.teamlist.settings.FilePreviewRow;
import com.yahoo.iris.sdk.injection.ActivityComponent;

final class MediaRowFunc implements Func1 {
    private final ActivityComponent component;

    MediaRowFunc(ActivityComponent component) {
        this.component = component;
    }

    @Override
    public final Object call(Object item) {
        return new FilePreviewRow.FilePreviewItem((ItemMedia) item, this.component.getActivity());
    }
}
