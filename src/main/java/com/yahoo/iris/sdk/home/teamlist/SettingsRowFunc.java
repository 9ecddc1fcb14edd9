/*
 * Maps each Item to a LinkPreviewItem row bound to the component's activity; input of any other
 * type fails the cast with ClassCastException.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.home.teamlist.settings.LinkPreviewRow;
import com.yahoo.iris.sdk.injection.ActivityComponent;

final class SettingsRowFunc implements Func1 {
    private final ActivityComponent component;

    SettingsRowFunc(ActivityComponent component) {
        this.component = component;
    }

    @Override
    public final Object call(Object item) {
        return new LinkPreviewRow.LinkPreviewItem((Item) item, this.component.getActivity());
    }
}
