/*
 * Maps each ItemMedia to a SharedPhotosViewHolder.PhotoRow built with the component and with a
 * position and key fixed at construction, so every row from one instance shares them.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.shared_content.SharedPhotosViewHolder;

final class PhotoRowFunc implements Func1 {

    private final ActivityComponent component;
    private final int position;
    private final Key key;

    @Override
    public final Object call(Object o) {
        // Input that is not an ItemMedia fails the cast with ClassCastException.
        return new SharedPhotosViewHolder.PhotoRow(this.component, (ItemMedia) o, this.position, this.key);
    }

    PhotoRowFunc(ActivityComponent component, int position, Key key) {
        this.component = component;
        this.position = position;
        this.key = key;
    }
}
