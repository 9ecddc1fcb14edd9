/*
 * Key listener that runs its action when Enter is released and reports that key event as handled.
 */
package com.yahoo.iris.sdk.utils;

import android.view.KeyEvent;
import android.view.View;

import com.yahoo.iris.lib.function.Action0;

final class EnterKeyListener implements View.OnKeyListener {
    private final Action0 action;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        final Action0 _action = action;
        // Only ACTION_UP matches, so Enter's ACTION_DOWN and every other key return false and go
        // on to the view's normal handling.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            _action.call();
            return true;
        }
        return false;
    }

    EnterKeyListener(Action0 _action) {
        action = _action;
    }
}
