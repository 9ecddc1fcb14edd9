/*
 * Holds one DataBindingHelper2 model, fixed at construction and readable within its package.
 */
package com.yahoo.iris.sdk;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

public final class ModelHolder {

    /*package*/ final DataBindingHelper2 model;

    public ModelHolder(DataBindingHelper2 model) {
        this.model = model;
    }
}
