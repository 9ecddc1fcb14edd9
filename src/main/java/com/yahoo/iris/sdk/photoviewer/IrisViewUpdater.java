/*
 * Pushes each new IrisViewState value into one IrisView through setRequest, for use as a
 * bindVariable callback.
 */
package com.yahoo.iris.sdk.photoviewer;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.widget.IrisView;

final class IrisViewUpdater implements Action1<IrisView.IrisViewState> {

    private final IrisView view;

    private IrisViewUpdater(IrisView view) {
        this.view = view;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    static Action1<IrisView.IrisViewState> of(IrisView view) {
        return new IrisViewUpdater(view);
    }

    @Override
    public void call(IrisView.IrisViewState newValue) {
        view.setRequest(newValue);
    }
}
