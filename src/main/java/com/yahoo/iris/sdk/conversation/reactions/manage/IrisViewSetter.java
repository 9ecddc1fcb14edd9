/*
 * Action1 that forwards each received IrisViewState to the wrapped IrisView through setRequest,
 * built through the static create factory.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.widget.IrisView;

final class IrisViewSetter implements Action1 {
    private final IrisView view;

    private IrisViewSetter(IrisView facepileView) {
        this.view = facepileView;
    }

    static Action1 create(IrisView facepileView) {
        return new IrisViewSetter(facepileView);
    }

    @Override
    public final void call(Object state) {
        // A null state passes the cast and reaches setRequest unchanged; any other type throws
        // ClassCastException.
        this.view.setRequest((IrisView.IrisViewState) state);
    }
}
