/*
 * Adapts an IrisView to an Action1, so each IrisViewState passed to call becomes the view's
 * request; bind is the only way to create one.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.widget.IrisView;

final class IrisViewBinder implements Action1<IrisView.IrisViewState> {

    private final IrisView view;

    private IrisViewBinder(IrisView view) {
        this.view = view;
    }

    static Action1<IrisView.IrisViewState> bind(IrisView view) {
        return new IrisViewBinder(view);
    }

    @Override
    public final void call(IrisView.IrisViewState st) {
        view.setRequest(st);
    }
}
