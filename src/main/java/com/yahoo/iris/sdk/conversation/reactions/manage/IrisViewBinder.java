/*
 * Action1 adapter that pushes each emitted IrisViewState into one IrisView by calling setRequest;
 * instances are built through the static create factory.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.widget.IrisView;

final class IrisViewBinder implements Action1 {
    private final IrisView view;

    private IrisViewBinder(IrisView facepileView) {
        this.view = facepileView;
    }

    static Action1 create(IrisView facepileView) {
        return new IrisViewBinder(facepileView);
    }

    @Override
    public final void call(Object state) {
        // Any value that is not an IrisViewState throws ClassCastException here; null passes the
        // cast.
        this.view.setRequest((IrisView.IrisViewState) state);
    }
}
