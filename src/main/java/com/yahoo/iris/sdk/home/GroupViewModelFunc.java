/*
 * Lets a no-argument loader stand where a one-argument function is needed; each call passes the
 * same stored loader to HomeActivity.createViewModel and returns whatever that yields.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.lib.function.Func1;

/**
 * Adapts a Func0 to Func1. The argument is ignored and every call runs the loader through
 * HomeActivity.createViewModel.
 */
final class GroupViewModelFunc implements Func1 {
    private final Func0 loader;

    GroupViewModelFunc(Func0 loader) {
        this.loader = loader;
    }

    @Override
    public final Object call(Object o) {
        return HomeActivity.createViewModel(loader);
    }
}
