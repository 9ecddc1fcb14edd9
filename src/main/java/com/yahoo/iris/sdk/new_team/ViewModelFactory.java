/*
 * Factory that the model query calls to build the view model. It ignores its argument and returns
 * createViewModel with the int it was built with, which is the share icon tint color from
 * onItemsPopulated.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.function.Func1;

final class ViewModelFactory implements Func1 {

    private final NewDirectMessageFragment viewModelHolder;
    private final int position;

    ViewModelFactory(NewDirectMessageFragment viewModelHolder, int position) {
        this.viewModelHolder = viewModelHolder;
        this.position = position;
    }

    @Override
    public Object call(Object o) {
        return viewModelHolder.createViewModel(position);
    }
}
