/*
 * Given to ModelQuery.newBuilder; it ignores its argument and has the fragment build a view model
 * for its current key.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Func1;

final class ViewModelFactory implements Func1 {

    private final ConversationDetailsFragment fragment;

    @Override
    public final Object call(Object t1) {
        return fragment.createViewModel();
    }

    ViewModelFactory(ConversationDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
