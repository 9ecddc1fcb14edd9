/*
 * Passes each new value into the wrapped IrisView as its image request; the value must be an
 * IrisViewState, or the cast fails.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.widget.IrisView;

final class PictureSetter implements Action1 {
    private final IrisView view;

    private PictureSetter(IrisView view) {
        this.view = view;
    }

    static Action1 create(IrisView view) {
        return new PictureSetter(view);
    }

    @Override
    public final void call(Object value) {
        view.setRequest((IrisView.IrisViewState) value);

    }
}
