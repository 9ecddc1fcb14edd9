package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.function.Func1;

/**
 * Function the model query calls to build the compose view model; the query's argument is
 * ignored.
 */
final class ViewModelQuery implements Func1 {

    private final AddMessageFragment fragment;

    @Override
    public final Object call(Object obj) {
        // The argument is ignored. Every call builds a new view model.
        return fragment.createViewModel();
    }

    ViewModelQuery(AddMessageFragment fragment) {
        this.fragment = fragment;
    }
}
