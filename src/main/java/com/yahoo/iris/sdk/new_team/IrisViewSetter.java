/*
 * Adapts an IrisView to an Action1 so that each emitted IrisViewState is applied with setRequest;
 * instances come only from the static create factory.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.widget.IrisView;

final class IrisViewSetter implements Action1<IrisView.IrisViewState> {

    private final IrisView view;

    private IrisViewSetter(IrisView view) {
        this.view = view;
    }

    static Action1<IrisView.IrisViewState> create(IrisView view) {
        return new IrisViewSetter(view);
    }

    @Override
    public void call(IrisView.IrisViewState s) {
        view.setRequest(s);
    }
}
