/*
 * Two-argument action that casts its first argument to Integer, stores it as the fragment's
 * selection limit, and then rebinds the fragment's adapter; the second argument is ignored.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.function.Action2;

final class FragmentIndexAction implements Action2 {

    @Override
    public final void call(Object t1, Object t2) {
        fragment.selectionLimit = (Integer) t1;
        fragment.bindAdapter();
    }

    private final MediaPickerFragment fragment;

    FragmentIndexAction(MediaPickerFragment fragment) {
        this.fragment = fragment;
    }
}
