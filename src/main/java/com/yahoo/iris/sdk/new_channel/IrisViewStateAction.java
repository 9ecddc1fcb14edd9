/*
 * Adapts an IrisView into an Action1 that hands each emitted IrisViewState to setRequest;
 * MemberViewHolder uses it for the row photo.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.widget.IrisView;

final class IrisViewStateAction implements Action1<IrisView.IrisViewState> {
    static Action1<IrisView.IrisViewState> create(IrisView irisView) {
        return new IrisViewStateAction(irisView);
    }

    @Override
    public void call(IrisView.IrisViewState state) {
        irisView.setRequest(state);
    }

    private IrisViewStateAction(IrisView irisView) {
        this.irisView = irisView;
    }

    private final IrisView irisView;
}
