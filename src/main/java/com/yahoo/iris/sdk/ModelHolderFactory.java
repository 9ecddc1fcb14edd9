/*
 * Builds ModelHolder objects for injection, each given the DataBindingHelper2 the stored provider
 * returns at that moment.
 */
package com.yahoo.iris.sdk;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import dagger.internal.Factory;

/**
 * Factory that builds a new ModelHolder on every get call, with no caching.
 */
public final class ModelHolderFactory
        implements Factory<ModelHolder> {
    /**
     * Fixed to true, so the constructor's null check never throws.
     */
    private static final boolean $assertionsOff;
    /**
     * Set once in the constructor; get reads it on every call.
     */
    private final javax.inject.Provider<DataBindingHelper2> dataBindingHelper2Provider;

    static {
        $assertionsOff = true;
    }

    /**
     * Only way to get a factory, since the constructor is private.
     */
    public static Factory<ModelHolder> create(javax.inject.Provider<DataBindingHelper2> dataBindingHelper2Provider) {
        return new ModelHolderFactory(dataBindingHelper2Provider);
    }

    @Override
    public final ModelHolder get() {
        // The DataBindingHelper2 is fetched from the provider per call.
        return new ModelHolder(this.dataBindingHelper2Provider.get());
    }

    private ModelHolderFactory(javax.inject.Provider<DataBindingHelper2> dataBindingHelper2Provider) {
        // The && stops at $assertionsOff, so the provider is never compared with null.
        if (!ModelHolderFactory.$assertionsOff && dataBindingHelper2Provider == null) {
            throw new AssertionError();
        }
        this.dataBindingHelper2Provider = dataBindingHelper2Provider;
    }

}
