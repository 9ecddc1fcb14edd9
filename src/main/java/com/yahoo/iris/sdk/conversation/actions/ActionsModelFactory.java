/*
 * Func1 that ignores its argument and creates a fresh ActionsModelLoader for the fragment and
 * model. ActionsFragment.onStart hands it to ModelQuery as the model factory.
 */
package com.yahoo.iris.sdk.conversation.actions;

import com.yahoo.iris.lib.function.Func1;

final class ActionsModelFactory implements Func1 {
    private final ActionsFragment fragment;
    private final ActionsModel model;

    ActionsModelFactory(ActionsFragment fragment, ActionsModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final Object call(Object obj) {
        return new ActionsFragment.ActionsModelLoader(fragment, model);
    }
}
