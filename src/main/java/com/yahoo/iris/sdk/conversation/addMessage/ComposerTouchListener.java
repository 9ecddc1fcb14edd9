/*
 * Reacts to a touch-down on a composer view that already has focus. If the fragment's
 * setFocusState(true) returns true, it fetches the text helper and shows the keyboard for the
 * fragment's edit text. It always returns false, so the touch is not consumed and other handlers
 * still see it.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.view.MotionEvent;
import android.view.View;

import com.yahoo.iris.sdk.utils.ToastUtils;

final class ComposerTouchListener implements View.OnTouchListener {

    private final AddMessageFragment fragment;

    ComposerTouchListener(AddMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (v.hasFocus() && fragment.setFocusState(true)) {
                fragment.textHelperProvider.get();
                ToastUtils.showKeyboard(fragment.binding.editText);
            }
        }
        return false;
    }
}
