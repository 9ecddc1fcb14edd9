/*
 * Maps whether the item's media is supported to a view visibility value, using
 * ToastUtils.visibilityFromBoolean.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class MediaPresentCheckFunc implements Func0 {
    private final Variable mediaVariable;
    private final ConversationItemViewModel presenter;

    MediaPresentCheckFunc(ConversationItemViewModel presenter, Variable mediaVariable) {
        this.presenter = presenter;
        this.mediaVariable = mediaVariable;
    }

    @Override // com.yahoo.iris.lib.function.Func0
    public final Object call() {
        presenter.toastUtils.get();
        // A null variable short-circuits to false before hasSupportedMedia runs. A set variable
        // holding null is still passed on to hasSupportedMedia.
        return ToastUtils.visibilityFromBoolean(mediaVariable != null && presenter.hasSupportedMedia((ItemMedia) mediaVariable.get()));
    }
}
