/*
 * Yields the price text of the current link preview for binding, or null when the preview variable
 * holds no preview.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.LinkPreview;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class PriceFunc implements Func0<String> {

    private final Variable<LinkPreview> preview;

    PriceFunc(Variable<LinkPreview> preview) {
        this.preview = preview;
    }

    @Override
    public final String call() {
        return preview.get() != null ? preview.get().price : null;
    }
}
