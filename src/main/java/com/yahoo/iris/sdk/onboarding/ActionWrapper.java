/*
 * Adapts an ActionCallback over Actions to the Action1 interface that the ActionRunner builder
 * takes. wrap builds the adapter, and call passes the Actions argument unchanged to the wrapped
 * callback.
 */
package com.yahoo.iris.sdk.onboarding;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class ActionWrapper implements Action1<com.yahoo.iris.lib.Actions> {
    private final com.yahoo.iris.sdk.utils.functions.action.ActionCallback<com.yahoo.iris.lib.Actions> action;


    private ActionWrapper(ActionCallback<Actions> action) {
        this.action = action;
    }


    static Action1<Actions> wrap(ActionCallback<Actions> action) {
        return new ActionWrapper(action);
    }



    @Override
    public final void call(Actions actions) {
        action.call(actions);
    }
}
